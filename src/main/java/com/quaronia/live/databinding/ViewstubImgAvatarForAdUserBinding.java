/*
 * Binds a layout whose root is a single SquareDraweeView and exposes no other views. The short
 * inflate passes a null parent and false to the long one. The long one inflates, attaches on
 * request and calls bind, which throws NullPointerException on a null root and casts any other
 * view to SquareDraweeView.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

public final class ViewstubImgAvatarForAdUserBinding implements ViewBinding {
    @NonNull
    public final SquareDraweeView rootView;

    private ViewstubImgAvatarForAdUserBinding(@NonNull SquareDraweeView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public SquareDraweeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewstubImgAvatarForAdUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewstubImgAvatarForAdUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the SquareDraweeView root rather than
        // parent; attaching is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.viewstub_img_avatar_for_ad_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewstubImgAvatarForAdUserBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the supplied root is not a SquareDraweeView.
        return new ViewstubImgAvatarForAdUserBinding((SquareDraweeView) rootView);
    }
}
