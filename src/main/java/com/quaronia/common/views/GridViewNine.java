/*
 * Arranges up to nine children as a 3×3 grid of equal square cells, with spacing between rows and
 * columns. onMeasure sets cellSize from the width, measures every child exactly to it and makes
 * the height equal the width. onLayout places the first nine children by index, reusing the same
 * offsets for rows and columns. Children past the ninth are measured but not placed.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

/**
 * @Description 9宫格
 */
public class GridViewNine extends BaseGridView {


    public GridViewNine(Context context) {
        this(context, null);
    }

    public GridViewNine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewNine(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Normally set by onMeasure; computed here only while still 0. With width
        // 640 and spacing 8, cellSize is 208, restart1 is 216 and restart2 is 432, so the last
        // cell ends at 640. With width 642, integer division leaves 2 px unused on the right and
        // at the bottom.
        if (cellSize == 0) {
            cellSize = (width - (getSpacing() * 2)) / 3;
        }

        int start = 0;
        int restart1 = cellSize + getSpacing();
        // Start of the third row and column; the grid is square, so one pair of offsets serves
        // both axes.
        int restart2 = restart1 * 2;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            switch (i) {
                case 0:
                    // Child i goes to column i % 3 and row i / 3, so case 5 is column 2, row 1.
                    child.layout(start, start, cellSize, cellSize);
                    break;
                case 1:
                    child.layout(restart1, start, restart1 + cellSize, cellSize);
                    break;
                case 2:
                    child.layout(restart2, start, restart2 + cellSize, cellSize);
                    break;
                case 3:
                    child.layout(start, restart1, cellSize, restart1 + cellSize);
                    break;
                case 4:
                    child.layout(restart1, restart1, restart1 + cellSize, restart1 + cellSize);
                    break;
                case 5:
                    child.layout(restart2, restart1, restart2 + cellSize, restart1 + cellSize);
                    break;
                case 6:
                    child.layout(start, restart2, cellSize, restart2 + cellSize);
                    break;
                case 7:
                    child.layout(restart1, restart2, restart1 + cellSize, restart2 + cellSize);
                    break;
                case 8:
                    child.layout(restart2, restart2, restart2 + cellSize, restart2 + cellSize);
                    break;
                default:
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Math.max stops a negative size when twice the spacing exceeds the width: width 10 and
        // spacing 8 give (10 - 16) / 3 = -2, which becomes 0.
        cellSize = Math.max(0, (widthSize - (getSpacing() * 2)) / 3);

        // The height equals the width whatever heightMeasureSpec says; the cells themselves cover
        // 3 × cellSize + 2 × spacing, which can be up to 2 px less.
        int heightSize = widthSize;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            childAt.measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(widthSize, heightSize);
    }


}
