/*
 * Wraps a layout root as a plain View, so no child views are searched and the root may be of any
 * class. Both inflate overloads funnel into bind, which only checks the root for null.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewLiveGiftGameBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private ViewLiveGiftGameBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveGiftGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root is inflated without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveGiftGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_live_gift_game, parent, false);
        // With attachToParent true, addView is called on parent, so parent must be non-null in
        // that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveGiftGameBinding bind(@NonNull View rootView) {
        // This check gives a null root a named exception, since @NonNull is not enforced at
        // runtime; there is no cast, so any non-null view is accepted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewLiveGiftGameBinding(rootView);
    }
}
