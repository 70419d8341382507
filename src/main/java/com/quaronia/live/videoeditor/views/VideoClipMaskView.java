/*
 * Overlay drawn over the timeline: two translucent white bands cover the parts outside the
 * selection, and a 3dp white bar marks playback progress. The owning view sets the outer limits
 * with setClipRange and the selection edges with setMaskEdges. The cursor position is driven by
 * cursorAnimator, which VideoEditClipsView starts and cancels through the package-visible fields.
 */
package com.quaronia.live.videoeditor.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.DensityUtils;

public class VideoClipMaskView extends View {

    private static final int MASK_COLOR = Color.parseColor("#CCffffff");
    private static final int EDGE_WIDTH = DensityUtils.dpToPx(12);
    private static final int INDICATOR_WIDTH = DensityUtils.dpToPx(3);

    /**
     * Pixel x of the left selection edge and of the right one. VideoEditClipsView.animateMask
     * reads them as the cursor's start and end values.
     */
    int leftMaskEnd, rightMaskStart;
    int cursorX;

    private int clipStart, clipEnd;
    private boolean sizeChanged = false;

    private Rect leftMaskRect = new Rect();
    private Rect rightMaskRect = new Rect();
    private Rect cursorRect = new Rect();

    private Paint maskPaint = new Paint();
    private Paint cursorPaint;

    ValueAnimator cursorAnimator;

    public VideoClipMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        maskPaint.setColor(MASK_COLOR);
        cursorPaint = new Paint();
        cursorPaint.setColor(Color.parseColor("#ffffff"));
        cursorAnimator = new ValueAnimator();
        cursorAnimator.setInterpolator(new LinearInterpolator());
        cursorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated int as the cursor x and redraws; the linear
                // interpolator makes x advance at a constant rate.
                VideoClipMaskView.this.cursorX = (Integer) animation.getAnimatedValue();
                VideoClipMaskView.this.invalidate();
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left band runs from clipStart to leftMaskEnd; with leftMaskEnd at 0 or below nothing
        // is drawn.
        if (leftMaskEnd > 0) {
            leftMaskRect.set(clipStart, 0, leftMaskEnd, canvas.getHeight());
            canvas.drawRect(leftMaskRect, maskPaint);
        }

        if (rightMaskStart < canvas.getWidth()) {
            // With sizeChanged the right band reaches the canvas edge; otherwise it stops at
            // clipEnd, the end of the timeline content.
            rightMaskRect.set(rightMaskStart, 0, sizeChanged ? canvas.getWidth() : clipEnd, canvas.getHeight());
            canvas.drawRect(rightMaskRect, maskPaint);
        }

        // A cursorX of -1, set on detach and by resetMaskView, hides the bar.
        if (cursorX > 0) {
            cursorRect.set(cursorX, 0, cursorX + INDICATOR_WIDTH, canvas.getHeight());
            canvas.drawRect(cursorRect, cursorPaint);
        }

    }

    public final void setMaskEdges(int end, int start) {
        this.leftMaskEnd = end;
        this.rightMaskStart = start;
        invalidate();
    }

    /**
     * Only stores the values; the next redraw, such as the one setMaskEdges triggers, uses them.
     */
    public final void setClipRange(int start, int end, boolean sizeChanged) {
        this.clipStart = start;
        this.clipEnd = end;
        this.sizeChanged = sizeChanged;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the animator ends the updates that would keep invalidating a detached view.
        cursorAnimator.cancel();
        cursorX = -1;
    }
}
