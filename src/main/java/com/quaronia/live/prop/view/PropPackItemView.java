/*
 * Binds a PropShopItem into a row that shows its name, remaining days, icon, corner label and a
 * status label. The constructor inflates the row layout into this view and keeps the binding, and
 * setData then writes every bound view from the item. setData sets each visibility both ways, so
 * the same view can be bound again to another item.
 */
package com.quaronia.live.prop.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.live.databinding.ViewPropPackItemBinding;
import com.quaronia.live.prop.data.PropShopItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PropPackItemView extends RelativeLayout {
    @NotNull
    public ViewPropPackItemBinding binding;

    public PropPackItemView(@Nullable Context context) {
        super(context);
        ViewPropPackItemBinding inflate = ViewPropPackItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }

    /**
     * Each call rewrites every bound view, so a reused row never keeps an earlier item's icon,
     * label or status text.
     */
    public final void setData(@NotNull PropShopItem item) {
        String str;
        Intrinsics.checkNotNullParameter(item, "item");
        this.binding.countText.setText(item.name);
        String string = getContext().getString(2131822022);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getContext().getString(2131822020);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // The days line is a prefix resource, then lastDay, then a suffix resource, joined with no
        // added spaces; with lastDay 3 the number 3 sits directly between the two strings.
        this.binding.tagText.setText(string + item.lastDay + string2);
        if (!TextUtils.isEmpty(item.icon)) {
            this.binding.squareIconView.setUri(Uri.parse(item.icon));
            this.binding.squareIconView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space so the text stays aligned when there is no icon,
            // while the corner label below uses GONE and gives its space up.
            this.binding.squareIconView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.tagUrl)) {
            this.binding.ivLabel.setUri(Uri.parse(item.tagUrl));
            View view = this.binding.ivLabel;
            Intrinsics.checkNotNullExpressionValue(view, "ivLabel");
            view.setVisibility(View.VISIBLE);
        } else {
            View view2 = this.binding.ivLabel;
            Intrinsics.checkNotNullExpressionValue(view2, "ivLabel");
            view2.setVisibility(View.GONE);
        }
        // An overdue item returns here, so its status text, color and background come only from
        // this branch and the using-state lines below are skipped.
        if (item.overdue) {
            this.binding.nameText.setText(getContext().getString(2131822037));
            this.binding.nameText.setTextColor(ContextCompat.getColor(getContext(), 2131100024));
            this.binding.nameText.setBackgroundResource(2131231854);
            return;
        }
        TextView textView = this.binding.nameText;
        if (item.isUsing()) {
            str = getContext().getString(2131822036);
        } else {
            str = getContext().getString(2131822037);
        }
        textView.setText(str);
        // Text color and selected state both follow isUsing, so a using item and an unused one
        // differ in label, color and selected flag while sharing one background.
        this.binding.nameText.setTextColor(ContextCompat.getColor(getContext(), item.isUsing() ? 2131099982 : 2131100065));
        this.binding.nameText.setBackgroundResource(2131231078);
        this.binding.nameText.setSelected(item.isUsing());
    }
}
