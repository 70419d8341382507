package com.quaronia.live.helpers.events;

import android.graphics.Bitmap;

/**
 * A EventBus event to set the background bitmap.
 */
public class SetBgBitmapEvent {
    /**
     * The bitmap stays referenced while the event is held, and it is not copied.
     */
    public Bitmap bitmap;
    public SetBgBitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
