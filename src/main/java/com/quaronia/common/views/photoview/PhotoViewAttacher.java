package com.quaronia.common.views.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Pinch zoom, double-tap zoom, drag and fling for an image view. The image is first placed by a
 * base matrix (fit centre in the view); the user's zoom and pan live in a second matrix on top of
 * it, whose scale is what {@link #getScale()} returns. The image is kept over its bounds: smaller
 * than the bounds it is centred, larger it may not show a gap at an edge.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public static final float DEFAULT_MAX_SCALE = 3.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MIN_SCALE = 1.0f;
    public static final int DEFAULT_ZOOM_DURATION = 200;

    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    /** A tap that lands on the image, with x and y as fractions (0..1) of the image's size. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** A tap anywhere on the view, in view pixels. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** Each scale step of a pinch or an animated zoom, with the factor of that step. */
    public interface OnScaleChangeListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    protected final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    private boolean maxZoomEnabled = true;
    private boolean allowParentInterceptOnEdge = true;
    private int scrollEdge = EDGE_BOTH;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private FlingRunnable currentFling;
    private ValueAnimator zoomAnimator;

    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private OnScaleChangeListener scaleChangeListener;
    private View.OnLongClickListener longClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        Context context = imageView.getContext();
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                onScaleStep(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                onDrag(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!scaleDetector.isInProgress()) {
                    currentFling = new FlingRunnable(imageView.getContext());
                    currentFling.fling(getViewWidth(), getViewHeight(), (int) velocityX, (int) velocityY);
                    imageView.post(currentFling);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(imageView);
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                float x = e.getX();
                float y = e.getY();
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(x, y)) {
                    photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
                    return true;
                }
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(imageView, x, y);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Steps minimum -> medium -> maximum -> minimum; without max zoom it stops at medium.
                float scale = getScale();
                float target;
                if (scale < midScale) {
                    target = midScale;
                } else if (maxZoomEnabled && scale < maxScale) {
                    target = maxScale;
                } else {
                    target = minScale;
                }
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }
        });
    }

    // ---- what a subclass may change: the image's size, how it is first placed, where it must stay

    /** Width of the image in its own pixels; 0 while there is none. */
    protected int getImageWidth() {
        return imageView.getDrawable() == null ? 0 : imageView.getDrawable().getIntrinsicWidth();
    }

    protected int getImageHeight() {
        return imageView.getDrawable() == null ? 0 : imageView.getDrawable().getIntrinsicHeight();
    }

    /** Places the image in the view before any zoom: fit centre inside the padded view. */
    protected void computeBaseMatrix(Matrix matrix, float viewWidth, float viewHeight, int imageWidth, int imageHeight) {
        matrix.setRectToRect(new RectF(0, 0, imageWidth, imageHeight),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
    }

    /** The area the image has to cover or be centred in, in view coordinates. */
    protected RectF getBoundsRect() {
        return new RectF(0, 0, getViewWidth(), getViewHeight());
    }

    /** Shows the matrix: an image view takes it as its image matrix. */
    protected void applyMatrix(Matrix matrix) {
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        imageView.setImageMatrix(matrix);
    }

    // ---- public API

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    /** With max zoom off, pinch and double tap stop at the medium scale. */
    public void setMaxZoomEnabled(boolean enabled) {
        maxZoomEnabled = enabled;
    }

    public boolean isMaxZoomEnabled() {
        return maxZoomEnabled;
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public void setMinimumScale(float scale) {
        minScale = scale;
    }

    public void setMediumScale(float scale) {
        midScale = scale;
    }

    public void setMaximumScale(float scale) {
        maxScale = scale;
    }

    /** The zoom on top of the base placement. */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    /** Zooms about the centre of the bounds. */
    public void setScale(float scale, boolean animate) {
        RectF bounds = getBoundsRect();
        setScale(scale, bounds.centerX(), bounds.centerY(), animate);
    }

    public void setScale(float scale, float focusX, float focusY, boolean animate) {
        cancelFling();
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        if (animate) {
            final float[] last = {getScale()};
            zoomAnimator = ValueAnimator.ofFloat(last[0], scale);
            zoomAnimator.setDuration(DEFAULT_ZOOM_DURATION);
            zoomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            zoomAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                float factor = value / last[0];
                last[0] = value;
                scaleBy(factor, focusX, focusY);
            });
            zoomAnimator.start();
        } else {
            scaleBy(scale / getScale(), focusX, focusY);
        }
    }

    /** Where the image is drawn now, in view coordinates; null while there is no image. */
    public RectF getDisplayRect() {
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    /** The user's zoom and pan (without the base placement). */
    public Matrix getDisplayMatrix() {
        return new Matrix(suppMatrix);
    }

    /** Base placement followed by the user's zoom and pan. */
    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** Places a new image afresh: base matrix from its size, zoom back to none. */
    public void update() {
        updateBaseMatrix();
    }

    /** Drops the zoom and pan. */
    public void resetMatrix() {
        suppMatrix.reset();
        applyMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    /** Stops listening to the view (when it is thrown away). */
    public void cleanup() {
        cancelFling();
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        imageView.setOnTouchListener(null);
        imageView.removeOnLayoutChangeListener(this);
    }

    // ---- gestures

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The parent (a pager) may take the touch back only when the image is at an edge.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                cancelFling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch that ended below the minimum springs back to it.
                if (getScale() < minScale) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        setScale(minScale, rect.centerX(), rect.centerY(), true);
                    }
                }
                break;
            default:
                break;
        }
        boolean wasScaling = scaleDetector.isInProgress();
        scaleDetector.onTouchEvent(event);
        allowParentInterceptOnEdge = !wasScaling && !scaleDetector.isInProgress();
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix();
        }
    }

    private void onScaleStep(float factor, float focusX, float focusY) {
        float scale = getScale();
        float upper = maxZoomEnabled ? maxScale : midScale;
        if ((scale < upper || factor < 1f) && (scale > minScale * 0.75f || factor > 1f)) {
            scaleBy(factor, focusX, focusY);
        }
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplayMatrix();
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    private void onDrag(float dx, float dy) {
        if (scaleDetector.isInProgress()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
        ViewParent parent = imageView.getParent();
        if (allowParentInterceptOnEdge && parent != null) {
            if (scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && dx >= 1f) || (scrollEdge == EDGE_RIGHT && dx <= -1f)) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        } else if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void cancelFling() {
        if (currentFling != null) {
            currentFling.cancel();
            currentFling = null;
        }
    }

    // ---- matrix work

    protected int getViewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    protected int getViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private void updateBaseMatrix() {
        int imageWidth = getImageWidth();
        int imageHeight = getImageHeight();
        baseMatrix.reset();
        if (imageWidth > 0 && imageHeight > 0 && getViewWidth() > 0 && getViewHeight() > 0) {
            computeBaseMatrix(baseMatrix, getViewWidth(), getViewHeight(), imageWidth, imageHeight);
        }
        resetMatrix();
    }

    private RectF getDisplayRect(Matrix matrix) {
        int imageWidth = getImageWidth();
        int imageHeight = getImageHeight();
        if (imageWidth <= 0 || imageHeight <= 0) {
            return null;
        }
        displayRect.set(0, 0, imageWidth, imageHeight);
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            applyMatrix(getDrawMatrix());
        }
    }

    /** Moves the image back over its bounds; false while there is no image. */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        RectF bounds = getBoundsRect();
        float height = rect.height();
        float width = rect.width();
        float deltaX;
        float deltaY;
        if (height <= bounds.height()) {
            deltaY = bounds.top + (bounds.height() - height) / 2 - rect.top;
        } else if (rect.top > bounds.top) {
            deltaY = bounds.top - rect.top;
        } else if (rect.bottom < bounds.bottom) {
            deltaY = bounds.bottom - rect.bottom;
        } else {
            deltaY = 0;
        }
        if (width <= bounds.width()) {
            deltaX = bounds.left + (bounds.width() - width) / 2 - rect.left;
            scrollEdge = EDGE_BOTH;
        } else if (rect.left > bounds.left) {
            deltaX = bounds.left - rect.left;
            scrollEdge = EDGE_LEFT;
        } else if (rect.right < bounds.right) {
            deltaX = bounds.right - rect.right;
            scrollEdge = EDGE_RIGHT;
        } else {
            deltaX = 0;
            scrollEdge = EDGE_NONE;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        applyMatrix(getDrawMatrix());
        return true;
    }

    /** Carries a fling on with an over-scroller, one frame at a time. */
    private class FlingRunnable implements Runnable {
        private final OverScroller scroller;
        private int currentX;
        private int currentY;

        FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            RectF bounds = getBoundsRect();
            int startX = Math.round(bounds.left - rect.left);
            int startY = Math.round(bounds.top - rect.top);
            int minX = 0;
            int maxX = 0;
            int minY = 0;
            int maxY = 0;
            if (bounds.width() < rect.width()) {
                maxX = Math.round(rect.width() - bounds.width());
            } else {
                minX = maxX = startX;
            }
            if (bounds.height() < rect.height()) {
                maxY = Math.round(rect.height() - bounds.height());
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, -velocityX, -velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                checkAndDisplayMatrix();
                currentX = newX;
                currentY = newY;
                imageView.postOnAnimation(this);
            }
        }
    }
}
