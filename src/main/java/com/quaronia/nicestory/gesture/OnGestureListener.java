package com.quaronia.nicestory.gesture;

/**
 * What a {@link GestureDetector} reports: one-finger drags and flings, and two-finger scaling.
 */
public interface OnGestureListener {

    /** The finger moved by dx, dy pixels since the last event. */
    void onDrag(float dx, float dy);

    /** The finger left the screen at startX, startY moving at the given pixels per second. */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /** One step of a pinch: the factor since the last step, about the focus point. */
    void onScale(float scaleFactor, float focusX, float focusY);
}
