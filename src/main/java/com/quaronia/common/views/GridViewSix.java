/*
 * Lays out up to six children in a square three-by-three grid whose side equals the width the
 * parent offers. onMeasure derives a small cell size and a big cell size from the width and
 * spacing, then measures child 0 as a big square and every other child as a small one. onLayout
 * reads those fields to place child 0 over the top-left two-by-two block, children 1 and 2 down
 * the right column, and children 3 to 5 along the bottom row.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

/**
 * Desc: 6图
 *
 */
public class GridViewSix extends BaseGridView {
    public static final String TAG = GridViewSix.class.getSimpleName();

    /**
     * cellSize and bigCellSize are recomputed from the width on every measure.
     */
    public int bigCellSize = 0;
    public int cellSize = 0;

    public GridViewSix(Context context) {
        this(context, null, 0);
    }

    public GridViewSix(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewSix(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            // Overrides spacing with the GridView_spacing attribute, or 0 when the layout leaves
            // it out, and recycles the array right after.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridView);
            spacing = a.getDimensionPixelSize(R.styleable.GridView_spacing, 0);
            a.recycle();
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        // Recomputes the sizes only when cellSize is still 0, using the same formulas as
        // onMeasure.
        if (cellSize == 0) {
            cellSize = Math.max(0, (width - (spacing * 2)) / 3);
        }
        if (bigCellSize == 0 && cellSize > 0) {
            bigCellSize = cellSize * 2 + spacing;
        }
        int size = cellSize;

        // These are the column and row offsets. Example: width 306 and spacing 3 give cellSize
        // 100, bigCellSize 203, secondLine 103, thirdPosition 206 and thirdLine 306, so child 4
        // spans 103 to 203 and child 5 ends at the right edge.
        int secondPosition = 0;
        int secondLine = secondPosition + size + spacing;
        int thirdPosition = secondLine + size + spacing;
        int thirdLine = thirdPosition + size;

        final int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            switch (index) {
                case 0:
                    child.layout(0, 0, bigCellSize, bigCellSize);
                    break;
                case 1:
                    child.layout(thirdPosition, 0, thirdLine, size);
                    break;
                case 2:
                    child.layout(thirdPosition, secondLine, thirdLine, secondLine + size);
                    break;
                case 3:
                    child.layout(0, thirdPosition, size, thirdLine);
                    break;
                case 4:
                    child.layout(secondLine, thirdPosition, secondPosition + 2 * size + spacing, thirdLine);
                    break;
                case 5:
                    child.layout(thirdPosition, thirdPosition, thirdPosition + size, thirdLine);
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
        cellSize = Math.max(0, (width - (spacing * 2)) / 3);
        bigCellSize = cellSize > 0 ? cellSize * 2 + spacing : 0;

        final int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            int childSize = index == 0 ? bigCellSize : cellSize;
            int childSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
            getChildAt(index).measure(childSpec, childSpec);
        }

        // The view is always square, whatever height spec the parent gave.
        setMeasuredDimension(width, width);
    }
}
