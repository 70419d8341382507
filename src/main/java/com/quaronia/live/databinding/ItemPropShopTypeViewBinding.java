/*
 * Wraps a layout whose root is a single TextView, so the binding holds no child views: inflate
 * builds the view tree and bind only casts the root and stores it.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ItemPropShopTypeViewBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    private ItemPropShopTypeViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPropShopTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPropShopTypeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the parent supply layout
        // params, while the caller's flag alone decides whether addView runs.
        View root = inflater.inflate(R.layout.item_prop_shop_type_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPropShopTypeViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout's root is not a TextView.
        return new ItemPropShopTypeViewBinding((TextView) rootView);
    }
}
