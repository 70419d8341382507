/*
 * Binds register_recommend_brand_header_view through its RelativeLayout root alone, with no child
 * fields. The two inflate methods build the layout and end in bind, the only code that calls the
 * private constructor, after a null check and a cast.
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

public final class RegisterRecommendBrandHeaderViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private RegisterRecommendBrandHeaderViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterRecommendBrandHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterRecommendBrandHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag is always false here; parent, when given, only supplies
        // layout params, and the attach is done below on request.
        View root = inflater.inflate(R.layout.register_recommend_brand_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterRecommendBrandHeaderViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a RelativeLayout fails with ClassCastException.
        return new RegisterRecommendBrandHeaderViewBinding((RelativeLayout) rootView);
    }
}
