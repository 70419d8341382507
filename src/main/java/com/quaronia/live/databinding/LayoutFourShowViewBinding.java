/*
 * Wraps the layout_four_show_view layout and exposes only its root. The root is typed as plain
 * View, so bind does no cast and accepts whatever the layout's top element is, rejecting only
 * null.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class LayoutFourShowViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private LayoutFourShowViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFourShowViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFourShowViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off and adding the root afterwards keeps the return value the
        // root, not the parent; true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_four_show_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFourShowViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutFourShowViewBinding(rootView);
    }
}
