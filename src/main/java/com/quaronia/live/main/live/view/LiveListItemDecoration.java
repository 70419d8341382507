/*
 * Sets per-item spacing in a grid RecyclerView from each child's adapter view type and, for the
 * two-column types, its span index. Offsets start at zero and only the matching case fills them,
 * so an unlisted type gets no spacing. A GridLayoutManager is required, because each child's
 * layout params are cast to the grid's type.
 */
package com.quaronia.live.main.live.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils;

public class LiveListItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the view type cannot be read, so outRect keeps the empty offsets set by
        // super.
        if (adapter == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);

        int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int viewType = adapter.getItemViewType(position);

        switch (viewType) {
            // Types 2 and 5 form two columns: the outer edge gets 16 dp and the inner edge 5 dp,
            // so neighbours sit 5 + 5 = 10 dp apart, which matches the 10 dp bottom gap. A span
            // index above 1 gets only the bottom gap.
            case 2:
            case 5:
                if (spanIndex == 0) {
                    left = DensityUtils.dp2px(16);
                    right = DensityUtils.dp2px(5);
                } else  if (spanIndex == 1) {
                    left = DensityUtils.dp2px(5);
                    right = DensityUtils.dp2px(16);
                }
                bottom = DensityUtils.dp2px(10);
                break;
            case 3:
                bottom = DensityUtils.dp2px(8);
                break;
            case 4:
                top = DensityUtils.dp2px(16);

                left = DensityUtils.dp2px(12);
                right = DensityUtils.dp2px(12);
                break;
            case 0:
                top = DensityUtils.dp2px(11);
                break;
            case 6:
                top = DensityUtils.dp2px(12);

                left = DensityUtils.dp2px(16);
                right = DensityUtils.dp2px(16);
                break;
            case 1:
                top = DensityUtils.dp2px(16);

                left = DensityUtils.dp2px(16);
                right = DensityUtils.dp2px(16);
                bottom = DensityUtils.dp2px(16);
                break;
        }
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = bottom;
    }
}
