/*
 * Draws thin horizontal dividers under the cells of a GridLayoutManager list, inset at the list's
 * outer edges. getItemOffsets reserves 1px below each cell outside the last row. onDraw paints a
 * rectangle dividerHeight tall in a fixed color resource from each attached child's bottom edge.
 * Each segment is one column wide, and the first and last columns are shortened by 25dp and 26dp
 * at the outer side. Both methods cast the layout manager to GridLayoutManager, so any other
 * manager throws ClassCastException.
 */
package com.quaronia.live.live.view.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;

import unnamed.DensityUtils;

/**
 * 网格样式的Decoration
 */
public class MoreControlItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint dividerPaint = new Paint();
    /**
     * Divider thickness in pixels, converted from 0.5dp once in the constructor. The paint is
     * configured once and reused on every draw.
     */
    public final float dividerHeight;

    public MoreControlItemDecoration(Context context) {
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.black_14_per));

        dividerHeight = DensityUtils.dp2px(0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This is the adapter item count, not the number of attached child views.
        int titlePr = state.getItemCount();
        // The cast runs before the null check, so a non-grid manager throws here instead of
        // returning.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // 每行的列数
        int spanCount = layoutManager.getSpanCount();
        // 当前表格是ROW行COLUMN列
        int position = parent.getChildAdapterPosition(view);

        // An item gets no bottom offset when position / spanCount equals (itemCount - 1) / spanCount;
        // all others reserve 1px.
        if (((titlePr - 1) / spanCount) == (position / spanCount)) {
            //最后一行
            outRect.bottom = 0;
        } else {
            // Example: 7 items and 3 spans give a last-row index of (7-1)/3 = 2. Position 6 gets
            // 0, and positions 0 to 5 reserve 1px.
            outRect.bottom = 1;
        }
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //获取图层中交错摆放item的数量
        int count = parent.getChildCount();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        //每行所交错摆放的item的数量，这个数使我们自己设定的
        int spanCount = layoutManager.getSpanCount();
        // One column's share of the padded width. Example: width 1080 with no padding and 4 spans
        // gives 270px per segment.
        int dividerWidth = (parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd()) / spanCount;

        for (int i = 0; i < count; i++) {
            // Only attached children are visited, so dividers are drawn for visible rows only.
            // Each child paints the segment under its own column, and the last row is included
            // because onDraw does not check for it.
            View item = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(item);
            float left;
            float right;
            // The column comes from the adapter position, so it matches the layout only when each
            // item takes one span.
            int columnIndex = position % spanCount;
            if (columnIndex == 0) {
                // left
                left = parent.getPaddingLeft() + DensityUtils.dp2px(25);
                right = parent.getPaddingLeft() + dividerWidth;
            } else if (columnIndex == spanCount - 1) {
                // right
                left = parent.getPaddingLeft() + columnIndex * dividerWidth;
                // The last column's segment ends 26dp short of the right padding edge instead of
                // at a computed column boundary.
                right = parent.getWidth() - parent.getPaddingRight() - DensityUtils.dp2px(26);
            } else {
                // center
                left = parent.getPaddingLeft() + columnIndex * dividerWidth;
                // Middle columns cover exactly their own column slot with no inset.
                right = left + dividerWidth;
            }
            // top
            float top = item.getBottom();
            // bottom
            float bottom = item.getBottom() + dividerHeight;
            // 填充矩形范围
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
