/*
 * GLSurfaceView with the same touch routing as CameraPreview: touches go to a tap detector first
 * and reach the pinch detector only when left unhandled. A pinch updates a running scale kept
 * between 1 and 2 and asks ZoomListener.onScale2 whether it was handled; taps are always reported
 * unhandled.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class CameraPreviewFrameView extends GLSurfaceView {

    /**
     * onScale2 gets no scale value; its result only decides whether the scale event counts as
     * handled.
     */
    public interface ZoomListener {
        boolean onScale2();
    }

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ZoomListener listener;

    public CameraPreviewFrameView(Context context) {
        super(context);
        initGestures(context);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureDetector.onTouchEvent(event)) {
            return scaleDetector.onTouchEvent(event);
        }
        return false;
    }

    private void initGestures(Context context) {

        final ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            // Persists across pinches; a factor of 1.5 from 1.6 gives 2.4 and is kept at 2, and
            // anything below 1 becomes 1.
            float currentScale = 1;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                currentScale *= detector.getScaleFactor();
                currentScale = Math.max(1, Math.min(currentScale, 2));
                // With no listener set, the scale step reports false.
                return listener != null && listener.onScale2();
            }
        };
        final GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    ZoomListener tapped = listener;
                }
                return false;
            }
        };

        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        gestureDetector = new GestureDetector(context, tapListener);
    }
}
