/*
 * Holds the root of the live_create_view_without_permissionv2 layout as a plain View; inflate
 * builds it and bind stores it without any type check.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class LiveCreateViewWithoutPermissionv2Binding implements ViewBinding {
    @NonNull
    public final View rootView;

    private LiveCreateViewWithoutPermissionv2Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveCreateViewWithoutPermissionv2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout params only, then attaches with addView when
     * attachToParent is true, which requires parent to be non-null.
     */
    @NonNull
    public static LiveCreateViewWithoutPermissionv2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_create_view_without_permissionv2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Because the root is typed View, no cast is made and any non-null view is accepted; null
     * throws NullPointerException.
     */
    @NonNull
    public static LiveCreateViewWithoutPermissionv2Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LiveCreateViewWithoutPermissionv2Binding(rootView);
    }
}
