/*
 * Shows a bitmap through one Matrix, transform, under a crop box that resetTransform lays out as
 * the full view width, width times viewportHeightRatio tall, centred vertically. Drags and pinches
 * post translations and scales onto the matrix, and after each change keepCovered shifts the
 * picture back over the box. Scale is held between minScale, the smallest scale that covers the
 * box, and three times that. saveEditState records the scale and the offset from the box, and
 * loadEditState replays them at the next layout. crop renders the box area to a new bitmap, and
 * CropRequest compresses it to a file on a background thread.
 */
package com.quaronia.imageprocessor.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Shows a picture under a crop box (the viewport) as wide as the view and viewportHeightRatio
 * times as high, centred; outside the box the picture is dimmed. The picture can be dragged and
 * pinched, but always covers the box. {@link #extensions()} crops what the box shows.
 */
public class CropView extends AppCompatImageView {

    /**
     * A translucent black, drawn over everything outside the box.
     */
    private static final int OVERLAY_COLOR = 0xC8000000;
    private static final float MAX_ZOOM = 3f;
    /**
     * One thread shared by every CropView, so crop writes run one at a time in the order they were
     * asked for.
     */
    private static final ExecutorService CROP_EXECUTOR = Executors.newSingleThreadExecutor();

    /** A tap on the view. */
    public interface OnControlListener {
        void onSingleTapConfirmed();
    }

    private Bitmap bitmap;
    private final Matrix transform = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused on each gesture event.
     */
    private final float[] values = new float[9];
    private final RectF viewport = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private float viewportHeightRatio = 1f;
    /**
     * The smallest scale at which the bitmap covers the whole box, the larger of the two axis
     * ratios; for example, a 1000 x 500 bitmap in a 500 x 500 box gives max(0.5, 1.0) = 1.0.
     */
    private float minScale = 1f;
    private OnControlListener onControlListener;
    /**
     * Set by loadEditState and kept until setImageBitmap, so every later resetTransform, including
     * one after a size change, places the picture from it.
     */
    private EditState pendingState;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(OVERLAY_COLOR);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the old position minus the new one, so it is negated to move the
                // picture with the finger.
                transform.postTranslate(-distanceX, -distanceY);
                keepCovered();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onControlListener != null) {
                    onControlListener.onSingleTapConfirmed();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getCurrentScale();
                // Clamps the resulting scale rather than the factor. For example, with minScale
                // 0.5 and a current scale of 1.4, a pinch factor of 1.2 asks for 1.68 but gets
                // 1.5, so the posted factor is 1.5 / 1.4.
                float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * factor));
                // Scaling about the focus point keeps the spot under the fingers still.
                transform.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                keepCovered();
                invalidate();
                return true;
            }
        });
    }

    public void setOnControlListener(OnControlListener listener) {
        onControlListener = listener;
    }

    /** Box height over box width: 1 is square, 0.75 landscape, 1.3333 portrait. */
    public float getViewportHeightRatio() {
        return viewportHeightRatio;
    }

    public void setViewportHeightRatio(float ratio) {
        viewportHeightRatio = ratio;
        resetTransform();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        pendingState = null;
        super.setImageBitmap(bm);
        resetTransform();
        invalidate();
    }

    /** What the picture's place in the box is now, for {@link #loadEditState}. */
    public EditState saveEditState() {
        // Only MSCALE_X is saved, because every change this class makes to transform scales both
        // axes equally and never rotates.
        transform.getValues(values);
        int bitmapWidth = bitmap == null ? 0 : bitmap.getWidth();
        int bitmapHeight = bitmap == null ? 0 : bitmap.getHeight();
        // Offsets are saved from the box's top-left corner rather than the view's, so a box at
        // another place or size can replay them.
        return new EditState(bitmapWidth, bitmapHeight, Math.round(viewport.width()), Math.round(viewport.height()),
                values[Matrix.MSCALE_X], values[Matrix.MTRANS_X] - viewport.left, values[Matrix.MTRANS_Y] - viewport.top);
    }

    /** Shows the picture placed as the saved state had it, scaled to the box's present width. */
    public void loadEditState(Bitmap bm, EditState state) {
        bitmap = bm;
        super.setImageBitmap(bm);
        pendingState = state;
        resetTransform();
        invalidate();
    }

    public CropViewExtensions extensions() {
        return new CropViewExtensions(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetTransform();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, touches go to the ImageView as usual.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // During a pinch the scroll detector is not fed, so finger movement is not applied as both
        // a scale and a drag.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawBitmap(bitmap, transform, bitmapPaint);
        // Even-odd filling of the view rectangle plus the box leaves the box unfilled, so only the
        // area outside it is dimmed.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(viewport, Path.Direction.CW);
        canvas.drawPath(outside, overlayPaint);
    }

    /** The part of the picture inside the box, at the box's size on screen. */
    public Bitmap crop() {
        if (bitmap == null || viewport.width() <= 0 || viewport.height() <= 0) {
            return null;
        }
        Bitmap dst = Bitmap.createBitmap(Math.round(viewport.width()), Math.round(viewport.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        // The black shows wherever the picture does not reach into the box.
        canvas.drawColor(Color.BLACK);
        // Shifting the canvas by the box's corner maps the box's top-left to the new bitmap's
        // origin, so the picture lands exactly as it does on screen.
        canvas.translate(-viewport.left, -viewport.top);
        canvas.drawBitmap(bitmap, transform, bitmapPaint);
        return dst;
    }

    private float getCurrentScale() {
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void resetTransform() {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0; onSizeChanged calls this again once the size is known.
        if (width <= 0 || height <= 0) {
            return;
        }
        // For example, a 1080 x 1920 view with ratio 1.3333 gives a box about 1440 tall, starting
        // at y 240.
        float viewportHeight = width * viewportHeightRatio;
        float top = (height - viewportHeight) / 2f;
        viewport.set(0, top, width, top + viewportHeight);
        if (bitmap == null) {
            return;
        }
        minScale = Math.max(viewport.width() / bitmap.getWidth(), viewport.height() / bitmap.getHeight());
        transform.reset();
        if (pendingState != null && pendingState.getViewportWidth() > 0) {
            float factor = viewport.width() / pendingState.getViewportWidth();
            // The saved scale and offsets are multiplied by the new box width over the saved one;
            // for example, a scale of 2 saved with a 540-wide box becomes 4 in a 1080-wide box.
            // The scale never drops below minScale, so the picture still covers the box.
            float scale = Math.max(minScale, pendingState.getScale() * factor);
            transform.setScale(scale, scale);
            transform.postTranslate(viewport.left + pendingState.getTranslateX() * factor,
                    viewport.top + pendingState.getTranslateY() * factor);
        } else {
            transform.setScale(minScale, minScale);
            // Centres the picture in the box: at minScale one axis fits exactly and the other
            // overhangs equally on both sides.
            transform.postTranslate(viewport.left + (viewport.width() - bitmap.getWidth() * minScale) / 2f,
                    viewport.top + (viewport.height() - bitmap.getHeight() * minScale) / 2f);
        }
        // A restored offset may leave gaps at the new scale, so the picture is pulled back to
        // cover the box.
        keepCovered();
    }

    /** Moves the picture back so no part of the box is left uncovered. */
    private void keepCovered() {
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        transform.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // At most one side per axis can fall short: the scale is at least minScale, so the picture
        // is at least as large as the box, and shifting one edge to the box never opens a gap at
        // the other.
        if (rect.left > viewport.left) {
            dx = viewport.left - rect.left;
        } else if (rect.right < viewport.right) {
            dx = viewport.right - rect.right;
        }
        if (rect.top > viewport.top) {
            dy = viewport.top - rect.top;
        } else if (rect.bottom < viewport.bottom) {
            dy = viewport.bottom - rect.bottom;
        }
        transform.postTranslate(dx, dy);
    }

    /** Jobs on the picture in the box. */
    public static class CropViewExtensions {
        private final CropView cropView;

        CropViewExtensions(CropView cropView) {
            this.cropView = cropView;
        }

        public CropRequest crop() {
            return new CropRequest(cropView);
        }
    }

    /** Writes the box's picture out, off the main thread, as JPEG (quality 100) unless told otherwise. */
    public static class CropRequest {
        private final CropView cropView;
        private int quality = 100;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        CropRequest(CropView cropView) {
            this.cropView = cropView;
        }

        public CropRequest quality(int quality) {
            this.quality = quality;
            return this;
        }

        public CropRequest format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /**
         * Crops now and writes the file in the background; the future gives the file. With
         * recycle the cropped bitmap is freed once written.
         */
        public Future<File> into(final File file, final boolean recycle) {
            // The crop is taken now on the caller's thread, so later gestures cannot change what
            // is written; only compression and file output run on the executor.
            final Bitmap cropped = cropView.crop();
            return CROP_EXECUTOR.submit(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    // A null crop reaches the caller as an ExecutionException from the future's
                    // get, not as an exception from into.
                    if (cropped == null) {
                        throw new IllegalStateException("Nothing to crop");
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        if (!cropped.compress(format, quality, out)) {
                            throw new IOException("Could not write " + file);
                        }
                    } finally {
                        // Inside finally, so the bitmap is freed even when writing fails.
                        if (recycle) {
                            cropped.recycle();
                        }
                    }
                    return file;
                }
            });
        }
    }
}
