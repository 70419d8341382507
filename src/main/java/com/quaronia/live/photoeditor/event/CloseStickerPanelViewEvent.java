/*
 * Carries one position, which stays -1 when the no-argument constructor is used.
 */
package com.quaronia.live.photoeditor.event;

public class CloseStickerPanelViewEvent {

    public int position = -1;

    public CloseStickerPanelViewEvent() {
    }

    public CloseStickerPanelViewEvent(int position) {
        this.position = position;
    }

}
