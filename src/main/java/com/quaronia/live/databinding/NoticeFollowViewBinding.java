/*
 * Wraps the root of notice_follow_view as an untyped View with no child fields. inflate creates
 * the tree, attaches it only on request, and delegates to bind to build the binding.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class NoticeFollowViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private NoticeFollowViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeFollowViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the returned root is detached and the caller
        // must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeFollowViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notice_follow_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeFollowViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Accepts any view type, as the field is a plain View and no cast is made.
        return new NoticeFollowViewBinding(rootView);
    }
}
