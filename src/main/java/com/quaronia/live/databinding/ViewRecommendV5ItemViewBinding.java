/*
 * Wraps only the RelativeLayout root of R.layout.view_recommend_v5_item_view. inflate creates the
 * tree, attaches it when asked and passes the root to bind.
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

public final class ViewRecommendV5ItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ViewRecommendV5ItemViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecommendV5ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a call with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecommendV5ItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only sets up layout params here; false makes inflate return the new root.
        View root = inflater.inflate(R.layout.view_recommend_v5_item_view, parent, false);
        // Attachment is a separate addView call, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecommendV5ItemViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a RelativeLayout; any other type throws ClassCastException here.
        return new ViewRecommendV5ItemViewBinding((RelativeLayout) rootView);
    }
}
