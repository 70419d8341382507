/*
 * Binds each string item into a single text view of a fixed row layout, using BaseQuickAdapter
 * with no initial data.
 */
package com.quaronia.live.views.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public final class ListBottomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ListBottomAdapter() {
        super(2131558883, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull String item) {
        ((TextView) holder.getView(2131364530)).setText(item);

    }
}
