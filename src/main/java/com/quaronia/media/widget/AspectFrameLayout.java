package com.quaronia.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that keeps a width to height ratio (a camera preview, a square live cover): it
 * takes the largest size of that ratio that fits the space it is given. A ratio of 0 or less
 * leaves the measuring to FrameLayout.
 */
public class AspectFrameLayout extends FrameLayout {

    private double aspectRatio = -1.0;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width divided by height. */
    public void setAspectRatio(double aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            int width = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
            int height = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;
            boolean heightKnown = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > 0;
            if (width > 0) {
                // Example: 1080 wide at 0.75 wants 1440 high; with only 1200 the width becomes 900.
                int wantedHeight = (int) (width / aspectRatio);
                if (heightKnown && wantedHeight > height) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = wantedHeight;
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + horizontalPadding, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + verticalPadding, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
