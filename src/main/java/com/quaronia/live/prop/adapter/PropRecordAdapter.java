/*
 * Binds each prop record row in a list: the date title, an icon chosen from the acquire type, an
 * optional name and the coin count. By implementing LoadMoreModule the adapter gets a load-more
 * module, so callers can append further pages of PropRecordItem to it.
 */
package com.quaronia.live.prop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.prop.data.PropRecordItem;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class PropRecordAdapter extends BaseQuickAdapter<PropRecordItem, BaseViewHolder> implements LoadMoreModule {
    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull PropRecordItem item) {
        holder.setText(R.id.date, item.dateTitle);
        // Only an acquireType equal to "2" picks the first icon; null or any other value falls to
        // the second.
        if (item.isAcquireTypeTwo()) {
            holder.setImageResource(R.id.prop_icon, R.drawable.svg_noble_privilege_qqshange);
        } else {
            holder.setImageResource(R.id.prop_icon, R.drawable.svg_consumer_purchase_type_free);
        }
        if (!TextUtils.isEmpty(item.name)) {
            holder.setText(R.id.prop_name, item.name);
            // setGone(false) shows the name again, which matters because a recycled row may have
            // been hidden by an earlier item that had no name.
            holder.setGone(R.id.prop_name, false);
        } else {
            holder.setGone(R.id.prop_name, true);
        }
        // Written as a plain integer, e.g. 150 shows "150" and an absent coin shows "0".
        holder.setText(R.id.coin, String.valueOf(item.coin));
    }

    public PropRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter baseQuickAdapter) {
        // Returns the module built by the interface's default method, with no extra setup.
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }
}
