/*
 * Feeds banner pages into a bannerview carousel. Every page uses the same item layout, and each
 * bind fills the image from the PropBannerItem's imageUrl; redirectUrl is not read here.
 */
package com.quaronia.live.prop.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.R;
import com.quaronia.live.databinding.LiveListBannerItemBinding;
import com.quaronia.live.prop.data.PropBannerItem;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public final class PropShopBannerAdapter extends BaseBannerAdapter<PropBannerItem> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.live_list_banner_item;
    }

    @Override
    public void bindData(@NotNull BaseViewHolder<PropBannerItem> holder, @NotNull PropBannerItem data, int position, int pageSize) {
        // The binding is rebuilt from the item view on every bind rather than kept in the holder.
        LiveListBannerItemBinding binding = LiveListBannerItemBinding.bind(holder.itemView);
        // A null or empty imageUrl clears the image view.
        if (!TextUtils.isEmpty(data.imageUrl)) {
            binding.bannerImage.setUri(Uri.parse(data.imageUrl));
        } else {
            binding.bannerImage.clearUri();
            binding.bannerImage.setUri("");
        }

    }
}
