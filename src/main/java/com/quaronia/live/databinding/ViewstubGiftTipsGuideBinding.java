/*
 * Binds a layout whose root is a single RemoteDraweeView, exposing only that view. The
 * one-argument inflate forwards a null parent and no attaching. The three-argument inflate
 * inflates, optionally adds the root to parent and calls bind, which throws for a null root and
 * casts it to RemoteDraweeView.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class ViewstubGiftTipsGuideBinding implements ViewBinding {
    @NonNull
    public final RemoteDraweeView rootView;

    private ViewstubGiftTipsGuideBinding(@NonNull RemoteDraweeView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RemoteDraweeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewstubGiftTipsGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewstubGiftTipsGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the root view itself, which bind needs for its cast; the
        // addView below attaches it and fails on a null parent when the flag is set.
        View root = inflater.inflate(R.layout.viewstub_gift_tips_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewstubGiftTipsGuideBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any class other than RemoteDraweeView makes this cast throw
        // ClassCastException.
        return new ViewstubGiftTipsGuideBinding((RemoteDraweeView) rootView);
    }
}
