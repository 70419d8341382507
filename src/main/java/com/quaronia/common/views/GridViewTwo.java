/*
 * Lays out two children side by side as equal columns separated by spacing, in a view whose height
 * is three quarters of its width. onMeasure sets halfWidth and measures every child to halfWidth
 * by that height. onLayout places child 0 at the left edge and child 1 after the gap, and ignores
 * any later children.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

/**
 * Desc: 两图
 *
 */
public class GridViewTwo extends BaseGridView {
    /**
     * Width of each of the two side-by-side cells, recomputed from the width on every measure.
     */
    public int halfWidth = 0;

    public GridViewTwo(Context context) {
        this(context, null, 0);
    }

    public GridViewTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewTwo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridView);
            spacing = a.getDimensionPixelSize(R.styleable.GridView_spacing, 0);
            a.recycle();
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = (int) (width * 0.75);
        // Recomputed here only when halfWidth is still 0; otherwise the value from onMeasure is
        // kept.
        if (halfWidth == 0) {
            halfWidth = (width - spacing) >> 1;
        }

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            switch (i) {
                case 0:
                    child.layout(0, 0, halfWidth, height);
                    break;
                case 1:
                    // Example: width 400 and spacing 10 give halfWidth 195 and height 300, so
                    // child 1 spans 205 to 400. Ending at width absorbs any odd pixel left over
                    // from the halving.
                    child.layout(halfWidth + spacing, 0, width, height);
                    break;
                default:
                    // Ignore extra children.
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        halfWidth = (width - spacing) >> 1;
        int height = (int) (width * 0.75);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            // Every child gets the column size, including ones beyond the second that onLayout
            // never places.
            childView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, halfWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

}
