/*
 * Binds notice_multi_follow_avatar_container by holding its RelativeLayout root, with no child
 * fields. inflate inflates detached, optionally attaches to parent, then calls bind, which
 * null-checks and casts the root.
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

public final class NoticeMultiFollowAvatarContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private NoticeMultiFollowAvatarContainerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns RelativeLayout instead of View, a covariant override of ViewBinding.getRoot, so
     * callers get layout-specific methods without casting.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeMultiFollowAvatarContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeMultiFollowAvatarContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notice_multi_follow_avatar_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeMultiFollowAvatarContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if handed a view that is not a RelativeLayout, such as the
        // root of another layout.
        return new NoticeMultiFollowAvatarContainerBinding((RelativeLayout) rootView);
    }
}
