/*
 * A floating copy of a dragged item's bitmap. It starts at the touch point, then on each move
 * follows the finger (minus the point where the item was grabbed), redraws and reports both
 * positions to the DragContainer. Subclasses draw in drawContent and return true to keep redrawing
 * about every 16 ms.
 */
package com.quaronia.live.photoeditor.views.dragviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import unnamed.VelocityCalculator;

public abstract class DraggableView extends View {

    public TouchDragHelper.DragContainer listener;
    public PointF touchOffset;
    public final VelocityCalculator flingHelper;
    public MotionEvent lastEvent;
    public final float xTranslation;
    public final float yTranslation;

    public final Paint paint = new Paint();
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();
    public Bitmap bitmap;

    /**
     * The view is sized to the bitmap plus twice the margins, so the bitmap must not be null.
     */
    public DraggableView(Context context, Bitmap bitmap, VelocityTracker currentVelocity,
                         PointF touchPointOnView, PointF touchPointOnScreen, TouchDragHelper.DragContainer listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        this.touchOffset = touchPointOnScreen;
        flingHelper = new VelocityCalculator(currentVelocity, getResources().getDisplayMetrics().densityDpi);

        // With both margins 0, the view is exactly the bitmap's size and sits at touchPointOnView.
        xTranslation = 0;
        yTranslation = 0;

        int width = (int) (bitmap.getWidth() + xTranslation * 2);
        int height = (int) (bitmap.getHeight() + yTranslation * 2);

        setX(touchPointOnView.x - xTranslation);
        setY(touchPointOnView.y - yTranslation);

        setLayoutParams(new ViewGroup.LayoutParams(width, height));

        setWillNotDraw(false);
        paint.setAntiAlias(true);
        // 204 of 255 draws the copy at 80% opacity.
        paint.setAlpha(204);
        paint.setFilterBitmap(true);
        flingHelper.setMaxVelocity(30);
    }

    public float getXTranslation() {
        return xTranslation;
    }

    public float getYTranslation() {
        return yTranslation;
    }

    /**
     * Example: a finger at x 500 with touchOffset.x 120 puts the view's left edge at 380. The
     * listener receives 380 and also the raw 500.
     */
    public void onTouchMove(MotionEvent event) {
        lastEvent = event;
        setX(event.getX() - touchOffset.x - xTranslation);
        setY(event.getY() - touchOffset.y - yTranslation);
        invalidate();
        listener.onMoveEvent(event.getX() - touchOffset.x, event.getY() - touchOffset.y,
                event.getX(), event.getY());
    }

    /**
     * Returning true from drawContent schedules another frame in 16 ms, so animated content keeps
     * redrawing until it returns false.
     */
    @Override
    public void onDraw(Canvas canvas) {
        boolean requiresInvalidation = drawContent(canvas);
        if (requiresInvalidation) {
            postInvalidateDelayed(16);
        }
    }

    public abstract boolean drawContent(Canvas canvas);
}
