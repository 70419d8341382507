/*
 * Binds the item_city layout, a RelativeLayout root that holds one title TextView, and exposes
 * both through final fields. Both inflate overloads end in bind. A caller that already has a root
 * view can call bind directly. bind checks that the title view exists before it builds the object.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemCityBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final TextView titleText;

    public ItemCityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout containerLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false. The parent still supplies layout
        // parameters, but attaching is left to the explicit addView below. If attachToParent is
        // true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.item_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemCityBinding bind(@NonNull View rootView) {
        // The root view doubles as the container layout
        final RelativeLayout containerLayout = (RelativeLayout) rootView;

        // findChildViewById searches under rootView. If the title is absent, the exception message
        // carries the resource name of its ID, so a layout edit that drops the view fails here at
        // bind time instead of on first use.
        final TextView titleText = ViewBindings.findChildViewById(rootView, 2131364384);
        if (titleText == null) {
            final String missingId = rootView.getResources().getResourceName(2131364384);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemCityBinding(containerLayout, containerLayout, titleText);
    }
}
