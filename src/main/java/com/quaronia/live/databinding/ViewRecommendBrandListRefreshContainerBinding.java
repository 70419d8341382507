/*
 * Wraps the RelativeLayout root of R.layout.view_recommend_brand_list_refresh_container and
 * nothing else. Either inflate overload ends in bind, which rejects null and casts the root.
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

public final class ViewRecommendBrandListRefreshContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ViewRecommendBrandListRefreshContainerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecommendBrandListRefreshContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the inflated root has no
        // container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecommendBrandListRefreshContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater take layout params from it while still
        // returning the new root.
        View root = inflater.inflate(R.layout.view_recommend_brand_list_refresh_container, parent, false);
        if (attachToParent) {
            // Runs only on request, and then requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecommendBrandListRefreshContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is any type other than RelativeLayout.
        return new ViewRecommendBrandListRefreshContainerBinding((RelativeLayout) rootView);
    }
}
