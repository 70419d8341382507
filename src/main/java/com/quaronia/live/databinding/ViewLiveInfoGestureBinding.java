/*
 * Wraps a layout whose root is a RelativeLayout and exposes only that root, with no child views
 * searched. Both inflate overloads hand the new view to bind, which rejects null and casts the
 * root.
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

public final class ViewLiveInfoGestureBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ViewLiveInfoGestureBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveInfoGestureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no parent supplies layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveInfoGestureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only on request, and the parent must then be non-null since
        // addView is called on it.
        View root = inflater.inflate(R.layout.view_live_info_gesture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveInfoGestureBinding bind(@NonNull View rootView) {
        // @NonNull does not block a null at runtime, so this explicit check names rootView in the
        // exception; a root of another class fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewLiveInfoGestureBinding((RelativeLayout) rootView);
    }
}
