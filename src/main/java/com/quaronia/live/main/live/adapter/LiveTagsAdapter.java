/*
 * Binds selectable live tag chips, each showing its name in a selected or unselected text color.
 * Horizontal padding depends on the language check and on the name's length.
 */
package com.quaronia.live.main.live.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LiveSecondTagData;
import com.quaronia.live.databinding.ItemLiveTagBinding;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LanguageUtils;
import unnamed.DensityUtils;

public final class LiveTagsAdapter extends BaseQuickAdapter<LiveSecondTagData, BaseViewHolder> {
    public LiveTagsAdapter() {
        super(R.layout.item_live_tag, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull LiveSecondTagData liveSecondTagData) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(liveSecondTagData, "item");
        ItemLiveTagBinding binding = ItemLiveTagBinding.bind(baseViewHolder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        binding.tagText.setText(liveSecondTagData.name.getStr());
        // The color is chosen from selected on every bind, so a changed selection shows once the
        // row is rebound.
        int color = ContextCompat.getColor(getContext(), liveSecondTagData.selected ? 2131099834 : 2131099959);
        binding.tagText.setTextColor(color);
        // Short tags get wider padding when the language check passes.
        if (LanguageUtils.isChinese()) {
            // Length counts chars: a two-char name gets 23dp on each side and a three-char name
            // gets 10dp. Every branch sets padding, so a recycled chip does not keep the wider
            // value.
            if (liveSecondTagData.name.getStr().length() <= 2) {
                binding.tagText.setPadding(DensityUtils.dpToPx(23.0f), 0, DensityUtils.dpToPx(23.0f), 0);
            } else {
                binding.tagText.setPadding(DensityUtils.dpToPx(10.0f), 0, DensityUtils.dpToPx(10.0f), 0);
            }
        } else {
            binding.tagText.setPadding(DensityUtils.dpToPx(10.0f), 0, DensityUtils.dpToPx(10.0f), 0);
        }
    }
}
