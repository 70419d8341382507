/*
 * Draws a one-pixel horizontal divider below each RecyclerView item whose layout position is at or
 * past dividerStart. getItemOffsets reserves one pixel of bottom space for those items, and onDraw
 * paints the divider drawable into exactly that space for every child currently attached. Each
 * divider runs from the list's left padding plus dividerPadding to the list's width minus its
 * right padding. The drawable comes either from a given resource id or from the theme's
 * android:listDivider attribute.
 */
package com.quaronia.common.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils;

public class CustomRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The single theme attribute read by the three-argument constructor; index 0 of the styled
     * array refers to it.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public Drawable divider;
    public int dividerStart = 0;
    /**
     * Default left inset of 16dp converted to pixels; both constructors overwrite it with their
     * own argument.
     */
    public int dividerPadding = DensityUtils.dpToPx(16f);

    public CustomRecyclerViewItemDecoration(Context context, int resId, int dividerStart, int dividerPadding) {
        divider = ContextCompat.getDrawable(context, resId);
        this.dividerStart = dividerStart;
        this.dividerPadding = dividerPadding;
    }

    public CustomRecyclerViewItemDecoration(Context context, int start, int padding) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray is recycled right after the drawable is read, as the framework requires
        // for obtained styled attributes.
        styledAttributes.recycle();
        dividerStart = start;
        dividerPadding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildLayoutPosition(view);
        // Example: with dividerStart 2, items at positions 0 and 1 get no offset, while position 2
        // onward get one pixel at the bottom.
        if (index >= dividerStart) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + dividerPadding;
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Children whose list position is before dividerStart are skipped, matching
        // getItemOffsets.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (parent.getChildLayoutPosition(child) < dividerStart) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider begins just below the child's bottom margin, which is where the
            // one-pixel inset from getItemOffsets is laid out.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + 1;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
