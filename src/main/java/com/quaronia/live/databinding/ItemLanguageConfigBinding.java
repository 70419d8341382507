/*
 * Wraps the item_language_config layout, whose only bound view is its RelativeLayout root. No
 * child is looked up, so binding can fail only on a null root or a root of the wrong class.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ItemLanguageConfigBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, either called directly or through inflate.
     */
    private ItemLanguageConfigBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root; the manual attach below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_language_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageConfigBinding bind(@NonNull View rootView) {
        // Explicit null check whose message is the parameter name, not a resource name as in the
        // lookup failures of the other bindings.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the given root is not a RelativeLayout.
        return new ItemLanguageConfigBinding((RelativeLayout) rootView);
    }
}
