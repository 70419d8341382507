/*
 * Gives typed access to the four TextViews of the item_order_prices layout under its FrameLayout
 * root. inflate creates the tree and calls bind. bind looks up order_price_text, pay_price_text,
 * rl_transport_price and transport_price_text in that order and builds the binding only if all
 * four exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ItemOrderPricesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView orderPriceText;

    @NonNull
    public final TextView payPriceText;

    /**
     * Despite the rl prefix this field is a TextView. bind casts the view at rl_transport_price to
     * TextView, so that view must be a TextView or a subclass.
     */
    @NonNull
    public final TextView rlTransportPrice;

    @NonNull
    public final TextView transportPriceText;

    /**
     * All four text arguments share one type, so the positional call in bind must list them in
     * this same order or values land in the wrong fields.
     */
    private ItemOrderPricesBinding(@NonNull FrameLayout rootView,
            @NonNull TextView orderPriceText,
            @NonNull TextView payPriceText,
            @NonNull TextView rlTransportPrice,
            @NonNull TextView transportPriceText) {
        this.rootView = rootView;
        this.orderPriceText = orderPriceText;
        this.payPriceText = payPriceText;
        this.rlTransportPrice = rlTransportPrice;
        this.transportPriceText = transportPriceText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderPricesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderPricesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root instead of the parent, because false is passed; the parent only
        // contributes LayoutParams.
        View root = inflater.inflate(R.layout.item_order_prices, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderPricesBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        missingId: {
            id = R.id.order_price_text;
            TextView _orderPriceText = ViewBindings.findChildViewById(rootView, id);
            if (_orderPriceText == null) {
                break missingId;
            }

            id = R.id.pay_price_text;
            TextView _payPriceText = ViewBindings.findChildViewById(rootView, id);
            if (_payPriceText == null) {
                break missingId;
            }

            id = R.id.rl_transport_price;
            TextView _rlTransportPrice = ViewBindings.findChildViewById(rootView, id);
            if (_rlTransportPrice == null) {
                break missingId;
            }

            id = R.id.transport_price_text;
            TextView _transportPriceText = ViewBindings.findChildViewById(rootView, id);
            if (_transportPriceText == null) {
                break missingId;
            }

            return new ItemOrderPricesBinding((FrameLayout) rootView, _orderPriceText, _payPriceText, _rlTransportPrice, _transportPriceText);
        }
        // id holds the lookup that failed: with the first three present and transport_price_text
        // absent, the message names transport_price_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
