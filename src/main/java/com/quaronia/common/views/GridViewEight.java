/*
 * Lays out up to eight children in fixed slots: a square cell at the top left, a cell filling the
 * rest of that row at the same height, and two rows of three equal cells beneath, with spacing
 * between them. onMeasure derives cellSize and bigCellSize from the width, measures each of the
 * first eight children exactly to its slot and sets a height from the width alone. onLayout
 * recomputes the same sizes from the measured width and places each child by index. Children past
 * the eighth are neither measured nor placed.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

/**
 * @Description 8宫格
 */
public class GridViewEight extends BaseGridView {

    public GridViewEight(Context context) {
        this(context, null);
    }

    public GridViewEight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static final String TAG = GridViewEight.class.getSimpleName();

    public GridViewEight(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Sizes are recomputed from the current width on every pass. With width 640 and spacing 8,
        // cellSize is (640 - 16) / 3 = 208 and bigCellSize is 316.
        cellSize = (width - (getSpacing() * 2)) / 3;
        bigCellSize = width * 316 / 640;

        // The first small row starts one gap below the big cell: 316 + 8 = 324 for width 640 and
        // spacing 8.
        int top = bigCellSize + getSpacing();
        int bottom = top + cellSize;

        int left0 = 0;
        int left1 = cellSize + getSpacing();
        // Third column start, 2 × (208 + 8) = 432 in the same example.
        int left2 = left1 * 2;

        // The second small row sits another cellSize plus spacing lower: 324 + 208 + 8 = 540.
        int top_ = bigCellSize + getSpacing() * 2 + cellSize;
        int bottom_ = top_ + cellSize;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            switch (i) {
                case 0:
                    child.layout(0, 0, bigCellSize, bigCellSize);
                    break;
                case 1:
                    // The left edge reuses top because both equal bigCellSize + spacing, so the
                    // gap beside the big cell matches the gap below it.
                    child.layout(top, 0, width, bigCellSize);
                    break;
                case 2:
                    child.layout(left0, top, cellSize, bottom);
                    break;
                case 3:
                    child.layout(left1, top, left1 + cellSize, bottom);
                    break;
                case 4:
                    // The right edge is the full width, so the third column absorbs the division
                    // remainder. Width 641 gives cellSize 208, but this cell is 209 px wide.
                    child.layout(left2, top, width, bottom);
                    break;
                case 5:
                    child.layout(left0, top_, cellSize, bottom_);
                    break;
                case 6:
                    child.layout(left1, top_, left1 + cellSize, bottom_);
                    break;
                case 7:
                    child.layout(left2, top_, width, bottom_);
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
        // The height ignores heightMeasureSpec; width 640 and spacing 8 give 316 + 2 × 216 = 748.
        int heightSize = bigCellSize + (cellSize + getSpacing()) * 2;

        int count = getChildCount();
        for (int i = 0; i < count && i < 8; i++) {
            int w = cellSize;
            int h = cellSize;
            if (i == 0) {
                w = bigCellSize;
                h = bigCellSize;
            } else if (i == 1) {
                // Matches the 324..640 slot onLayout gives child 1, which is 316 px in the same
                // example.
                w = widthSize - bigCellSize - getSpacing();
                h = bigCellSize;
            } else if (i == 4 || i == 7) {
                // Cells 4 and 7 get the same remainder-absorbing width they receive in onLayout.
                w = widthSize - (cellSize + getSpacing()) * 2;
            }
            // Math.max clamps negative sizes, which arise when twice the spacing exceeds the
            // width.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
