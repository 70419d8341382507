/*
 * Binds each description string into one list row, choosing the row icon from the mode given to
 * the constructor.
 */
package com.quaronia.live.user.teenagers.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.databinding.ItemYoungDescribeBinding;

import org.jetbrains.annotations.NotNull;

public final class TeenagerDescribeAdapter extends BaseQuickAdapter<StringWithLan, BaseViewHolder> {

    public final boolean youngMode;

    public TeenagerDescribeAdapter(boolean youngMode) {
        // The adapter starts with no items, so rows only appear once data is supplied to it later.
        super(R.layout.item_young_describe, null);
        this.youngMode = youngMode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull StringWithLan item) {
        ItemYoungDescribeBinding binding = ItemYoungDescribeBinding.bind(holder.itemView);
        // The flag is fixed at construction, so every row in one adapter shows the same one of two
        // drawable ids.
        if (youngMode) {
            binding.icon.setImageResource(2131232142);
        } else {
            binding.icon.setImageResource(2131230881);
        }
        binding.descriptionText.setText(item.getStr());
    }
}
