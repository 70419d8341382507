/*
 * An ImageView whose reported height is forced to its measured width, giving a square box once the
 * normal image measurement has run.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareSimpleImageView extends ImageView {
    public SquareSimpleImageView(Context context) {
        super(context);
    }

    public SquareSimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1:1
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
