/*
 * Wraps the root of an inflated layout as a plain View, with no child fields. Both inflate
 * overloads reach bind: the short one passes a null parent and no attaching, the long one attaches
 * on request. bind throws NullPointerException on a null root before it wraps the view.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewThumbnailShortVideoBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private ViewThumbnailShortVideoBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewThumbnailShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewThumbnailShortVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation makes the inflater return the root itself; attaching is
        // done by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_thumbnail_short_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewThumbnailShortVideoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewThumbnailShortVideoBinding(rootView);
    }
}
