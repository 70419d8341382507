/*
 * Reuses the parent indicator's page tracking, measuring and centring, and changes only the block
 * size, the gap and the shape drawn.
 */
package com.quaronia.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import unnamed.DensityUtils;

/**
 * Page indicator drawn as a row of dots, the current page's dot opaque.
 */
public class CirclePageIndicator extends RecycleBlockIndicator {

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Square 6 dp blocks make drawOval draw circles rather than ellipses.
        blockWidth = DensityUtils.dp2px(6);
        blockHeight = blockWidth;
        blockGap = DensityUtils.dp2px(6);
    }

    @Override
    protected void drawBlock(Canvas canvas, RectF bounds, Paint paint) {
        canvas.drawOval(bounds, paint);
    }
}
