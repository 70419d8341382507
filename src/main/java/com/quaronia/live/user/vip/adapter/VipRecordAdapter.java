/*
 * Binds VipRecordItem rows that show a title, a time, an optional description, and an amount whose
 * value, unit and icon depend on the record type. The load-more module lets the list page in more
 * records.
 */
package com.quaronia.live.user.vip.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.user.vip.data.VipRecordItem;

import org.jetbrains.annotations.NotNull;


public final class VipRecordAdapter extends BaseQuickAdapter<VipRecordItem, BaseViewHolder> implements LoadMoreModule {
    public VipRecordAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull VipRecordItem item) {
        holder.setText(2131364437, item.title);
        holder.setText(2131364829, item.time);
        // The description view is hidden when desc is null or empty and shown otherwise, so a
        // recycled row never keeps a stale visibility.
        if (!TextUtils.isEmpty(item.desc)) {
            holder.setText(2131364595, item.desc);
            holder.setGone(2131364595, false);
        } else {
            holder.setGone(2131364595, true);
        }

        // Type 1 shows vipNum with one unit string and icon, and every other type shows coinNum
        // with the other pair. For example, type 1 with vipNum "30" shows "30" followed by the
        // first unit string.
        String count = item.type == 1 ? item.vipNum : item.coinNum;
        String unit = getContext().getString(item.type == 1 ? 2131822139 : 2131822598);
        holder.setText(2131364865, count + unit);
        if (item.type == 1) {
            holder.setImageResource(2131362877, 2131231918);
        } else {
            holder.setImageResource(2131362877, 2131231901);
        }
    }

    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter adapter) {
        // Delegates to the interface's default implementation.
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }
}
