/*
 * Shows each LiveGiftInfo.SendNumItem as an item_group_send row whose text is the item's value.
 * The first row gets a selector background and the others a plain color.
 */
package com.quaronia.live.live.gift.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemGroupSendBinding;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ContinuousListAdapter extends BaseQuickAdapter<LiveGiftInfo.SendNumItem, BaseViewHolder> {
    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull LiveGiftInfo.SendNumItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        ItemGroupSendBinding binding = ItemGroupSendBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");

        binding.sendText.setText(String.valueOf(item.value));

        // Set background based on position
        if (holder.getLayoutPosition() == 0) {
            binding.container.setBackgroundResource(R.drawable.bg_gift_topright_selector);
        } else {
            binding.container.setBackgroundResource(R.color.black_60);
        }

        // Selection is taken from item.first on every bind, so a reused row never keeps an old
        // selected state.
        binding.getRoot().setSelected(item.first);
    }

    public ContinuousListAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.item_group_send, null);
    }
}
