/*
 * Lays out up to five children: a square cell at the top left, a cell filling the rest of that row
 * at the same height, and one row of three equal cells beneath. onMeasure sets cellSize and
 * bigCellSize from the width, measures the first five children exactly to their slots and sets the
 * height to bigCellSize + spacing + cellSize, which is 532 for width 640 and spacing 8. onLayout
 * reuses those sizes and places children by index. Children past the fifth are neither measured
 * nor placed.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

/**
 * @Description 5宫格
 */
public class GridViewFive extends BaseGridView {
    public static final String TAG = GridViewFive.class.getSimpleName();

    public GridViewFive(Context context) {
        this(context, null);
    }

    public GridViewFive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewFive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridView);
            setSpacing(a.getDimensionPixelSize(R.styleable.GridView_spacing, 0));
            a.recycle();
        }
    }

    public int cellSize = 0;
    public int bigCellSize = 0;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();

        // The sizes cached by onMeasure are used as they are; they are recomputed from the
        // measured width only while still 0.
        if (cellSize == 0) {
            cellSize = (width - (getSpacing() * 2)) / 3;
        }
        if (bigCellSize == 0) {
            bigCellSize = width * 316 / 640;
        }

        int top = bigCellSize + getSpacing();
        int bottom = top + cellSize;

        int left0 = 0;
        int left1 = cellSize + getSpacing();
        int left2 = left1 * 2;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            switch (i) {
                case 0:
                    child.layout(0, 0, bigCellSize, bigCellSize);
                    break;
                case 1:
                    // top doubles as the left edge because both equal bigCellSize + spacing.
                    child.layout(top, 0, width, bigCellSize);
                    break;
                case 2:
                    child.layout(left0, top, cellSize, bottom);
                    break;
                case 3:
                    child.layout(left1, top, left1 + cellSize, bottom);
                    break;
                case 4:
                    // Ending at the full width gives the division remainder to the last cell.
                    child.layout(left2, top, width, bottom);
                    break;
                default:
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        cellSize = (widthSize - (getSpacing() * 2)) / 3;

        bigCellSize = widthSize * 316 / 640;
        int heightSize = bigCellSize + cellSize + getSpacing();

        // Caps measuring at five children, the number of slots onLayout fills.
        int count = Math.min(getChildCount(), 5);
        int left2 = (cellSize + getSpacing()) * 2;
        for (int i = 0; i < count; i++) {
            int w;
            // The first two children share the big row's height, and the rest are small squares in
            // height.
            int h = i < 2 ? bigCellSize : cellSize;
            switch (i) {
                case 0:
                    w = bigCellSize;
                    break;
                case 1:
                    // For width 640 and spacing 8 this is 640 - 324 = 316, matching child 1's slot
                    // in onLayout.
                    w = widthSize - (bigCellSize + getSpacing());
                    break;
                case 4:
                    // 640 - 432 = 208 in the same example; with width 641 it is 209.
                    w = widthSize - left2;
                    break;
                default:
                    w = cellSize;
            }
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
