/*
 * Wraps a layout whose root is a ViewFlipper, storing that one view in both fields with no child
 * lookups; inflate builds the tree and passes it to bind, which only checks for null and casts.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewLiveWishIconBinding implements ViewBinding {
    @NonNull
    public final ViewFlipper rootFlipper;

    @NonNull
    public final ViewFlipper iconFlipper;

    public ViewLiveWishIconBinding(@NonNull ViewFlipper rootFlipper,
            @NonNull ViewFlipper iconFlipper) {
        this.rootFlipper = rootFlipper;
        this.iconFlipper = iconFlipper;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootFlipper;
    }

    @NonNull
    public static ViewLiveWishIconBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so attachToParent true
        // requires a non-null parent.
        View root = layoutInflater.inflate(2131559225, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveWishIconBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // iconFlipper is the root object itself, not a found child, so both fields refer to one
        // ViewFlipper, and a root of another type throws ClassCastException here.
        ViewFlipper iconFlipper = (ViewFlipper) rootView;

        return new ViewLiveWishIconBinding((ViewFlipper) rootView, iconFlipper);
    }
}
