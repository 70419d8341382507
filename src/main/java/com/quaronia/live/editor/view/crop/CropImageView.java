/*
 * An image view that loads a picture, sizes itself to one of three aspect classes based on that
 * picture, and lets the user pan it with one finger and zoom it with two while keeping it covering
 * the view. Loading goes from setImageURI through the loader callback onBitmapLoaded to
 * setImageBitmap, which records the picture size and aspect class and requests layout; onMeasure
 * then sets the height from the class and, once per new bitmap, updateLayout sets the starting
 * center and scale. Touches go from dispatchTouchEvent to handleTouch, which tracks up to two
 * pointers and updates and clamps center and scale; onDraw draws the bitmap through a matrix built
 * from those two values. Listeners are told when a load starts, fails or succeeds.
 */
package com.quaronia.live.editor.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import unnamed.OnImageChangeListener;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.DensityUtils;

public class CropImageView extends ImageView {

    public static final String TAG = CropImageView.class.getSimpleName();
    /**
     * Screen width, read once when the class loads; it serves as the width and height until the
     * first measure after a new bitmap.
     */
    public static final int DEFAULT_SIZE = DensityUtils.getScreenWidth();

    /**
     * Two listener slots: setListener with forward false fills this weak one and with true the
     * strong one below; each notify method calls both when they are set.
     */
    public WeakReference<OnImageChangeListener> listenerRef;

    public OnImageChangeListener listener;
    /**
     * 图片裁剪比例
     */
    public CropRatio ratio;

    public enum CropRatio {
        /**
         * 正方形
         */
        SQUARE,
        LANDSCAPE43,
        PORTRAIT34;
    }

    public CropImageView(Context context) {
        super(context);
        ratio = CropRatio.SQUARE;
        viewWidth = viewHeight = DEFAULT_SIZE;
        needsLayout = false;
        initialize();
    }

    public void setOnImageChangeListener(final OnImageChangeListener listener) {
        setListener(false, listener);
    }

    public void setListener(boolean forward, final OnImageChangeListener listener) {
        if (forward) {
            this.listener = listener;
        } else {
            this.listenerRef = new WeakReference<>(listener);
        }
    }

    public final void notifyStart() {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onProgress(0);
        }

        if (listener != null) listener.onProgress(0);
    }

    public final void notifyReset() {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onFailure();
        }
        if (listener != null) listener.onFailure();
    }

    public final void notifyBitmapSet() {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSuccess(null);
        }
        if (listener != null) listener.onSuccess(null);
    }

    /**
     * The running image request; a new request or detaching from the window closes it if it is
     * still open.
     */
    public DataSource<CloseableReference<CloseableImage>> loadTask;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = CropRatio.SQUARE;
        viewWidth = viewHeight = DEFAULT_SIZE;
        needsLayout = false;
        initialize();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratio = CropRatio.SQUARE;
        viewWidth = viewHeight = DEFAULT_SIZE;
        needsLayout = false;
        initialize();
    }

    /**
     * Slots for the first two pointers, by pointer index. A null current slot means no finger
     * there; a null previous slot means no earlier position yet, so that finger's delta is zero.
     */
    public TouchPoint[] currentPoints;
    public TouchPoint[] previousPoints;

    /**
     * Returns p2 minus p1, the vector from p1 to p2.
     */
    public static TouchPoint subtract(final TouchPoint p1, final TouchPoint p2) {
        return TouchPoint.difference(p2, p1);
    }

    /**
     * A pointer seen for the first time gets only a current position; on later samples the old
     * current is copied into previous before it is overwritten. Slots past the event's pointer
     * count are cleared.
     */
    public final void updatePoints(MotionEvent event) {
        for (int i = 0; i < 2; i++) {
            if (i < event.getPointerCount()) {
                float x = event.getX(i);
                float y = event.getY(i);
                if (currentPoints[i] == null) {
                    currentPoints[i] = new TouchPoint(x, y);
                    previousPoints[i] = null;
                } else {
                    if (previousPoints[i] == null) {
                        previousPoints[i] = new TouchPoint();
                    }
                    previousPoints[i].copyFrom(currentPoints[i]);
                    currentPoints[i].setPosition(x, y);
                }
            } else {
                previousPoints[i] = null;
                currentPoints[i] = null;
            }
        }
    }

    public final boolean hasPoint(int i) {
        return currentPoints[i] != null;
    }

    /**
     * Uses the previous positions of both pointers when both exist and the current ones otherwise,
     * so a pinch that has just begun compares the span with itself and leaves the scale unchanged.
     */
    public final TouchPoint getPairDelta(int i1, int i2) {
        final TouchPoint previous1 = previousPoints[i1];
        if (previous1 != null) {
            final TouchPoint previous2 = previousPoints[i2];
            if (previous2 != null) {
                return subtract(previous1, previous2);
            }
        }
        return subtract(currentPoints[i1], currentPoints[i2]);
    }

    /**
     * How far one pointer moved since its last sample; zero when the slot is empty or has no
     * previous position.
     */
    public final TouchPoint getTouchDelta(int i) {
        TouchPoint delta = new TouchPoint();
        if (hasPoint(i)) {
            TouchPoint previous = previousPoints[i];
            if (previous == null) {
                previous = currentPoints[i];
            }
            delta = TouchPoint.difference(currentPoints[i], previous);
        }
        return delta;
    }

    /**
     * Half of how far child exceeds parent, e.g. child 1600 and parent 1080 give 260; the result
     * is negative when the child is smaller.
     */
    public static int centerOffset(int child, int parent) {
        return (child - parent) / 2;
    }

    public final TouchPoint center = new TouchPoint();

    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * Only right and bottom are read, and both are set to half the view's width and height, so
     * together they give the view's center point.
     */
    public Rect cropRect;
    /**
     * How far the picture's center may move away from the view's center on each axis; clampCenter
     * recomputes it from the current scale.
     */
    public int offsetX;
    public int offsetY;

    public static boolean isCancelAction(int event) {
        return event == MotionEvent.ACTION_CANCEL;
    }

    public static boolean isUpAction(int event) {
        return event == MotionEvent.ACTION_POINTER_UP || event == MotionEvent.ACTION_UP;
    }

    public Bitmap bitmap;
    public int viewWidth;
    public int viewHeight;
    /**
     * Set when a bitmap is set and cleared by onMeasure once it has called updateLayout, so the
     * starting layout is computed once per bitmap, with the measured size.
     */
    public boolean needsLayout;

    /**
     * updateLayout replaces minScale and raises maxScale to it when maxScale is lower, so the
     * clamp range in updateScale is not inverted.
     */
    public float minScale = 0.f;
    public float maxScale = 5f;
    public float scale = 1f;

    public Paint paint;

    public final Matrix matrix = new Matrix();

    public final void initialize() {
        currentPoints = new TouchPoint[2];
        previousPoints = new TouchPoint[2];
        setBackgroundColor(0xFFC5C5C5);
        setScaleType(ScaleType.MATRIX);

        paint = new Paint();
        paint.setFilterBitmap(true);
    }

    /**
     * Multiplies the scale by the current finger span over the previous span: fingers 200 px apart
     * that move to 300 px apart give scale times 1.5. A zero previous span leaves the scale as it
     * is, and the result is kept within minScale and maxScale.
     */
    public final void updateScale() {
        final TouchPoint p1 = subtract(currentPoints[0], currentPoints[1]);
        final TouchPoint p2 = getPairDelta(0, 1);

        final float l1 = p1.length();
        final float l2 = p2.length();

        float newScale = scale;
        if (l2 != 0) {
            newScale *= l1 / l2;
        }

        if (newScale < minScale) {
            newScale = minScale;
        }
        if (newScale > maxScale) {
            newScale = maxScale;
        }
        scale = newScale;
    }

    public final void onTwoTouch() {
        if (getDownCount() != 2) return;

        updateScale();
        clampCenter();
    }

    public final void onSingleTouch() {
        if (getDownCount() != 1) return;

        center.offsetBy(getTouchDelta(0));
        clampCenter();
    }

    /**
     * Moves the picture's middle to the origin, scales it, then puts it at center, so center is
     * where the picture's middle lands in view coordinates.
     */
    public final void applyTransform(Matrix concatenant) {
        final float width = imageWidth;
        final float height = imageHeight;
        concatenant.postTranslate(-width / 2.f, -height / 2.f);
        concatenant.postScale(scale, scale);
        concatenant.postTranslate(center.getX(), center.getY());
    }

    public final void drawCropped(Canvas canvas) {
        matrix.reset();
        applyTransform(matrix);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Maps width over height to an aspect class: above 1.1666667 is LANDSCAPE43, above 7/8 up to
     * that is SQUARE, and 7/8 or less is PORTRAIT34. For example 1920x1080 gives 1.78 and
     * LANDSCAPE43, and 1080x1350 gives 0.8 and PORTRAIT34. A zero or negative size keeps the
     * current class.
     */
    public final void updateRatio(int w, int h) {
        if (w <= 0 || h <= 0) return;

        float r = (float) w / h;

        if (r > 4.f / 3.f) {
            ratio = CropRatio.LANDSCAPE43;
        } else if (r <= 4.f / 3.f && r > 1.1666667f) {
            ratio = CropRatio.LANDSCAPE43;
        } else if (r <= 1.1666667f && r > 1f) {
            ratio = CropRatio.SQUARE;
        } else if (r <= 1f && r > 7f / 8f) {
            ratio = CropRatio.SQUARE;
        } else if (r <= 7f / 8f && r > 3f / 4f) {
            ratio = CropRatio.PORTRAIT34;
        } else if (r <= 3f / 4f) {
            ratio = CropRatio.PORTRAIT34;
        }
    }

    /**
     * Fresh pointer arrays drop any touch state left over from the previous picture.
     */
    public final void setBitmapSize(Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) {
            return;
        }
        currentPoints = new TouchPoint[2];
        previousPoints = new TouchPoint[2];
        imageWidth = bmp.getWidth();
        imageHeight = bmp.getHeight();
        updateRatio(imageWidth, imageHeight);
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        // Set for null and non-null bitmaps alike, so the next measure recomputes the starting
        // layout.
        needsLayout = true;
        if (bmp == null) {
            bitmap = null;
            super.setImageBitmap(null);
        } else {
            bitmap = bmp;
            setBitmapSize(bmp);
            super.setImageBitmap(bitmap);
            // A new aspect class can change the height, so a new measure is requested, and that
            // measure runs updateLayout.
            requestLayout();
        }
    }

    /**
     * Number of tracked fingers, 0 to 2, counted from the non-null current slots.
     */
    private int getDownCount() {
        int c = 0;
        for (TouchPoint p : currentPoints) {
            if (p != null) c++;
        }
        return c;
    }

    @Override
    public void setImageURI(Uri uri) {
        // Listeners get progress 0 before the load starts.
        notifyStart();

        CropImageView view = this;
        Context appContext = getContext().getApplicationContext();
        // An unfinished earlier load is closed before the new request replaces it in loadTask.
        if (loadTask != null && !loadTask.isClosed()) {
            loadTask.close();
        }
        loadTask = ImageLoader.load(appContext, uri, 0, 0, bitmap -> view.onBitmapLoaded(bitmap));
    }

    private void onBitmapLoaded(Bitmap bmp) {

        // A null result is reported as a failure; otherwise the bitmap is shown and success is
        // reported with a null argument.
        if (bmp == null) {
            notifyReset();
        } else {
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            Logger.log(TAG, w + ", " + h);

            setImageBitmap(bmp);

            notifyBitmapSet();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (loadTask != null && !loadTask.isClosed()) {
            boolean closed = loadTask.close();
            Logger.log(TAG, "onDetachedFromWindow close : " + closed);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Super runs first so normal view dispatch still happens; without a drawable the event is
        // refused.
        super.dispatchTouchEvent(event);

        if (getDrawable() == null) return false;

        handleTouch(event);

        // The parent is asked not to intercept unless a one-finger drag pushes the picture outward
        // past its horizontal limit, which lets the parent take the gesture at the edges.
        boolean disallow = !isPastRightEdge(event) && !isPastLeftEdge(event);

        getParent().requestDisallowInterceptTouchEvent(disallow);

        invalidate();
        // Redraws with the new center and scale and claims every event while a drawable is set.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) return;

        drawCropped(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * True only for a one-finger drag to the right while the center is at or beyond the view
     * center plus offsetX, the right end of its allowed range.
     */
    public final boolean isPastRightEdge(MotionEvent event) {
        if (getDownCount() != 1) return false;

        int cropLeftBound = cropRect.right;

        boolean isPastEdge = center.getX() >= cropLeftBound + offsetX;
        boolean isMovingOutward = getTouchDelta(0).getX() > 0;

        boolean isPastOutwards = isPastEdge && isMovingOutward;

        return isPastOutwards;
    }

    /**
     * Mirrors isPastRightEdge: a leftward drag while the center is at or before the view center
     * minus offsetX.
     */
    public final boolean isPastLeftEdge(MotionEvent event) {
        if (getDownCount() != 1) return false;

        int cropLeftBound = cropRect.right;

        boolean isPastEdge = center.getX() <= cropLeftBound - offsetX;
        boolean isMovingOutward = getTouchDelta(0).getX() < 0;

        boolean isPastOutwards = isPastEdge && isMovingOutward;

        return isPastOutwards;
    }

    public final void handleTouch(final MotionEvent event) {

        final int index = event.getActionIndex();
        if (index >= 2) {
            return;
        } // ignore more than 2 touch pointer

        final boolean isUpEvent = isUpAction(event.getActionMasked());
        final boolean isCancelEvent = isCancelAction(event.getActionMasked());

        // cancel and up event should reset the pointer
        if (isUpEvent || isCancelEvent) {
            previousPoints[index] = null;
            currentPoints[index] = null;
        } else { // others
            updatePoints(event);
        }
        // Both run on every event, but each acts only when exactly its number of fingers is down,
        // so a pinch does not also pan.
        onSingleTouch();
        onTwoTouch();
    }

    /**
     * Keeps the picture covering the view by holding each axis of center within the view center
     * plus or minus the current offset. With a 1080 px wide view and the picture scaled to 1600
     * px, offsetX is 260 and x stays within 280 to 800, where 800 puts the picture's left edge at
     * 0.
     */
    public final void clampCenter() {
        offsetX = centerOffset((int) (imageWidth * scale), viewWidth);
        offsetY = centerOffset((int) (imageHeight * scale), viewHeight);

        float newY = center.getY();
        float newX = center.getX();

        // If no layout has run yet, a crop rect is built from the current view size so clamping
        // has a center to use.
        if (cropRect == null)
            cropRect = new Rect(0, 0, viewWidth / 2, viewHeight / 2);

        int cropCenterY = cropRect.bottom;
        if ((float) cropCenterY - newY >= offsetY) {
            newY = cropCenterY - offsetY;
        } else if (newY - (float) cropCenterY >= offsetY) {
            newY = cropCenterY + offsetY;
        }

        int cropCenterX = cropRect.right;
        if (newX <= cropCenterX - offsetX) {
            newX = cropCenterX - offsetX;
        } else if (newX > cropCenterX + offsetX) {
            newX = cropCenterX + offsetX;
        }

        center.setPosition(newX, newY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = wSize;
        // Width comes from the spec and height follows the aspect class: a width of 1080 gives
        // 1080 for SQUARE, 810 for LANDSCAPE43 and 1440 for PORTRAIT34.
        switch (ratio) {
            case SQUARE:
                hSize = wSize;
                break;
            case LANDSCAPE43:
                hSize = (int) ((double) wSize * 3 / 4);
                break;
            case PORTRAIT34:
                hSize = (int) ((double) wSize * 4 / 3);
                break;
        }
        setMeasuredDimension(wSize, hSize);

        if (needsLayout) {
            viewWidth = wSize;
            viewHeight = hSize;
            updateLayout(imageWidth, imageHeight, viewWidth, viewHeight);
            needsLayout = false;
        }
    }

    /**
     * Centers the picture and picks the smallest scale at which it covers the view, 1 over the
     * smaller image-to-view ratio. A 2000x1000 image in a 1080x810 view gives ratios 1.85 and
     * 1.23, so minScale is about 0.81 and the picture starts at 1620x810.
     */
    public void updateLayout(final int iw, final int ih, final int vw, final int vh) {
        center.setPosition(vw >> 1, vh >> 1);
        cropRect = new Rect(0, 0, vw / 2, vh / 2);

        float sx = (float) iw / vw;
        float sy = (float) ih / vh;
        minScale = 1 / Math.min(sx, sy);
        scale = minScale;
        if (maxScale < minScale) {
            maxScale = minScale;
        }
        offsetX = centerOffset(iw, vw);
        offsetY = centerOffset(ih, vh);
    }

}
