/*
 * Binds each banner page of discover card items to one image layout, loading the item's picture
 * URI into the page image or blanking it when the item has no picture.
 */
package com.quaronia.live.main.live.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.R;
import com.quaronia.live.databinding.LiveListBannerItemBinding;
import com.quaronia.live.live.discover.LiveDiscoverCardItem;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LiveBannerAdapter extends BaseBannerAdapter<LiveDiscoverCardItem> {
    @Override
    public int getLayoutId(int i) {
        // The view type is ignored, so every banner page inflates this same layout.
        return R.layout.live_list_banner_item;
    }

    @Override
    public void bindData(@NotNull BaseViewHolder<LiveDiscoverCardItem> baseViewHolder, @NotNull LiveDiscoverCardItem liveDiscoverCardItem, int i, int i2) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(liveDiscoverCardItem, "data");
        LiveListBannerItemBinding binding = LiveListBannerItemBinding.bind(baseViewHolder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        // A null or empty pic takes this branch: the image is cleared and given an empty URI
        // rather than a parsed one.
        if (TextUtils.isEmpty(liveDiscoverCardItem.pic)) {
            binding.bannerImage.clearUri();
            binding.bannerImage.setUri("");
        } else {
            binding.bannerImage.setUri(Uri.parse(liveDiscoverCardItem.pic));
        }
    }
}
