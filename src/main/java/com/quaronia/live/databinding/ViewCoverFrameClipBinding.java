/*
 * Wraps the cover frame clip layout, whose root is a FrameLayout with no child fields. Each
 * inflate overload builds the view and passes it to bind, which checks it for null and casts it.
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

public final class ViewCoverFrameClipBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private ViewCoverFrameClipBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCoverFrameClipBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is created with no parent-derived layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCoverFrameClipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. With attachToParent true the root is added
        // next, so parent must be non-null.
        View root = inflater.inflate(R.layout.view_cover_frame_clip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCoverFrameClipBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires a FrameLayout root; another type raises ClassCastException.
        return new ViewCoverFrameClipBinding((FrameLayout) rootView);
    }
}
