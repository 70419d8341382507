/*
 * Lays out its children as a RelativeLayout, then reports a square size whose side is the measured
 * width.
 */
package com.quaronia.common.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.Logger;

public class SquarePreviewLayout extends RelativeLayout {


    public SquarePreviewLayout(Context context) {
        super(context);
    }

    public SquarePreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.d("SquarePreviewLayout", "SquarePreviewLayout size:" + getMeasuredWidth() + "*" + getMeasuredWidth());
        // Only the reported size changes; the children keep the measurements super.onMeasure made
        // against the original specs.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
