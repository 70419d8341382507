/*
 * Binds filter effects to fixed-width cells so that five fit across the screen. Each cell has a
 * square preview frame, a selection mark and a name label. The built-in normal filter shows a
 * local drawable, and other filters load their icon string as a URI.
 */
package com.quaronia.live.videoeditor.views.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemLiveBeautyBinding;

import org.jetbrains.annotations.NotNull;

import unnamed.DensityUtils;
import unnamed.FilterEffect;

public final class VideoFilterAdapter extends BaseQuickAdapter<FilterEffect, BaseViewHolder> {
    // Width of each item so that five fit across the screen after margins and spacing
    public final int itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(16) - DensityUtils.dp2px(8) * 5 - DensityUtils.dp2px(11)) / 5;

    public VideoFilterAdapter() {
        super(R.layout.item_live_beauty, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull FilterEffect item) {
        ItemLiveBeautyBinding binding = ItemLiveBeautyBinding.bind(holder.itemView);

        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = itemWidth;
        binding.getRoot().setLayoutParams(layoutParams);

        layoutParams = binding.frame.getLayoutParams();
        // The preview frame is forced square at the item width.
        layoutParams.width = layoutParams.height = itemWidth;
        binding.frame.setLayoutParams(layoutParams);

        // Both selection states are set on every bind, so recycled cells do not keep an old
        // selection.
        binding.ivSelect.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        binding.label.setSelected(item.isSelected());
        binding.label.setText(item.getName());
        // Normal filters skip URI loading; any other icon string is parsed as a URI as-is.
        if (item.isNormal()) {
            binding.avatar.setImageResource(R.drawable.filter_normal);
        } else {
            binding.avatar.setImageURI(Uri.parse(item.getIcon()));
        }
    }
}
