/*
 * Item decoration that gives every row of a RecyclerView the value DensityUtils.dp2px returns for
 * 4 above and below, and no side offsets. Two neighbouring rows are therefore separated by twice
 * that value.
 */
package com.quaronia.live.settings.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionGroupView$initViews$1 extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        // Each check throws at once, naming the parameter, if a null argument is passed.
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        outRect.top = DensityUtils.dp2px(4);
        outRect.bottom = DensityUtils.dp2px(4);
        outRect.left = 0;
        outRect.right = 0;
    }
}
