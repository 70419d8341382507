/*
 * SurfaceView that turns touches into two callbacks: a pinch becomes onZoom with a running zoom
 * value kept between 1 and 2, and a single tap becomes onTap. Each touch goes first to the tap
 * detector and reaches the scale detector only when the tap detector leaves it unhandled.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

public class CameraPreview extends SurfaceView {

    private static final String TAG = CameraPreviewFrameView.class.getSimpleName();

    public interface GestureListener {
        boolean onZoom(float factor);

        boolean onTap(MotionEvent event);
    }

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private GestureListener listener;

    public CameraPreview(Context context) {
        super(context);
        initGestures(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    /**
     * When the tap detector reports the event handled, false is returned and the scale detector
     * never sees it; otherwise the scale detector's result is returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureDetector.onTouchEvent(event)) {
            return scaleDetector.onTouchEvent(event);
        }
        return false;
    }

    private void initGestures(Context context) {

        final ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            // Lives in the listener, so zoom carries over from one pinch to the next instead of
            // restarting at 1.
            float currentScale = 1;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                currentScale *= detector.getScaleFactor();
                // Clamped to [1, 2]: 1.8 times a factor of 1.3 gives 2.34 and is stored as 2; 1
                // times 0.8 stays at 1.
                currentScale = Math.max(1, Math.min(currentScale, 2));
                return listener != null && listener.onZoom(currentScale);
            }
        };
        final GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    listener.onTap(e);
                }
                return false;
            }
        };

        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        gestureDetector = new GestureDetector(context, tapListener);
    }
}
