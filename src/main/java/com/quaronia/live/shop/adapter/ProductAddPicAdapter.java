/*
 * Shows picture tiles of two kinds: type 0 displays a selected picture from its URL, and type 1 is
 * an add tile. convert binds only type 0, so add tiles keep their inflated layout unchanged.
 */
package com.quaronia.live.shop.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemProductPicSelectedBinding;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ProductPicItem;

public final class ProductAddPicAdapter extends BaseMultiItemQuickAdapter<ProductPicItem, BaseViewHolder> {
    public ProductAddPicAdapter() {
        super();

        addItemType(0, R.layout.item_product_pic_selected);
        addItemType(1, R.layout.item_product_pic_add);
    }

    /**
     * Passes the URL straight to the photo view, with no check for an empty value.
     */
    public final void bindPic(BaseViewHolder holder, String picUrl) {
        ItemProductPicSelectedBinding binding = ItemProductPicSelectedBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");

        binding.photo.setUri(picUrl);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,@NotNull ProductPicItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Type 1 and any other type are left exactly as inflated.
        if (item.getItemType() == 0) {
            String remoteUrl = item.getUrl();
            // getUrl must not return null here, because the check throws before bindPic runs.
            Intrinsics.checkNotNullExpressionValue(remoteUrl, "getRemoteUrl(...)");

            bindPic(holder, remoteUrl);
        }
    }
}
