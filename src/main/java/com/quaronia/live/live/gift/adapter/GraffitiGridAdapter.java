/*
 * Binds each LiveGiftInfo to one cell of the view_graffiti_item layout. The cell's selected state
 * follows highlighted, the picture and tag icon load from URLs, and the name and actual price are
 * written as text. The adapter keeps no state of its own.
 */
package com.quaronia.live.live.gift.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.gift.data.GiftType;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import org.jetbrains.annotations.NotNull;

public class GraffitiGridAdapter extends BaseQuickAdapter<LiveGiftInfo, BaseViewHolder> {

    public GraffitiGridAdapter() {
        super(R.layout.view_graffiti_item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveGiftInfo item) {
        // Selected state is set on every bind, so a recycled cell never keeps the highlight of the
        // gift it showed before.
        helper.itemView.setSelected(item.highlighted);
        RemoteDraweeView image = helper.getView(R.id.image);
        RemoteDraweeView tagView = helper.getView(R.id.type_icon_view);
        TextView nameView = helper.getView(R.id.name_text_view);
        if (!TextUtils.isEmpty(item.picUrl)) {
            image.setUri(Uri.parse(item.picUrl));
        } else {
            // Clearing before setting an empty URI drops any picture left over from the gift a
            // recycled cell showed earlier.
            image.clearUri();
            image.setUri("");
        }
        helper.setText(R.id.name_text_view, item.name);
        helper.setText(R.id.price_text_view, String.valueOf(item.getActualPrice()));
        // Only NORMAL and CONTINUED change the name's end drawable; CONTINUED adds an icon and
        // NORMAL removes all drawables.
        if (item.type == GiftType.NORMAL) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (item.type == GiftType.CONTINUED) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lianfajianming, 0);
        }
        // The tag icon is hidden when mark is null or empty, and otherwise loaded from mark as a
        // URI.
        if (TextUtils.isEmpty(item.mark)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setUri(Uri.parse(item.mark));
        }
    }
}
