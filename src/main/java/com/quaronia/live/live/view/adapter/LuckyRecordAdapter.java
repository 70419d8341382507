/*
 * Fills one row per lucky-gift award record. Five text views show the sent value, the received
 * value, the coin amount, the text and the time. The gift picture is loaded only when giftUrl is
 * present.
 */
package com.quaronia.live.live.view.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemLuckyGfitRecordBinding;
import com.quaronia.live.live.data.LuckyAwardRecord;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LuckyRecordAdapter extends BaseQuickAdapter<LuckyAwardRecord.LuckyGiftUserAwardItem, BaseViewHolder> {
    public LuckyRecordAdapter() {
        super(R.layout.item_lucky_gfit_record, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull LuckyAwardRecord.LuckyGiftUserAwardItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ItemLuckyGfitRecordBinding binding = ItemLuckyGfitRecordBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        binding.fifthText.setText(item.send);
        binding.secondText.setText(item.get);
        // getNiceCoin goes through String.valueOf, so a numeric value shows as digits.
        binding.firstText.setText(String.valueOf(item.getNiceCoin));
        binding.thirdText.setText(item.text);
        binding.fourthText.setText(item.addTime);
        String giftUrl = item.giftUrl;
        // When giftUrl is null, the picture is not set in this bind.
        if (giftUrl != null) {
            // Any exception from parsing or setting the URI is printed, and the text views filled
            // above stay as set.
            try {
                binding.picture.setUri(Uri.parse(giftUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
