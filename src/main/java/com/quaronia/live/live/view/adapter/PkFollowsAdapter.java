/*
 * Binds each follow entry into an item_live_link row: the entry's user name and avatar fill the
 * subtitle and image views, and the button title goes into the title text, whose background and
 * text color depend on the entry's ableClick flag.
 */
package com.quaronia.live.live.view.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemLiveLinkBinding;
import com.quaronia.live.live.data.PkFollowsData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PkFollowsAdapter extends BaseQuickAdapter<PkFollowsData.PkFollowsItem, BaseViewHolder> {
    public PkFollowsAdapter() {
        super(R.layout.item_live_link);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull PkFollowsData.PkFollowsItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The binding is looked up again from the recycled row's item view on every bind, rather
        // than being kept on the holder.
        ItemLiveLinkBinding bind = ItemLiveLinkBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        PkFollowsData.UserInfo userInfo = item.userInfo;
        // Without user info, the name and avatar views are cleared, so a reused row does not keep
        // the previous user's.
        if (userInfo != null) {
            bind.subtitleText.setText(userInfo.name);
            bind.image.setUri(userInfo.avatar);
        } else {
            bind.subtitleText.setText("");
            bind.image.clearUri();
            bind.image.setUri("");
        }
        bind.titleText.setText(item.buttonTitle);
        // Both branches set the background and the text color, so a row reused from a clickable
        // entry for a disabled one, or the reverse, always gets matching styling.
        if (item.ableClick) {
            bind.titleText.setBackgroundResource(R.drawable.btn_red_bg);
            bind.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
        } else {
            bind.titleText.setBackgroundResource(R.drawable.btn_det_pressed_bg);
            bind.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray));
        }
    }
}
