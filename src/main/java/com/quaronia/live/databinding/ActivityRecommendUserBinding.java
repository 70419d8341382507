/*
 * Wraps a layout whose RelativeLayout root is the only view it exposes, with both inflate
 * overloads ending in bind, which null-checks the root and casts it.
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

public final class ActivityRecommendUserBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private ActivityRecommendUserBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params here; attaching happens below.
        View root = inflater.inflate(R.layout.activity_recommend_user, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecommendUserBinding bind(@NonNull View rootView) {
        // Reports a null root right away with the message "rootView" instead of failing later at
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookups; the root has to be a RelativeLayout, or this cast throws
        // ClassCastException.
        return new ActivityRecommendUserBinding((RelativeLayout) rootView);
    }
}
