/*
 * Gives access to the LinearLayout root of notice_multi_follow_view and nothing else. Every
 * construction passes through bind, either directly or from one of the inflate overloads.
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

public final class NoticeMultiFollowViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private NoticeMultiFollowViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeMultiFollowViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): without a parent the root gets no
        // parent-derived layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeMultiFollowViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notice_multi_follow_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeMultiFollowViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Casting here fixes the root type at bind time; a root of any other type fails with
        // ClassCastException.
        return new NoticeMultiFollowViewBinding((LinearLayout) rootView);
    }
}
