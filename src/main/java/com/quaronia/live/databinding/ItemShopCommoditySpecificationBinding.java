/*
 * Binds a commodity specification row: a LinearLayout root with six required children, two
 * RemoteDraweeViews and four TextViews. bind looks up four of them in a nested chain that records
 * the current ID in i, so a failure falls through to one shared throw that names it. The last two,
 * image_view and title_text, are checked afterwards with their own throws. The root is cast and
 * the binding built only when all six are present, so every field of a result is non-null.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemShopCommoditySpecificationBinding implements ViewBinding {
    @NonNull
    public final TextView commoditySpecificationCountTxt;
    @NonNull
    public final RemoteDraweeView commoditySpecificationImg;
    @NonNull
    public final TextView commoditySpecificationPriceTxt;
    @NonNull
    public final TextView commoditySpecificationTitleTxt;
    /**
     * getRoot returns this field; the class has no separate rootView field.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RemoteDraweeView imageView;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order differs from field order: the three TextViews fill title, price and count in
     * that sequence, and the last two arguments are the image_view and title_text lookups.
     */
    public ItemShopCommoditySpecificationBinding(@NonNull LinearLayout linearLayout, @NonNull RemoteDraweeView remoteDraweeView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RemoteDraweeView imageView, @NonNull TextView titleText) {
        this.rootLayout = linearLayout;
        this.commoditySpecificationImg = remoteDraweeView;
        this.commoditySpecificationTitleTxt = textView;
        this.commoditySpecificationPriceTxt = textView2;
        this.commoditySpecificationCountTxt = textView3;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }


    @NonNull
    public static ItemShopCommoditySpecificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShopCommoditySpecificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shop_commodity_specification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemShopCommoditySpecificationBinding bind(@NonNull View view) {
        // For example, if the image is found but the next lookup fails, i was just reassigned to
        // that ID, so the exception names that view rather than commodity_specification_img.
        int i = R.id.commodity_specification_img;
        RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.commodity_specification_img);
        if (remoteDraweeView != null) {
            // This child is bound by a literal ID and stored as the title TextView.
            i = 2131364400;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364400);
            if (textView != null) {
                i = R.id.commodity_specification_price_txt;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.commodity_specification_price_txt);
                if (textView2 != null) {
                    i = R.id.commodity_specification_count_txt;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.commodity_specification_count_txt);
                    if (textView3 != null) {
                        // From here on, each missing view throws at once with its own ID, so i is
                        // no longer updated.
                        RemoteDraweeView imageView = ViewBindings.findChildViewById(view, R.id.image_view);
                        if (imageView == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(view.getResources().getResourceName(R.id.image_view)));
                        }
                        TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
                        if (titleText == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(view.getResources().getResourceName(R.id.title_text)));
                        }
                        return new ItemShopCommoditySpecificationBinding((LinearLayout) view, remoteDraweeView, textView, textView2, textView3, imageView, titleText);
                    }
                }
            }
        }
        // Reached only when one of the first four lookups returned null; i then holds that view's
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
