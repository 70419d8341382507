/*
 * Spaces the cells of a GridLayoutManager list and paints a vertical gradient band behind the row
 * that holds adapter position 0. getItemOffsets gives span 0 a 16dp outer left margin and every
 * other span a 16dp outer right margin, with 6dp on the inner sides and on top and bottom. onDraw
 * finds the attached view for position 0. It then fills a screen-wide rectangle with a two-color
 * gradient, from 12dp above that view down to its bottom. Only span index 0 counts as the left
 * column, so every other column gets the right-edge spacing.
 */
package com.quaronia.live.live.view.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;

import unnamed.DensityUtils;

/**
 * 网格样式的Decoration
 */
public class GridGradientItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast needs the RecyclerView to use GridLayoutManager. Other layout params throw
        // ClassCastException. getSpanIndex is the cell's column within its row, starting at 0.
        int index = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int left;
        int right;
        // Example with two columns: span 0 gets 16dp left and 6dp right, and span 1 gets 6dp left
        // and 16dp right. That leaves 12dp between the columns and 16dp at each outer edge.
        if (index == 0) {
            // left
            left = DensityUtils.dp2px(16);
            right = DensityUtils.dp2px(6);
        } else {
            // right
            left = DensityUtils.dp2px(6);
            right = DensityUtils.dp2px(16);
        }
        // Equal top and bottom insets put 12dp between rows and 6dp between the first or last row
        // and the list edge.
        int top = DensityUtils.dp2px(6);
        int bottom = DensityUtils.dp2px(6);
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = bottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Context context = parent.getContext();
        if (context == null || parent.getLayoutManager() == null) {
            return;
        }
        View child;
        try {
            // findViewByPosition returns null once position 0 is scrolled out and detached, so the
            // band is drawn only while the first item is on screen. Any exception here skips
            // drawing for this frame.
            child = parent.getLayoutManager().findViewByPosition(0);
        } catch (Exception e) {
            return;
        }
        if (child == null) {
            return;
        }
        int width = DensityUtils.getScreenWidth();
        int topOffset = DensityUtils.dp2px(12);
        // The band starts 12dp above the item, which covers its 6dp top offset and 6dp more.
        int top = child.getTop() - topOffset;
        int bottom = child.getBottom();
        Paint paint = new Paint();
        // The gradient is vertical because x stays at 0. It runs from the first color at top to
        // the second at bottom, and CLAMP holds the end colors outside that range. The rectangle's
        // width is the screen width, not the RecyclerView's width. A new Paint and Shader are made
        // on every draw pass.
        Shader shader = new LinearGradient(0, top,
                0, bottom,
                new int[]{context.getResources().getColor(R.color.live_room_back_color), context.getResources().getColor(R.color.live_invite_dialog_bg)},
                new float[]{0f, 1f}, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // 填充矩形范围
        c.drawRect(0, top, width, bottom, paint);
    }
}
