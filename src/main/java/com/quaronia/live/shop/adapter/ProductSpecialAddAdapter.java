/*
 * Lists product specifications for editing, pairing spec rows (TYPE_SPEC) with an add tile
 * (TYPE_ADD). convert binds only spec rows, through bindSpec, so add tiles keep their inflated
 * layout. Each spec row shows an optional picture and a one-line summary of name, price and
 * quantity.
 */
package com.quaronia.live.shop.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemShopCommoditySpecificationBinding;
import com.quaronia.live.shop.data.SpecDetail;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.SpecItem;

public final class ProductSpecialAddAdapter extends BaseMultiItemQuickAdapter<SpecItem, BaseViewHolder> {
    public ProductSpecialAddAdapter() {
        super();

        addItemType(SpecItem.TYPE_SPEC, R.layout.item_shop_commodity_specification);
        addItemType(SpecItem.TYPE_ADD, R.layout.item_shop_commodity_special);
    }

    @SuppressLint("SetTextI18n")
    public final void bindSpec(BaseViewHolder holder, SpecDetail item) {
        ItemShopCommoditySpecificationBinding binding = ItemShopCommoditySpecificationBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        // A local imageFile takes priority over the image string; with neither, the view goes
        // INVISIBLE and keeps its space. Each branch resets visibility because rows are recycled.
        if (item.imageFile != null) {
            View imageView = binding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
            imageView.setVisibility(View.VISIBLE);
            binding.imageView.setUri(Uri.fromFile(item.imageFile));
        } else if (item.image != null && item.image.length() != 0) {
            View imageView2 = binding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView2, "imageView");
            imageView2.setVisibility(View.VISIBLE);
            binding.imageView.setUri(item.image);
        } else {
            View imageView3 = binding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView3, "imageView");
            imageView3.setVisibility(View.INVISIBLE);
        }
        // Joins name, selling price and quantity with semicolons and fixed labels. For name M,
        // price 9.9 and quantity 3, the text is M, then ;￥9.9, then a semicolon, the stock label
        // and 3.
        binding.titleText.setText(item.productSpecName + ";￥" + item.sellingPrice + ";库存:" + item.quantity);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,@NotNull SpecItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemType() == SpecItem.TYPE_SPEC) {
            SpecDetail special = item.getSpecDetail();
            // The spec detail must be non-null, because the check throws before bindSpec
            // dereferences it.
            Intrinsics.checkNotNullExpressionValue(special, "getSpecial(...)");
            bindSpec(holder, special);
        }
    }
}
