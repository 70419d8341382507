/*
 * Draws two stroked arcs on one oval that is inset from the padding. The finished arc starts at
 * the top (-90 degrees) and sweeps clockwise by the progress share, and the faded arc covers the
 * rest, starting where the finished one ends. Progress is a float clamped by setProgress, and each
 * change triggers a redraw.
 */
package com.quaronia.ui.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

/**
 * Ring that fills clockwise from the top as the progress goes from 0 to {@link #MAX}; the rest
 * of the ring is drawn faded.
 */
public class DonutProgress extends View {

    public static final int FINISHED_COLOR = 0xFFFFFFFF;
    public static final int UNFINISHED_COLOR = 0x33FFFFFF;
    public static final int MAX = 100;

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress = 0f;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = DensityUtils.dp2px(3);
        for (Paint paint : new Paint[]{finishedPaint, unfinishedPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        finishedPaint.setColor(FINISHED_COLOR);
        unfinishedPaint.setColor(UNFINISHED_COLOR);
    }

    public float getProgress() {
        return progress;
    }

    /** Kept between 0 and the maximum. */
    public void setProgress(float progress) {
        // Example: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(progress, MAX));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width, because the stroke is centred on the path
        // and would otherwise spill past the padding.
        float inset = finishedPaint.getStrokeWidth() / 2f;
        ring.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Example: progress 25 gives a sweep of 90, so the faded arc runs from 0 degrees for 270
        // and the solid arc from -90 for 90; the solid arc is drawn second, so it covers the faded
        // one where their round caps overlap.
        float sweep = 360f * progress / MAX;
        canvas.drawArc(ring, -90f + sweep, 360f - sweep, false, unfinishedPaint);
        canvas.drawArc(ring, -90f, sweep, false, finishedPaint);
    }
}
