/*
 * Wraps the FrameLayout root of R.layout.common_user_title_item, obtained by inflation or from a
 * given view, without looking up children.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class CommonUserTitleItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    private CommonUserTitleItemBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonUserTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonUserTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the layout params, but inflate does not attach, so the inflated root
        // comes back for bind.
        View root = inflater.inflate(R.layout.common_user_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonUserTitleItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a FrameLayout; any other type throws ClassCastException here.
        return new CommonUserTitleItemBinding((FrameLayout) rootView);
    }
}
