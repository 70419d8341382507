/*
 * Wraps the LinearLayout root of R.layout.view_recommend_for_register_header_view_v5 and exposes
 * no child views. Both inflate paths pass the new root to bind, which null-checks and casts it.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewRecommendForRegisterHeaderViewV5Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private ViewRecommendForRegisterHeaderViewV5Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecommendForRegisterHeaderViewV5Binding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with a null parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecommendForRegisterHeaderViewV5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_recommend_for_register_header_view_v5, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on
        // it; inflate itself never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecommendForRegisterHeaderViewV5Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ViewRecommendForRegisterHeaderViewV5Binding((LinearLayout) rootView);
    }
}
