/*
 * Wraps the mini program share layout, whose root is a FrameLayout. No children are bound, so
 * binding reduces to checking and casting the root.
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

public final class ViewLiveShareMiniProgramBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private ViewLiveShareMiniProgramBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveShareMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveShareMiniProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used for layout params only. Attaching happens below and only
        // when attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.view_live_share_mini_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveShareMiniProgramBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast fails with ClassCastException if the root passed in is not a FrameLayout.
        return new ViewLiveShareMiniProgramBinding((FrameLayout) rootView);
    }
}
