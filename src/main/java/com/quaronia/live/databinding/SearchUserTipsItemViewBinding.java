/*
 * Provides the binding for the search_user_tips_item_view layout, whose root is a RelativeLayout.
 * No child views are resolved. The inflate overloads and bind all lead to a binding that holds
 * just that root, which getRoot returns.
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

public final class SearchUserTipsItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private SearchUserTipsItemViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchUserTipsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchUserTipsItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root. With true, the inflater would
        // return parent instead, and bind would then wrap parent.
        View root = inflater.inflate(R.layout.search_user_tips_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchUserTipsItemViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a RelativeLayout.
        return new SearchUserTipsItemViewBinding((RelativeLayout) rootView);
    }
}
