/*
 * Keeps the inflated notice_common_view root as a plain View and binds no children. Both inflate
 * overloads end in bind, so every instance is created after bind's null check.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class NoticeCommonViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private NoticeCommonViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeCommonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only to work out the root's layout params; its own attach
        // flag stays false and attaching is done below.
        View root = inflater.inflate(R.layout.notice_common_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeCommonViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Each call returns a new binding; binding the same root twice gives two instances that
        // share one view.
        return new NoticeCommonViewBinding(rootView);
    }
}
