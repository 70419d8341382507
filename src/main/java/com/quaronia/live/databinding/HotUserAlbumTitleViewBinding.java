/*
 * Wraps the root of the hot_user_album_title_view layout as a plain View, the only view it
 * references, and is created through inflate or bind.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class HotUserAlbumTitleViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    /**
     * Private, so instances come only from bind.
     */
    private HotUserAlbumTitleViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HotUserAlbumTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotUserAlbumTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than the parent because attachToRoot is false. addView
        // attaches it afterwards, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.hot_user_album_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotUserAlbumTitleViewBinding bind(@NonNull View rootView) {
        // Only null is rejected. The root is stored uncast, so any View type is accepted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HotUserAlbumTitleViewBinding(rootView);
    }
}
