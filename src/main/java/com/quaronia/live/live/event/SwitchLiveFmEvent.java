/*
 * Carries one FM index, stored as given with no range check.
 */
package com.quaronia.live.live.event;

public class SwitchLiveFmEvent {
    public int fmIndex;

    public SwitchLiveFmEvent(int index) {
        this.fmIndex = index;
    }
}
