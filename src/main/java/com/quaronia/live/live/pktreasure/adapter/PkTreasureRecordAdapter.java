/*
 * Binds record items to rows whose layout the caller chooses, filling a prize name, title,
 * subtitle and image for each row. Implementing LoadMoreModule adds the list library's load-more
 * support, so the list can request further pages as it scrolls.
 */
package com.quaronia.live.live.pktreasure.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.pktreasure.data.PkTreasureRecordItem;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class PkTreasureRecordAdapter extends BaseQuickAdapter<PkTreasureRecordItem, BaseViewHolder> implements LoadMoreModule {
    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull PkTreasureRecordItem item) {
        holder.setText(R.id.prize_name, item.prizeName);
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.subtitle, item.subtitle);
        if (!TextUtils.isEmpty(item.showImage)) {
            ((RemoteDraweeView) holder.getView(R.id.image)).setUri(Uri.parse(item.showImage));
        } else {
            ((RemoteDraweeView) holder.getView(R.id.image)).clearUri();
            ((RemoteDraweeView) holder.getView(R.id.image)).setUri("");
        }
    }

    public PkTreasureRecordAdapter(int viewLayoutResId) {
        super(viewLayoutResId);
    }

    @Override
    @NotNull
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter adapter) {
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }
}
