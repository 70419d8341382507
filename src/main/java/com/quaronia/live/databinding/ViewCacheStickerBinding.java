/*
 * Wraps the view_cache_sticker layout by its root, kept as a plain View, so bind accepts any root
 * type and looks up no children.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewCacheStickerBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private ViewCacheStickerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCacheStickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root without LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCacheStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_cache_sticker, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCacheStickerBinding bind(@NonNull View rootView) {
        // The only check bind makes; with no cast, this is what stops a null root being stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any View subclass is accepted, since no cast is made.
        return new ViewCacheStickerBinding(rootView);
    }
}
