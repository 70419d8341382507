/*
 * Wraps a layout and exposes only its root as a plain View, with both inflate overloads ending in
 * bind, which null-checks the root and stores it without a cast.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private ActivitySearchBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done next.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Gives a clear exception with the message "rootView" for a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No cast is applied, so a root of any view type is accepted.
        return new ActivitySearchBinding(rootView);
    }
}
