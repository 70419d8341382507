/*
 * A RelativeLayout that, once it has a positive width-to-height ratio from XML or setAspectRatio,
 * shrinks one measured dimension so its box fits that ratio inside the space the parent offers.
 * Both constructors that take attributes read the ratio. The plain constructor leaves it at -1,
 * which turns fitting off so the view measures like a normal RelativeLayout. Setting a new ratio
 * requests a layout pass so that onMeasure applies it.
 */
package com.quaronia.live.community.share.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

public class AspectRatioRelativeLayout extends RelativeLayout {
    /**
     * At -1, or any value not above zero, onMeasure skips ratio fitting entirely.
     */
    public float aspectRatio = -1;

    public AspectRatioRelativeLayout(Context context) {
        super(context);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context
                    .obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout);

            // Index 0 is the first attribute of the AspectRatioRelativeLayout styleable; when the
            // attribute is absent the -1 default is kept.
            aspectRatio = attributes.getFloat(0, -1);

            // A TypedArray must be recycled once its values have been read.
            attributes.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            // An UNSPECIFIED height counts as unbounded, so the actual ratio comes out near zero
            // and the branch that cuts the height is taken, limited only by the width.
            int parentHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);
            // Fit mode
            float actualRatio = (float) parentWidth / parentHeight;
            // Example: ratio 1.0 with 1000x500 offered gives an actual ratio of 2.0, so the width
            // becomes round(500*1.0)=500 and is pinned with EXACTLY, while the height spec passes
            // through unchanged.
            if (actualRatio > aspectRatio) {
                int childWidth = Math.round(parentHeight * aspectRatio);
                // The width is too big
                childWidth = Math.min(childWidth, parentWidth);
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            } else if (actualRatio < aspectRatio) {
                // Example: ratio 2.0 with 600x600 offered gives an actual ratio of 1.0, so the
                // height becomes round(600/2.0)=300, capped by the parent height.
                int childHeight = Math.round(parentWidth / aspectRatio);
                // The height is too big
                childHeight = Math.min(childHeight, parentHeight);
                super.onMeasure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatio(float aspectRatio) {
        // Zero and negative values are rejected, so this setter cannot switch fitting back off;
        // only the -1 default leaves it off.
        if (aspectRatio <= 0) {
            throw new IllegalArgumentException("The aspect ratio must be a positive number.");
        }
        this.aspectRatio = aspectRatio;
        requestLayout();
    }
}
