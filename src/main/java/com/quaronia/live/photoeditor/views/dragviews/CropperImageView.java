package com.quaronia.live.photoeditor.views.dragviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture of one drag cell, cropped by the cell: at zoom 1 it fills the cell as a centre crop.
 * While dragging is allowed it can be zoomed up to maxZoom and panned, always covering the cell.
 * Long press and single tap go to the control listener. While interrupted (delete mode) it neither
 * pans nor zooms.
 */
public class CropperImageView extends ImageView {
    public interface OnControlListener {
        void onLongPress(MotionEvent e);

        void onSingleTapConfirmed();
    }

    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private OnControlListener controlListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private float maxZoom = 3.0f;
    /** Zoom on top of the centre-crop scale; 1 shows the picture just filling the cell. */
    private float zoom = 1.0f;
    private float baseScale = 1.0f;
    private float translateX;
    private float translateY;
    private boolean canDrag = true;
    private boolean interrupt = false;

    public CropperImageView(Context context) {
        super(context);
        init(context);
    }

    public CropperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (controlListener != null) {
                    controlListener.onSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (controlListener != null) {
                    controlListener.onLongPress(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!isDragAllowed()) {
                    return false;
                }
                translateX -= distanceX;
                translateY -= distanceY;
                applyMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!isDragAllowed()) {
                    return false;
                }
                float newZoom = Math.max(1.0f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                float factor = newZoom / zoom;
                // Zooms around the fingers' focus point.
                translateX = detector.getFocusX() - (detector.getFocusX() - translateX) * factor;
                translateY = detector.getFocusY() - (detector.getFocusY() - translateY) * factor;
                zoom = newZoom;
                applyMatrix();
                return true;
            }
        });
    }

    private boolean isDragAllowed() {
        return canDrag && !interrupt && getDrawable() != null;
    }

    public void setOnControlListener(OnControlListener listener) {
        this.controlListener = listener;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = Math.max(1.0f, maxZoom);
        if (zoom > this.maxZoom) {
            zoom = this.maxZoom;
            applyMatrix();
        }
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public boolean isInterrupt() {
        return interrupt;
    }

    public void setIsInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
    }

    /** Width of the picture at zoom 1 (the centre-crop size), in view pixels; 0 without one. */
    public float getDrawableWitdh() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicWidth() * baseScale;
    }

    /** Height of the picture at zoom 1 (the centre-crop size), in view pixels; 0 without one. */
    public float getDrawableHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight() * baseScale;
    }

    /** The picture's zoom, not this view's own scale. */
    @Override
    public float getScaleX() {
        return zoom;
    }

    /** The picture's zoom, not this view's own scale. */
    @Override
    public float getScaleY() {
        return zoom;
    }

    /** How far the picture's left edge lies from the view's, in view pixels (0 or less). */
    public float getTranslateX() {
        return translateX;
    }

    /** How far the picture's top edge lies from the view's, in view pixels (0 or less). */
    public float getTranslateY() {
        return translateY;
    }

    /**
     * Shows the picture with a matrix saved earlier (from getImageMatrix); zoom and pan are read
     * back from it.
     */
    public void setCropperImageMatrix(Matrix matrix) {
        updateBaseScale();
        matrix.getValues(values);
        zoom = baseScale > 0 ? Math.max(1.0f, Math.min(maxZoom, values[Matrix.MSCALE_X] / baseScale)) : 1.0f;
        translateX = values[Matrix.MTRANS_X];
        translateY = values[Matrix.MTRANS_Y];
        applyMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        setScaleType(ScaleType.MATRIX);
        zoom = 1.0f;
        updateBaseScale();
        centre();
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseScale();
        centre();
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (isDragAllowed()) {
            scaleDetector.onTouchEvent(event);
            if (getParent() != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void updateBaseScale() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        baseScale = Math.max(getWidth() / (float) drawable.getIntrinsicWidth(),
                getHeight() / (float) drawable.getIntrinsicHeight());
    }

    private void centre() {
        translateX = (getWidth() - getDrawableWitdh() * zoom) / 2.0f;
        translateY = (getHeight() - getDrawableHeight() * zoom) / 2.0f;
    }

    /** Keeps the picture covering the view, then draws it with the current zoom and pan. */
    private void applyMatrix() {
        if (getDrawable() == null) {
            return;
        }
        float width = getDrawableWitdh() * zoom;
        float height = getDrawableHeight() * zoom;
        translateX = width <= getWidth() ? (getWidth() - width) / 2.0f
                : Math.max(getWidth() - width, Math.min(0, translateX));
        translateY = height <= getHeight() ? (getHeight() - height) / 2.0f
                : Math.max(getHeight() - height, Math.min(0, translateY));
        drawMatrix.setScale(baseScale * zoom, baseScale * zoom);
        drawMatrix.postTranslate(translateX, translateY);
        setImageMatrix(drawMatrix);
    }
}
