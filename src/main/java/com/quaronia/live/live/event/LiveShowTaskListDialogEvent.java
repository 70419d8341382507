/*
 * Carries a show flag; the no-argument constructor sets it to false.
 */
package com.quaronia.live.live.event;

public class LiveShowTaskListDialogEvent {
    public boolean show;


    public LiveShowTaskListDialogEvent(boolean show) {
        this.show = show;
    }

    public LiveShowTaskListDialogEvent() {
        this.show = false;
    }
}
