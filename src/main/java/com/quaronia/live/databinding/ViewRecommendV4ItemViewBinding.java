/*
 * Keeps just the RelativeLayout root of R.layout.view_recommend_v4_item_view. Both inflate
 * overloads lead to bind, which rejects a null view and casts it.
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

public final class ViewRecommendV4ItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ViewRecommendV4ItemViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecommendV4ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the root detached, with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecommendV4ItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A supplied parent shapes the root's layout params, while false keeps the root detached
        // until the addView below.
        View root = inflater.inflate(R.layout.view_recommend_v4_item_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecommendV4ItemViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ViewRecommendV4ItemViewBinding((RelativeLayout) rootView);
    }
}
