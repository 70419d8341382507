package com.quaronia.nicestory.gesture;

import android.view.MotionEvent;

/**
 * Turns touch events into drags, flings and pinches for an {@link OnGestureListener}.
 */
public interface GestureDetector {

    /** Feeds one touch event; true when it was used. */
    boolean onTouchEvent(MotionEvent event);

    /** True while a pinch is going on. */
    boolean isScaling();
}
