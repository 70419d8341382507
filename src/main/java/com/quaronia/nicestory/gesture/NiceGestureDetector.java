/*
 * Turns a stream of touch events into drag, fling and pinch callbacks on one OnGestureListener.
 * Every event goes first to a ScaleGestureDetector, which reports pinch steps through the
 * anonymous listener set up in the constructor. The switch then follows a single pointer
 * (activePointerId) from its last stored position. A VelocityTracker is made on ACTION_DOWN, fed
 * while dragging, read on ACTION_UP to decide on a fling, and recycled on UP or CANCEL, so drags
 * and flings rely on each gesture starting with DOWN.
 */
package com.quaronia.nicestory.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * The platform gesture detector: a ScaleGestureDetector for pinches, and its own tracking of
 * drags (past the touch slop) and flings (past the minimum fling speed).
 */
public class NiceGestureDetector implements GestureDetector {

    private final OnGestureListener listener;
    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop;
    private final float minimumVelocity;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * -1 means no pointer is followed; it is set on DOWN and cleared by recycleTracker.
     */
    private int activePointerId = -1;

    public static GestureDetector newInstance(Context context, OnGestureListener listener) {
        return new NiceGestureDetector(context, listener);
    }

    public NiceGestureDetector(Context context, OnGestureListener listener) {
        this.listener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds are scaled to the screen density: the slop is in pixels and the fling
        // speed in pixels per second.
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is not passed on; returning false makes
                // ScaleGestureDetector keep measuring from the previous step rather than start
                // anew.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                NiceGestureDetector.this.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees each event before the switch, so isScaling already reflects this
        // event below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // findPointerIndex returns -1 when the followed pointer is gone (or is -1 after
                // recycleTracker), and the clamp falls back to the first pointer.
                int index = Math.max(0, event.findPointerIndex(activePointerId));
                float x = event.getX(index);
                float y = event.getY(index);
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if (!dragging) {
                    // The last position is not updated before the drag starts, so the distance
                    // grows from the DOWN point. Example: slop 24 and a move of (15, 20) gives 25,
                    // so dragging starts and the first onDrag gets the whole (15, 20).
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                // While a pinch runs no drag is reported and the tracker is not fed, so pinch
                // motion does not count toward a fling.
                if (dragging && !isScaling()) {
                    listener.onDrag(dx, dy);
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                // Updating the position during a pinch keeps the drag from jumping by the pinch's
                // travel once a finger is lifted.
                if (dragging || isScaling()) {
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The lifted finger was the one followed: follow another one from where it is.
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // Picks the first of the two lowest-indexed pointers that is not the one being
                    // lifted.
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastTouchX = event.getX(newIndex);
                    lastTouchY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    velocityTracker.addMovement(event);
                    // 1000 gives pixels per second, the same unit as minimumVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    float velocityY = velocityTracker.getYVelocity();
                    // A fling needs only one axis to reach the minimum speed.
                    if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= minimumVelocity) {
                        // The velocities are passed negated, opposite to the finger's direction.
                        listener.onFling(lastTouchX, lastTouchY, -velocityX, -velocityY);
                    }
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                break;
            default:
                break;
        }
        // Every event is reported as used, whatever its action.
        return true;
    }

    private void recycleTracker() {
        // The dragging flag is left as is here; the next DOWN resets it.
        activePointerId = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
