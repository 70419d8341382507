/*
 * Shows a list of transactions, each row displaying the item's note plus a marker that is visible
 * only on the row whose id equals currentId. The marker is recomputed on every bind, so a new
 * value set through setCurrentId reaches only rows bound after the call.
 */
package com.quaronia.live.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemLiveTransactionBinding;
import com.quaronia.live.shop.data.LiveTransaction;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LiveTransactionAdapter extends BaseQuickAdapter<LiveTransaction, BaseViewHolder> {
    /**
     * Defaults to 0, so an item whose id is 0 shows the marker before any id has been set.
     */
    public long currentId;

    public LiveTransactionAdapter() {
        super(R.layout.item_live_transaction);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,@NotNull LiveTransaction item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        ItemLiveTransactionBinding binding = ItemLiveTransactionBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");

        binding.valueText.setText(item.note);

        View labelText = binding.tvCur;
        Intrinsics.checkNotNullExpressionValue(labelText, "tvCur");
        labelText.setVisibility(currentId == item.id ? View.VISIBLE : View.GONE);
    }

    public final void setCurrentId(long currentId) {
        this.currentId = currentId;
    }
}
