/*
 * Gives a RelativeLayout a square size: a nonzero size hint picks the side directly, and with no
 * hint the layout measures as usual and then shrinks to its smaller side.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Desc: 正方形的RelativeLayout
 *
 */
public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int squareDimension;
        // Spec sizes are read without their modes. Example: a width of 500 with height 0 gives
        // side 500, while 500 by 400 gives 400; either way the children are measured against an
        // EXACTLY square spec.
        if (width != 0 || height != 0) {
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
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // We got no size hint, take the smaller dimension
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            // setMeasuredDimension replaces the size found by RelativeLayout's own measure pass,
            // which has already measured the children.
            squareDimension = Math.min(width, height);
            setMeasuredDimension(squareDimension, squareDimension);
        }
    }
}
