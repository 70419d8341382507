/*
 * Wraps the root of R.layout.view_recommend_for_register_header_view as a plain View with no child
 * fields. inflate creates the tree, and bind stores its root after a null check.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewRecommendForRegisterHeaderViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private ViewRecommendForRegisterHeaderViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecommendForRegisterHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecommendForRegisterHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated root; the parent, if any, only shapes
        // its layout params.
        View root = inflater.inflate(R.layout.view_recommend_for_register_header_view, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecommendForRegisterHeaderViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No cast is made, so a root of any View type is accepted.
        return new ViewRecommendForRegisterHeaderViewBinding(rootView);
    }
}
