/*
 * Lays out up to three children as one wide cell on top and two equal squares side by side below
 * it, in a view whose height is seven sixths of its width. onMeasure computes halfWidth and the
 * top cell's height from the width and spacing, and measures the children to those exact sizes.
 * onLayout repeats the height arithmetic from the measured width and reads halfWidth to position
 * the children. Children past the third are neither measured nor laid out.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

/**
 * Desc: 3图
 *
 */
public class GridViewThree extends BaseGridView {
    /**
     * Recomputed from the width on every measure.
     */
    public int halfWidth = 0;

    public GridViewThree(Context context) {
        this(context, null, 0);
    }

    public GridViewThree(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewThree(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridView);
            // Spacing comes from the GridView_spacing attribute, or 0 if unset. It separates the
            // top cell from the bottom row, and the two bottom squares from each other.
            spacing = a.getDimensionPixelSize(R.styleable.GridView_spacing, 0);
            a.recycle();
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        // Height is 7/6 of the width. The top cell spans the full width and the two bottom cells
        // share one row. Example: width 600 and spacing 6 give height 700, halfWidth 297 and
        // bigCellHeight 397.
        int height = (int) (width * 7f / 6f);
        if (halfWidth == 0) {
            // Shift binds looser than subtraction, so this is (width - spacing) / 2 rounded down.
            // It only runs if halfWidth is still 0.
            halfWidth = width - spacing >> 1;
        }
        int bigCellHeight = height - spacing - halfWidth;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            switch (i) {
                case 0:
                    child.layout(0, 0, width, bigCellHeight);
                    break;
                case 1:
                    child.layout(0, spacing + bigCellHeight, halfWidth, height);
                    break;
                case 2:
                    // The right square stretches to the full width, so it takes the pixel lost
                    // when width - spacing is odd: width 601 and spacing 6 make it 298 wide
                    // against 297 on the left.
                    child.layout(halfWidth + spacing, spacing + bigCellHeight, width, height);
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
        int height = (int) (width * 7f / 6f);
        halfWidth = width - spacing >> 1;
        int bigHeight = height - spacing - halfWidth;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            switch (i) {
                case 0:
                    //宽+高
                    childView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(Math.max(0, bigHeight), MeasureSpec.EXACTLY));
                    break;
                case 1:
                    //左下
                case 2:
                    //右下
                    //正方形
                    int halfSpec = MeasureSpec.makeMeasureSpec(Math.max(0, halfWidth), MeasureSpec.EXACTLY);
                    childView.measure(halfSpec, halfSpec);
                    break;
                default:
                    break;
            }
        }
        setMeasuredDimension(width, height);
    }

}
