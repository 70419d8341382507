/*
 * Renders monthly summary rows as a name and a value, drawing the value in a custom font that is
 * loaded from resources on the first bind and then reused for every later row through the font
 * field.
 */
package com.quaronia.live.shop.adapter;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemSummaryDataBinding;
import com.quaronia.live.shop.data.ShopInfoData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class MonthlySummaryAdapter extends BaseQuickAdapter<ShopInfoData.MonthlySummary, BaseViewHolder> {
    /**
     * Stays null until a load succeeds; if loading throws it remains null, and the next bind tries
     * again.
     */
    @Nullable
    public Typeface font;

    public MonthlySummaryAdapter() {
        super(R.layout.item_summary_data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,@NotNull  ShopInfoData.MonthlySummary item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        ItemSummaryDataBinding binding = ItemSummaryDataBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");

        binding.titleText.setText(item.name);
        // A failed font load is only logged; the row still receives its value text in the view's
        // current typeface.
        try {
            if (font == null) {
                font = ResourcesCompat.getFont(holder.itemView.getContext(), R.font.dinproregular);
            }
            binding.summaryText.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.summaryText.setText(item.value);
    }
}
