/*
 * Binds each product management row with image, name, price, stock, sold count and status, and
 * colours the status by its code. The custom font is loaded once through getFont and cached in
 * font for later rows.
 */
package com.quaronia.live.shop.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemProductManageBinding;
import com.quaronia.live.shop.data.ProductManageItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ProductManageListAdapter extends BaseQuickAdapter<ProductManageItem, BaseViewHolder> {
    @Nullable
    public Typeface font;

    public ProductManageListAdapter() {
        super(R.layout.item_product_manage);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder,@NotNull ProductManageItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        ItemProductManageBinding binding = ItemProductManageBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");

        binding.image.setUri(item.imageUrl);
        binding.sixthText.setText(item.price);
        // The cached custom font goes on thirdText, which holds the product name.
        binding.thirdText.setTypeface(getFont());

        binding.thirdText.setText(item.name);
        // The stock and sold lines join a localized string resource directly with the raw number,
        // with no separator added between them.
        binding.seventhText.setText(getContext().getString(R.string.stock) + item.stock);

        binding.fourthText.setText(getContext().getString(R.string.sold) + item.sold);
        // A null statusText yields an empty status instead of a stale one.
        binding.fifthText.setText(item.statusText == null ? "" : item.statusText.getStr());

        // Only statusCode "4" uses the color_F97A1C resource; every other code, including null,
        // uses the primary colour.
        if (TextUtils.equals(item.statusCode, "4")) {
            binding.fifthText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F97A1C));
        } else {
            binding.fifthText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    /**
     * On the first call, loads the font from the adapter context. A failure is logged and returns
     * null, and a later call retries.
     */
    public final Typeface getFont() {
        try {
            if (font == null) {
                font = ResourcesCompat.getFont(getContext(), R.font.dinproregular);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return font;
    }
}
