/*
 * Holds only the FrameLayout root of R.layout.view_shop_empty. inflate builds the root and
 * attaches it on request, and bind wraps it after a null check and a cast.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewShopEmptyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private ViewShopEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShopEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates without a parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShopEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; passing false makes inflate return the root.
        View root = inflater.inflate(R.layout.view_shop_empty, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShopEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new ViewShopEmptyBinding((FrameLayout) rootView);
    }
}
