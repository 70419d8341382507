/*
 * Carries a tab index given at construction; the field stays publicly writable.
 */
package com.quaronia.live.main.live.event;

public class LiveTabIndexEvent {
    public int tabIndex;

    public LiveTabIndexEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
