/*
 * Keeps only the RelativeLayout root of R.layout.view_show_notice_brand_friend_praise. Both
 * inflate overloads pass the new root to bind, which null-checks and casts it.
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

public final class ViewShowNoticeBrandFriendPraiseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ViewShowNoticeBrandFriendPraiseBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShowNoticeBrandFriendPraiseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShowNoticeBrandFriendPraiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the root unattached; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.view_show_notice_brand_friend_praise, parent, false);
        // Runs only when attachToParent is true, and the parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShowNoticeBrandFriendPraiseBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        return new ViewShowNoticeBrandFriendPraiseBinding((RelativeLayout) rootView);
    }
}
