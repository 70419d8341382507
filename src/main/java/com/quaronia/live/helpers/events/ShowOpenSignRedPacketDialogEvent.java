/*
 * Carries one flag saying whether a dialog should show or hide.
 */
package com.quaronia.live.helpers.events;

public class ShowOpenSignRedPacketDialogEvent {
    public boolean show;

    public ShowOpenSignRedPacketDialogEvent(boolean show) {
        this.show = show;
    }
}
