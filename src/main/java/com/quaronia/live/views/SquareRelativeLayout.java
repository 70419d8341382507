package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Measures itself as a square whose side comes from the size constraints.
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSize == 0 && heightSize == 0) {
            // If there are no constraints on size, let RelativeLayout measure
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            int size = Math.min(measuredWidth, measuredHeight);

            // Use the smaller measured side for both dimensions.
            setMeasuredDimension(size, size);
        } else {
            // One or both dimensions are constrained. Force into a square using the
            // smaller constrained size, or the only non-zero one.
            int size = (widthSize == 0 || heightSize == 0) ? Math.max(widthSize, heightSize) :
                    Math.min(widthSize, heightSize);

            // Both dimensions become EXACTLY size, so children are measured inside the square:
            // width 300 and height 500 give 300 by 300, and width 300 with height 0 also gives 300
            // by 300.
            int newMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            super.onMeasure(newMeasureSpec, newMeasureSpec);
        }
    }
}
