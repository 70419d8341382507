/*
 * Adds fixed spacing around RecyclerView items, with the option of leaving the last item without
 * any.
 */
package com.quaronia.live.live.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean includeLast;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * Arguments run top, left, bottom, right, which differs from the field order.
     */
    public SpaceItemDecoration(int top, int left, int bottom, int right, boolean includeLast) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.includeLast = includeLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (includeLast) {
            outRect.top = top;
            outRect.left = left;
            outRect.bottom = bottom;
            outRect.right = right;
        } else if (position != parent.getAdapter().getItemCount() - 1) {
            outRect.top = top;
            outRect.left = left;
            outRect.bottom = bottom;
            outRect.right = right;
        }
    }

}
