/*
 * Lays out up to seven children: a full-width cell on top with height bigCellSize, then two rows
 * of three equal cells. onMeasure sets cellSize and bigCellSize from the width, measures child 0
 * at full width by bigCellSize and children 1 to 6 as cellSize squares, and sets the height to
 * bigCellSize + 2 × (cellSize + spacing). onLayout reuses the cached sizes to place children by
 * index. Children past the seventh are neither measured nor placed.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

/**
 * @Description 7宫格
 */
public class GridViewSeven extends BaseGridView {

    public GridViewSeven(Context context) {
        this(context, null);
    }

    public static final String TAG = GridViewSeven.class.getSimpleName();

    public GridViewSeven(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewSeven(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Normally set by onMeasure; computed here only while still 0. With width 640 and spacing
        // 8, cellSize is 208 and bigCellSize is 316, so the rows span 324 to 532 and 540 to 748.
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
                    // The top cell spans the whole width at bigCellSize height, matching how
                    // onMeasure measured it.
                    child.layout(0, 0, width, bigCellSize);
                    break;
                case 1:
                    child.layout(left0, top, cellSize, bottom);
                    break;
                case 2:
                    child.layout(left1, top, left1 + cellSize, bottom);
                    break;
                case 3:
                    // This cell ends at left2 + cellSize rather than the width, so remainder
                    // pixels stay empty on the right; width 641 still ends the cells at 640.
                    child.layout(left2, top, left2 + cellSize, bottom);
                    break;
                case 4:
                    // The second row shifts both edges down by another cellSize plus spacing.
                    child.layout(left0, top + cellSize + getSpacing(), cellSize, bottom + cellSize + getSpacing());
                    break;
                case 5:
                    child.layout(left1, top + cellSize + getSpacing(), left1 + cellSize, bottom + cellSize + getSpacing());
                    break;
                case 6:
                    child.layout(left2, top + cellSize + getSpacing(), left2 + cellSize, bottom + cellSize + getSpacing());
                    break;
                default:
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        cellSize = Math.max(0, (widthSize - (getSpacing() * 2)) / 3);

        bigCellSize = widthSize * 316 / 640;
        // Width 640 and spacing 8 give 316 + 416 + 16 = 748, the bottom of the second row in
        // onLayout.
        int heightSize = bigCellSize + (cellSize) * 2 + getSpacing() * 2;

        // Child 0 gets the banner spec on its own, so the guard avoids reading a child that is not
        // there.
        if (getChildCount() > 0) {
            View childAt = getChildAt(0);
            childAt.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bigCellSize, MeasureSpec.EXACTLY));
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        // Starts at 1 because child 0 is already measured, and stops after child 6, the last slot
        // onLayout fills.
        for (int i = 1; i < getChildCount() && i <= 6; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

}
