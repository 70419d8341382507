/*
 * One tile in the check-in exchange list. It inflates its layout, keeps the CheckInExchangeItem it
 * was built with, and renders it from the constructor through bindData. Nothing in this class
 * calls bindData again, so after the item changes the caller must call bindData to refresh the
 * tile.
 */
package com.quaronia.live.checkin;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.live.data.enumerable.CheckInExchangeData;
import com.quaronia.live.databinding.ViewCheckinExchangeItemBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInExchangeItemView extends RelativeLayout {
    @NotNull
    public ViewCheckinExchangeItemBinding binding;
    @NotNull
    public CheckInExchangeData.CheckInExchangeItem exchangeItem;

    public CheckInExchangeItemView(@Nullable Context context, @NotNull CheckInExchangeData.CheckInExchangeItem checkInExchangeItem) {
        super(context);
        Intrinsics.checkNotNullParameter(checkInExchangeItem, "data");
        ViewCheckinExchangeItemBinding c = ViewCheckinExchangeItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(c, "inflate(...)");
        this.binding = c;
        this.exchangeItem = checkInExchangeItem;
        bindData();
    }

    public final void bindData() {
        // The title shows niceCoinValue as plain text. The value text shows integralValue followed
        // by a fixed suffix, so 50 becomes "50" plus that suffix.
        this.binding.titleText.setText(String.valueOf(this.exchangeItem.niceCoinValue));
        this.binding.valueText.setText(this.exchangeItem.integralValue + "积分");
        // isSelected only affects the content layout's selected state.
        this.binding.contentLayout.setSelected(this.exchangeItem.isSelected);
        // isEnable picks one of two icon drawables and sets the selected state of both text views,
        // so state-dependent resources in the layout can react to it.
        this.binding.icon.setImageResource(this.exchangeItem.isEnable ? 2131231705 : 2131231706);
        this.binding.titleText.setSelected(this.exchangeItem.isEnable);
        this.binding.valueText.setSelected(this.exchangeItem.isEnable);
    }
}
