/*
 * Binds each prize item to a fixed row layout, writing its name to a text view and loading its
 * image address into a remote image view, or clearing that view when there is no address.
 */
package com.quaronia.live.live.pktreasure.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.pktreasure.data.PkTreasureData;

import org.jetbrains.annotations.NotNull;

public final class PkTreasurePrizeAdapter extends BaseQuickAdapter<PkTreasureData.PrizeItem, BaseViewHolder> {
    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull PkTreasureData.PrizeItem item) {
        holder.setText(R.id.prize_name, item.prizeName);
        String imageUrl = item.showImage;
        // Uri.parse throws on null, so an empty address clears any earlier image when no URL is present.
        if (imageUrl != null) {
            ((RemoteDraweeView) holder.getView(R.id.image)).setUri(Uri.parse(imageUrl));
        } else {
            ((RemoteDraweeView) holder.getView(R.id.image)).clearUri();
            ((RemoteDraweeView) holder.getView(R.id.image)).setUri("");
        }
    }

    public PkTreasurePrizeAdapter() {
        super(R.layout.item_view_pk_treasure_prize);
    }
}
