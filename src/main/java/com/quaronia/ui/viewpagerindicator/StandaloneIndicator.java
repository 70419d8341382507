/*
 * The owner pushes the state through setCount and setCurrentItem. A new count changes the measured
 * width, so it requests a layout, while a new current item needs only a redraw. The dots are sized
 * and centred the same way as the pager-bound indicator and use its two colours.
 */
package com.quaronia.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

/**
 * A row of dots not tied to a ViewPager: the owner sets the number of dots and the current one,
 * which is drawn opaque.
 */
public class StandaloneIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize = DensityUtils.dp2px(6);
    private final int dotGap = DensityUtils.dp2px(6);
    private int count;
    private int currentItem;

    public StandaloneIndicator(Context context) {
        this(context, null);
    }

    public StandaloneIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        // Negative counts become 0, which measures to zero content width and draws nothing.
        this.count = Math.max(count, 0);
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        // Not checked against count; an index outside 0 to count-1 leaves every dot faded.
        this.currentItem = currentItem;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = count <= 0 ? 0 : count * dotSize + (count - 1) * dotGap;
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float contentWidth = count * dotSize + (count - 1) * dotGap;
        float left = (getWidth() - contentWidth) / 2f;
        float centerY = getHeight() / 2f;
        float radius = dotSize / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentItem ? RecycleBlockIndicator.SELECTED_COLOR : RecycleBlockIndicator.NORMAL_COLOR);
            // Example: 3 dots of 6 with gaps of 6 span 30; in a view 50 wide, left is 10 and the
            // centres fall at 13, 25 and 37.
            canvas.drawCircle(left + i * (dotSize + dotGap) + radius, centerY, radius, paint);
        }
    }
}
