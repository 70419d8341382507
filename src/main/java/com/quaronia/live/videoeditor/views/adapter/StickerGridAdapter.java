/*
 * Shows each sticker as a grid cell, loading the entry's small preview image into the bound image
 * view.
 */
package com.quaronia.live.videoeditor.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.StickerEntity;
import com.quaronia.live.databinding.ItemStickerBinding;

import org.jetbrains.annotations.NotNull;

public final class StickerGridAdapter extends BaseQuickAdapter<StickerEntity, BaseViewHolder> {
    public StickerGridAdapter() {
        super(R.layout.item_sticker, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull StickerEntity item) {
        ItemStickerBinding binding = ItemStickerBinding.bind(holder.itemView);

        // Only the small preview is loaded here; the full sticker file path is used elsewhere.
        binding.sticker.setImageURI(item.smallPic);
    }
}
