/*
 * Feeds a wrap-around list of LuckPlayItem cards. getItemCount reports a huge count whenever there
 * is data, and getItemViewType and getItem reduce each position modulo the data size. convert then
 * fills the image, the caption and a marker that shows only for special items.
 */
package com.quaronia.live.live.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemGashaponHBinding;
import com.quaronia.live.live.data.LuckPlayItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;

public final class GachaListAdapter extends BaseQuickAdapter<LuckPlayItem, BaseViewHolder> {
    public GachaListAdapter() {
        super(R.layout.item_gashapon_h, null);
    }

    // Endless list: positions wrap around the data.
    @Override
    public int getItemCount() {
        if (getData().isEmpty()) {
            return 0;
        }
        // With Integer.MAX_VALUE rows the list can scroll practically without end, while getItem
        // maps every position back into the real data.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // The header count is part of this modulus but not part of the one in getItem.
        int dataSize = getHeaderLayoutCount() + getData().size();
        if (dataSize <= 0) {
            return super.getItemViewType(0);
        }
        return super.getItemViewType(position % dataSize);
    }

    @Override
    @NotNull
    public LuckPlayItem getItem(int position) {
        // Example: with 4 items, position 10 maps to 10 % 4 = 2. getItemCount returns 0 for empty
        // data, which keeps this from running with size 0, where the modulus would throw
        // ArithmeticException.
        int newPosition = position % getData().size();
        Logger.log("LuckyAwardAdapter", "newPosition : " + newPosition);
        return getData().get(newPosition);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull LuckPlayItem item) {
        boolean is_shilian;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        com.quaronia.live.databinding.ItemGashaponHBinding binding = ItemGashaponHBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        binding.image.setImageURI(item.getPicUrl());
        View view = binding.ivShilian;
        Intrinsics.checkNotNullExpressionValue(view, "ivShilian");
        // Only special == 1 shows ivShilian; any other value hides it.
        if (item.getSpecial() == 1) {
            is_shilian = true;
        } else {
            is_shilian = false;
        }
        view.setVisibility(is_shilian ? View.VISIBLE : View.GONE);
        binding.caption.setText(item.getName());
    }
}
