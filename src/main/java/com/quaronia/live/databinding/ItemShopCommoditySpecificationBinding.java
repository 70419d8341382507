package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

/**
 * There is no rootView field; the root LinearLayout is kept in rootLayout and returned by getRoot.
 */
public final class ItemShopCommoditySpecificationBinding implements ViewBinding {
    @NonNull
    public final TextView commoditySpecificationCountTxt;
    @NonNull
    public final RemoteDraweeView commoditySpecificationImg;
    @NonNull
    public final TextView commoditySpecificationPriceTxt;
    @NonNull
    public final TextView commoditySpecificationTitleTxt;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Views are assigned by parameter position, not field order. The sequence is image, then
     * title, price and count text, matching the call in bind.
     */
    public ItemShopCommoditySpecificationBinding(@NonNull LinearLayout linearLayout, @NonNull RemoteDraweeView remoteDraweeView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootLayout = linearLayout;
        this.commoditySpecificationImg = remoteDraweeView;
        this.commoditySpecificationTitleTxt = textView;
        this.commoditySpecificationPriceTxt = textView2;
        this.commoditySpecificationCountTxt = textView3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemShopCommoditySpecificationBinding bind(@NonNull View view) {
        // i follows each lookup, so the exception message names the first child that was not
        // found.
        int i = R.id.commodity_specification_img;
        RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.commodity_specification_img);
        if (remoteDraweeView != null) {
            // The view found under this raw ID becomes commoditySpecificationTitleTxt.
            i = 2131364400;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364400);
            if (textView != null) {
                i = R.id.commodity_specification_price_txt;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.commodity_specification_price_txt);
                if (textView2 != null) {
                    i = R.id.commodity_specification_count_txt;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.commodity_specification_count_txt);
                    if (textView3 != null) {
                        return new ItemShopCommoditySpecificationBinding((LinearLayout) view, remoteDraweeView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
