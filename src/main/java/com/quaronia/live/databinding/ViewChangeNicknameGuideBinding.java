/*
 * Wraps the view_change_nickname_guide layout by its RelativeLayout root with no child lookups;
 * inflate builds the tree and bind checks and casts the root.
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

public final class ViewChangeNicknameGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ViewChangeNicknameGuideBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChangeNicknameGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChangeNicknameGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_change_nickname_guide, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewChangeNicknameGuideBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // Stops a null root, which the cast below would accept.
            throw new NullPointerException("rootView");
        }
        // A root of another type causes ClassCastException here.
        return new ViewChangeNicknameGuideBinding((RelativeLayout) rootView);
    }
}
