/*
 * Wraps a layout whose only bound view is its RelativeLayout root; the one-argument inflate
 * delegates to the three-argument form, which passes the new tree to bind for a null check and a
 * cast.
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

public final class ViewPhotoGalleryItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    private ViewPhotoGalleryItemBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewPhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent-specific layout params are made and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_photo_gallery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoGalleryItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
        return new ViewPhotoGalleryItemBinding((RelativeLayout) rootView);
    }
}
