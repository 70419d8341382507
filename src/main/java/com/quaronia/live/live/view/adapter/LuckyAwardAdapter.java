/*
 * Shows lucky-gift winners in a looping list. getItemCount reports a huge count whenever data
 * exists, and getItemViewType and getItem fold positions back into the data by modulo. convert
 * fills two avatars and three text views from a ShowItem.
 */
package com.quaronia.live.live.view.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemLuckyUsersBinding;
import com.quaronia.live.live.data.LuckyAwardData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;

public final class LuckyAwardAdapter extends BaseQuickAdapter<LuckyAwardData.ShowItem, BaseViewHolder> {
    public LuckyAwardAdapter() {
        super(R.layout.item_lucky_users, null);
    }

    // Endless list: positions wrap around the data.
    @Override
    public int getItemCount() {
        if (getData().isEmpty()) {
            return 0;
        }
        // Integer.MAX_VALUE rows let the list scroll as if it had no end.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        int dataSize = getHeaderLayoutCount() + getData().size();
        if (dataSize <= 0) {
            // Forcing the size to 1 avoids a modulo by zero, since position % 1 is always 0.
            dataSize = 1;
        }
        return super.getItemViewType(position % dataSize);
    }

    @Override
    @NotNull
    public LuckyAwardData.ShowItem getItem(int position) {
        // Example: with 5 items, position 12 gives 12 % 5 = 2. Empty data would throw here, but
        // getItemCount returns 0 in that case.
        int newPosition = position % getData().size();
        Logger.log("LuckyAwardAdapter", "newPosition : " + newPosition);
        return getData().get(newPosition);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull LuckyAwardData.ShowItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ItemLuckyUsersBinding binding = ItemLuckyUsersBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        binding.leftAvatar.setUri(Uri.parse(item.avatar));
        // The name and the amount sent share one text view, separated by a space.
        binding.scoreText.setText(item.name + " " + item.send);
        binding.rightAvatar.setUri(Uri.parse(item.giftUrl));
        binding.levelText.setText(item.get);
        // String.valueOf turns getNiceCoin into display text whatever its type.
        binding.nameText.setText(String.valueOf(item.getNiceCoin));
    }
}
