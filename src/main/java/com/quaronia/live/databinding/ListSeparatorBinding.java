/*
 * Wraps the list_separator layout and exposes only its root, typed as plain View, so bind performs
 * no cast and any non-null view is accepted.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ListSeparatorBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private ListSeparatorBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListSeparatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attach is false lets the root take layout parameters from it;
        // the one-argument overload passes null, so none are applied.
        View root = inflater.inflate(R.layout.list_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListSeparatorBinding bind(@NonNull View rootView) {
        // Makes a null argument fail at once, with message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListSeparatorBinding(rootView);
    }
}
