/*
 * Splits a fixed horizontal and vertical gap among the cells of a GridLayoutManager grid so that
 * every column and every row loses the same amount of space. Each cell's left/right and top/bottom
 * insets are fractions of the spacing chosen by its column and row. The inset on one side of a gap
 * plus the inset on the other side adds up to the full spacing. There are no offsets when the
 * adapter is missing or empty, the layout manager is missing, or the layout manager is not a
 * GridLayoutManager.
 */
package com.quaronia.live.live.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    @NotNull
    public final String tag = "GridItemDecoration";
    /**
     * Spacing values are in pixels and are truncated to int when applied. The single-argument
     * constructor uses one value for both directions.
     */
    public float horizontalSpacing;
    public float verticalSpacing;

    public GridItemDecoration(float spacing) {
        this.horizontalSpacing = spacing;
        this.verticalSpacing = spacing;
    }

    public GridItemDecoration(float horizontalSpacing, float verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int dataSize = adapter.getItemCount();
        int row = 0;
        // dataSize为0, 返回.
        if (dataSize == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof GridLayoutManager) {
            int itemPosition = parent.getChildAdapterPosition(view);
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // column and row start at 1 and come from the adapter position. The math therefore
            // matches the layout only when each item occupies one span. Example: spanCount 3,
            // position 4 gives column 2, row 2.
            int column = itemPosition % spanCount + 1;
            // row2 is the total number of rows, dataSize divided by spanCount rounded up. Example:
            // 7 items over 3 spans gives 3 rows.
            int row2 = dataSize % spanCount == 0 ? dataSize / spanCount : dataSize / spanCount + 1;
            row = itemPosition / spanCount + 1;

            // Example with spacing 30 and 3 columns: column 1 gets 0 left and 20 right, column 2
            // gets 10 and 10, and column 3 gets 20 and 0. Each gap is 20+10=30, and every cell
            // gives up 20 in total.
            outRect.left = (int)(horizontalSpacing * (column - 1) / spanCount);
            outRect.right = (int)(horizontalSpacing * (spanCount - column) / spanCount);
            // Rows use the same scheme with the total row count as divisor. Example with 3 rows
            // and spacing 30: row 1 gets 0 top and 20 bottom, row 2 gets 10 and 10, and row 3 gets
            // 20 and 0.
            outRect.top = (int)(verticalSpacing * ((float)(row - 1)) / row2);
            outRect.bottom = (int)(verticalSpacing * (row2 - row) / row2);

        }
    }
}
