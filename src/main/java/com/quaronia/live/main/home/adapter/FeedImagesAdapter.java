/*
 * Binds each Image of a banner to the item_feed_image_page layout, together with the Show the
 * banner belongs to. The show and the tag listener are read at bind time, so setting them affects
 * only pages bound afterwards.
 */
package com.quaronia.live.main.home.adapter;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.databinding.ItemFeedImagePageBinding;
import com.quaronia.live.views.TagView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FeedImagesAdapter extends BaseBannerAdapter<@NotNull Image> {
    @Nullable
    public Show show;

    @Nullable
    public TagView.TagClickListener tagClickListener;

    @Override
    public void bindData(@NotNull BaseViewHolder<@NotNull Image> holder, @NotNull Image data, int position, int pageSize) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");
        ItemFeedImagePageBinding binding = ItemFeedImagePageBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        binding.itemView.setTagClickListener(this.tagClickListener);
        binding.itemView.bind(data, this.show);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every viewType uses the same layout.
        return R.layout.item_feed_image_page;
    }

    @Nullable
    public final Show getShow() {
        return this.show;
    }

    public final void setShow(@Nullable Show show) {
        this.show = show;
    }

    public final void setTagClickListener(@Nullable TagView.TagClickListener listener) {
        this.tagClickListener = listener;
    }
}
