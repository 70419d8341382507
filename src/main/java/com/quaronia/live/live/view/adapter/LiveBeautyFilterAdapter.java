/*
 * Lays out beauty filter choices as equal square tiles. The constructor computes one width from
 * the display, and convert applies it to the tile and its frame. convert also marks the selected
 * tile and loads the name string and icon from the item's resource ids.
 */
package com.quaronia.live.live.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemLiveBeautyBinding;

import org.jetbrains.annotations.NotNull;

import unnamed.BeautyFilterItem;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LiveBeautyFilterAdapter extends BaseQuickAdapter<BeautyFilterItem, BaseViewHolder> {
    public final int itemWidth;

    public LiveBeautyFilterAdapter() {
        super(R.layout.item_live_beauty, null);
        // Five square items per row after paddings and spacings.
        this.itemWidth = (((DensityUtils.getDisplayWidth() - DensityUtils.dp2px(16)) - (DensityUtils.dp2px(8) * 5)) - DensityUtils.dp2px(11)) / 5;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull BeautyFilterItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        com.quaronia.live.databinding.ItemLiveBeautyBinding binding = ItemLiveBeautyBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = this.itemWidth;
        binding.getRoot().setLayoutParams(layoutParams);
        // The frame gets the same value for width and height, which keeps the preview square.
        ViewGroup.LayoutParams frameParam = binding.frame.getLayoutParams();
        frameParam.width = this.itemWidth;
        frameParam.height = this.itemWidth;
        binding.frame.setLayoutParams(frameParam);
        View view = binding.ivSelect;
        Intrinsics.checkNotNullExpressionValue(view, "ivSelect");
        // Both the check mark and the label's selected state follow item.selected, so a change in
        // selection shows only after the row is rebound.
        view.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        binding.label.setSelected(item.selected);
        binding.label.setText(getContext().getString(item.getNameRes()));
        binding.avatar.setImageResource(item.getIconRes());
    }
}
