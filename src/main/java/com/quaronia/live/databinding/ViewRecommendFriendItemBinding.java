/*
 * Binds only the root of R.layout.view_recommend_friend_item, typed as a LinearLayout. inflate
 * builds the root and attaches it when asked, and bind wraps it.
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

public final class ViewRecommendFriendItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private ViewRecommendFriendItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecommendFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no layout params from a container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecommendFriendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; false makes inflate hand back the inflated
        // root.
        View root = inflater.inflate(R.layout.view_recommend_friend_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecommendFriendItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ViewRecommendFriendItemBinding((LinearLayout) rootView);
    }
}
