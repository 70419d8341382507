/*
 * Binds FilterConfig items into square cells sized so that five fit across the screen. A selected
 * config shows the check view and the selected label state. The first position always shows the
 * iconOriginal view; every other position shows a filter icon loaded from the config's icon URL.
 */
package com.quaronia.live.editor.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemPhotoFilterBinding;

import org.jetbrains.annotations.NotNull;

import unnamed.DensityUtils;
import unnamed.FilterConfig;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoFilterDialogAdapter extends BaseQuickAdapter<FilterConfig, BaseViewHolder> {
    /**
     * Screen width minus 16dp, five 8dp gaps and 11dp, divided by five. For example, at width 1080
     * with 3px per dp: (1080-48-120-33)/5 = 175.
     */
    public final int itemSize = ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(16)) - (DensityUtils.dp2px(8) * 5) - DensityUtils.dp2px(11)) / 5;

    public PhotoFilterDialogAdapter() {
        super(R.layout.item_photo_filter, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull FilterConfig filterConfig) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(filterConfig, "item");
        ItemPhotoFilterBinding bind = ItemPhotoFilterBinding.bind(baseViewHolder.itemView);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        ViewGroup.LayoutParams layoutParams = bind.getRoot().getLayoutParams();
        // Only the root's width is fixed; the inner container is made square.
        layoutParams.width = this.itemSize;
        bind.getRoot().setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = bind.container.getLayoutParams();
        layoutParams2.height = this.itemSize;
        layoutParams2.width = this.itemSize;
        bind.container.setLayoutParams(layoutParams2);
        View view = bind.ivSelect;
        Intrinsics.checkNotNullExpressionValue(view, "ivSelect");
        view.setVisibility(filterConfig.isSelected() ? View.VISIBLE : View.GONE);
        bind.label.setSelected(filterConfig.isSelected());
        bind.label.setText(filterConfig.getName());
        // Chosen by layout position, not by the config's content, so whatever item sits first gets
        // the original icon and no icon URL is loaded for it.
        if (baseViewHolder.getLayoutPosition() == 0) {
            View view2 = bind.iconFilter;
            Intrinsics.checkNotNullExpressionValue(view2, "iconFilter");
            view2.setVisibility(View.GONE);
            View view3 = bind.iconOriginal;
            Intrinsics.checkNotNullExpressionValue(view3, "iconOriginal");
            view3.setVisibility(View.VISIBLE);
            return;
        }
        View view4 = bind.iconFilter;
        Intrinsics.checkNotNullExpressionValue(view4, "iconFilter");
        view4.setVisibility(View.VISIBLE);
        View view5 = bind.iconOriginal;
        Intrinsics.checkNotNullExpressionValue(view5, "iconOriginal");
        view5.setVisibility(View.GONE);
        bind.iconFilter.setUri(Uri.parse(filterConfig.getIconUrl()));
    }
}
