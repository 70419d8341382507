/*
 * Adds edgeSpacing pixels to the left of the first item and to the right of the last item of the
 * RecyclerView, leaving every other offset untouched.
 */
package com.quaronia.live.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FilterEditPanelDecoration extends RecyclerView.ItemDecoration {

    // 左右的边距
    public int edgeSpacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int index = parent.getChildAdapterPosition(view);


        // 首项左侧、末项右侧各一个边距
        if (index == 0) {
            outRect.left = edgeSpacing;
        }
        // A one-item list gets both margins, because position 0 is also the last position.
        if (index == parent.getAdapter().getItemCount() - 1) {
            outRect.right = edgeSpacing;
        }
    }
}
