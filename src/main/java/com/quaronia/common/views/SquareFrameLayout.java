/*
 * Forces a FrameLayout to a square whose side comes from the size parts of the incoming measure
 * specs, with their modes ignored.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Desc: 正方形的FrameLayout
 *
 */
public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When one size is 0, the other, larger one sets the side; when both are nonzero the
        // smaller one wins. So 720 by 1280 gives a 720 square, measured with EXACTLY on both axes.
        if (width != 0 || height != 0) {
            int squareDimension;
            if (width == 0 || height == 0) {
                // Choose the larger dimension
                squareDimension = Math.max(width, height);
            } else {
                // Choose the smaller dimension
                squareDimension = Math.min(width, height);
            }
            // Create new measure spec based on square dimension
            int newMeasureSpec = MeasureSpec.makeMeasureSpec(squareDimension, MeasureSpec.EXACTLY);
            super.onMeasure(newMeasureSpec, newMeasureSpec);
        } else {
            // With both sizes 0, the frame measures normally and the result is then trimmed to the
            // smaller measured side, so content measuring 300 by 200 ends as 200 by 200.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // We got no size hint, take the smaller dimension
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            int smaller = Math.min(width, height);
            setMeasuredDimension(smaller, smaller);
        }
    }
}
