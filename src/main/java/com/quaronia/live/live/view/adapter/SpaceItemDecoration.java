/*
 * Adds a 28dp gap below each row of a RecyclerView except the last row, with no left, top or right
 * offset.
 */
package com.quaronia.live.live.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 除最后一项外，每项底部都留出间距
        final int currentPosition = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the count is 0, so totalCount - 1 is -1, and only a view whose adapter
        // position is NO_POSITION (-1) gets no gap.
        final int totalCount = adapter == null ? 0 : adapter.getItemCount();

        outRect.left = outRect.top = outRect.right = 0;
        // For example, with 5 items the row at position 4 gets a bottom offset of 0, and rows 0 to
        // 3 get 28dp converted to pixels.
        if(currentPosition == totalCount - 1 ){
            outRect.bottom = 0;
        }else {
            outRect.bottom = DensityUtils.dp2px(28.0f);
        }
    }
}
