/*
 * Holds one int index, readable directly or through getIndex; no range is checked.
 */
package com.quaronia.live.helpers.events;

public class ChangeHomePageIndexEvent {
    public int index;

    public ChangeHomePageIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
