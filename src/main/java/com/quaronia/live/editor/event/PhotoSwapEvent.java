/*
 * Carries a swap's source and destination positions, stored exactly as given.
 */
package com.quaronia.live.editor.event;

public class PhotoSwapEvent {
    public int fromPosition;
    public int toPosition;

    public PhotoSwapEvent(int fromPos, int toPos) {
        this.fromPosition = fromPos;
        this.toPosition = toPos;
    }
}
