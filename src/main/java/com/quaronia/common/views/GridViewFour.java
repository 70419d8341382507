/*
 * Places up to four children in a 2×2 square whose height equals the given width. onMeasure
 * measures every child with one exact spec of half the width less the spacing. onLayout splits the
 * width around a central gap and places the first four children by index. Children past the fourth
 * are measured but not placed.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

/**
 * @Description 4宫格
 */
public class GridViewFour extends BaseGridView {

    public GridViewFour(Context context) {
        this(context, null);
    }

    public GridViewFour(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewFour(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridView);
            setSpacing(a.getDimensionPixelSize(R.styleable.GridView_spacing, 0));
            a.recycle();
        }
    }

    public int cellSize = 0;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();

        if (cellSize == 0) {
            // Computed from half the measured width only while still 0.
            cellSize = width >> 1;
        }

        int start = 0;
        // Subtraction binds tighter than the shift, so this is (640 - 8) >> 1 = 316, and restart
        // becomes 324. The right and bottom cells run to the full width, taking any odd pixel:
        // width 641 makes them 317 px.
        int end = width - getSpacing() >> 1;
        int restart = end + getSpacing();
        int reend = width;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            switch (i) {
                case 0:
                    child.layout(start, start, end, end);
                    break;
                case 1:
                    child.layout(restart, start, reend, end);
                    break;
                case 2:
                    child.layout(start, restart, end, reend);
                    break;
                case 3:
                    child.layout(restart, restart, reend, reend);
                    break;
                default:
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        cellSize = widthSize >> 1;

        // The height ignores heightMeasureSpec to keep the grid square.
        int heightSize = widthSize;

        // EXACTLY 规格的尺寸部分减去间距，作为每个子 View 的尺寸
        int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY) - getSpacing();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child is measured, even those past the four slots onLayout fills.
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
