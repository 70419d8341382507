/*
 * Binds a PropShopItem into a shop row: category, name, duration, coin amount, a pay-type label,
 * the icon and a corner label. The constructor inflates the layout into this view and keeps the
 * binding, and setData copies the item's fields in and shows or hides the two images.
 */
package com.quaronia.live.prop.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.databinding.ViewPropShopItemBinding;
import com.quaronia.live.prop.data.PropShopData;
import com.quaronia.live.prop.data.PropShopItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PropShopItemView extends RelativeLayout {
    @NotNull
    public ViewPropShopItemBinding binding;

    public PropShopItemView(@Nullable Context context) {
        super(context);
        ViewPropShopItemBinding inflate = ViewPropShopItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }

    public final void setData(@NotNull PropShopItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.binding.countText.setText(item.propCategoryName);
        this.binding.titleText.setText(item.name);
        String string = getContext().getString(2131822020);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The duration is day followed by a suffix resource with no space, so day 7 shows 7 with
        // the suffix appended directly.
        this.binding.oldPriceText.setText(item.day + string);
        this.binding.subtitleText.setText(item.coin);
        TextView textView = this.binding.priceText;
        Context context = getContext();
        String str = item.payType;
        // The label depends only on payType: PropShopData.isStarCoinKey picks the first of two
        // string resources, and every other pay type gets the second.
        textView.setText(context.getString(PropShopData.isStarCoinKey(str) ? 2131822326 : 2131822139));
        if (!TextUtils.isEmpty(item.icon)) {
            this.binding.squareImage.setUri(Uri.parse(item.icon));
            this.binding.squareImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image slot's size, so the row does not shift when the icon is
            // empty.
            this.binding.squareImage.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.tagUrl)) {
            this.binding.ivLabel.setUri(Uri.parse(item.tagUrl));
            View view = this.binding.ivLabel;
            Intrinsics.checkNotNullExpressionValue(view, "ivLabel");
            view.setVisibility(View.VISIBLE);
            // This return only skips the hide branch below; showing or hiding the label is the
            // last step of setData either way.
            return;
        }
        View view2 = this.binding.ivLabel;
        Intrinsics.checkNotNullExpressionValue(view2, "ivLabel");
        view2.setVisibility(View.GONE);
    }
}
