/*
 * Event object holding one clipped bitmap, consumed by the photo editor activity's subscriber.
 */
package com.quaronia.common.events;

import android.graphics.Bitmap;

public class ClipPhotoDoneEvent {
    public Bitmap bitmap;

    public ClipPhotoDoneEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
