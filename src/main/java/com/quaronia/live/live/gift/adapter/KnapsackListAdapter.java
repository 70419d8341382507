/*
 * Binds each backpack PropShopItem to a row. The row shows the icon from its URL, the name, a
 * count label only while the item is in use, a formatted remaining-days text, and a background
 * chosen by selected.
 */
package com.quaronia.live.live.gift.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.databinding.ViewPropTableItemBinding;
import com.quaronia.live.prop.data.PropShopItem;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class KnapsackListAdapter extends BaseQuickAdapter<PropShopItem, BaseViewHolder> {

    public KnapsackListAdapter() {
        super(2131559257);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull PropShopItem item) {
        // The binding is created from itemView on each bind rather than kept in the holder.
        ViewPropTableItemBinding binding = ViewPropTableItemBinding.bind(helper.itemView);
        binding.image.setUri(Uri.parse(item.icon));
        binding.titleText.setText(item.name);
        if (item.isUsing()) {
            binding.countText.setVisibility(View.VISIBLE);
        } else {
            binding.countText.setVisibility(View.GONE);
        }
        TextView textView = binding.priceText;
        String string = getContext().getString(2131822023);
        // lastDay is the only argument filling the format string read from resources; copying the
        // one-element array gives the same single varargs argument.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(item.lastDay)}, 1));
        textView.setText(format);
        // The background is reset on every bind, so a recycled row shows the current item's
        // selected flag.
        helper.itemView.setBackgroundResource(item.selected ? 2131231718 : 2131231717);
    }
}
