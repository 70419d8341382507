/*
 * Banner adapter that uses one page layout for every view type. On each bind it shows the item's
 * pic URL in that layout's banner image view.
 */
package com.quaronia.live.main.me;

import android.net.Uri;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.ProfileBannerItem;
import com.quaronia.live.databinding.ItemProfileBannerBinding;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public final class ProfileBannerAdapter extends BaseBannerAdapter<ProfileBannerItem> {

    @Override
    public int getLayoutId(final int viewType) {
        return R.layout.item_profile_banner;
    }

    @Override
    public void bindData(
            @NotNull final BaseViewHolder<ProfileBannerItem> holder,
            @NotNull final ProfileBannerItem data,
            final int position,
            final int pageSize) {
        // Binds the holder's existing item view instead of inflating a new one, so the banner view
        // is looked up again on every bind.
        ItemProfileBannerBinding binding = ItemProfileBannerBinding.bind(holder.itemView);
        binding.banner.setUri(Uri.parse(data.pic));
    }


}
