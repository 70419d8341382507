/*
 * Draws the highlight behind a row of equal-width tabs, placed from the ViewPager position and
 * fractional offset passed in to it. The width is split into count equal slots with offset gaps
 * between them. onDraw slides one filled rectangle from slot to slot as positionOffset goes from 0
 * to 1. While the pager is idle on the first or last slot, the rectangle's outer end is drawn
 * rounded; in every other case it is square.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

public class SegmentIndicatorView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int position;
    public float positionOffset;
    public int count;
    /**
     * The last pager scroll state. 0 is the idle state ViewPager reports; it enables the rounded
     * end shapes and lets selectPosition take effect.
     */
    public int scrollState;
    /**
     * Gap in pixels kept at the top and bottom of the highlight and on both sides of every slot.
     */
    public int offset;
    public int roundRadius;
    public boolean averageTab;

    public SegmentIndicatorView(Context context) {
        this(context, null);
    }

    public SegmentIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            this.offset = DensityUtils.dp2px(2.0F);
            this.roundRadius = DensityUtils.dp2px(4.0F);
            this.paint.setColor(-1);
        }
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.count != 0) {
            // A position past the last slot, for example after count shrinks, is clamped to the
            // last slot and redrawn instead of being drawn off the end.
            if (this.position >= this.count) {
                this.setCurrentItem(this.count - 1);
            } else {
                // Example: width 300px, offset 2px and count 3 give slots of (300 - 12) / 3 =
                // 96px. Position 1 with offset 0 gives left = 2 * 3 + 96 = 102 and right = 198.
                // Halfway to the next page (offset 0.5) gives left = 2 * 4 + 144 = 152.
                float avg = 1.0F * (float) (this.getWidth() - 2 * this.offset * this.count) / 1.0F / (float) this.count;
                float left = (float) this.offset * (1.0F + 2.0F * ((float) this.position + this.positionOffset)) + ((float) this.position + this.positionOffset) * avg;
                float right = left + avg;
                float top = (float) this.offset;
                float bottom = (float) (this.getHeight() - this.offset);
                if (this.roundRadius > 0) {
                    // At rest on the first or last tab only the outer end is rounded
                    if (this.scrollState == 0 && this.position == 0) {
                        // The square patch covers the inner end's rounded corners, so only the
                        // left end stays rounded.
                        canvas.drawRect(right - (float) (this.roundRadius * 2), top, right, bottom, this.paint);
                        RectF rect = new RectF(left, top, right, bottom);
                        canvas.drawRoundRect(rect, (float) this.roundRadius, (float) this.roundRadius, this.paint);
                    } else if (this.scrollState == 0 && this.position == this.count - 1) {
                        canvas.drawRect(left, top, left + (float) (this.roundRadius * 2), bottom, this.paint);
                        RectF rect = new RectF(left, top, right, bottom);
                        canvas.drawRoundRect(rect, (float) this.roundRadius, (float) this.roundRadius, this.paint);
                    } else {
                        RectF rect = new RectF(left, top, right, bottom);
                        canvas.drawRect(rect, this.paint);
                    }
                } else {
                    canvas.drawRect(left, top, right, bottom, this.paint);
                }

            }
        }
    }

    public int getSelectedColor() {
        return this.paint.getColor();
    }

    public void setCurrentItem(int position) {
        this.position = position;
        this.invalidate();
    }

    public void setAverageTab(boolean average) {
        this.averageTab = average;
        this.invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        this.invalidate();
    }

    /**
     * During a scroll, updateScrollPosition already moves the highlight, so a selection that
     * arrives mid-scroll is ignored. Resetting the offset places the highlight exactly on its
     * slot.
     */
    public void selectPosition(int position) {
        if (this.scrollState == 0) {
            this.positionOffset = 0.0F;
            this.setCurrentItem(position);
        }

    }

    /**
     * Both this setter and setRoundRadius take dp and convert it to pixels, but neither asks for a
     * redraw.
     */
    public void setOffset(int lineWidth) {
        this.offset = DensityUtils.dp2px(lineWidth);
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = DensityUtils.dp2px(roundRadius);
    }

    public void setSelectedColor(int selectedColor) {
        this.paint.setColor(selectedColor);
        this.invalidate();
    }

    /**
     * Only the return to idle forces a redraw, so the rounded end shape appears again once
     * scrolling stops.
     */
    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
        if (scrollState == 0) {
            this.invalidate();
        }

    }

    public void updateScrollPosition(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        this.invalidate();
    }
}
