/*
 * Wraps the RelativeLayout root of the listitem_new_user_guide_like_photo layout; both inflate
 * overloads inflate it and return bind's result, and getRoot gives it back.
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

public final class ListitemNewUserGuideLikePhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ListitemNewUserGuideLikePhotoBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemNewUserGuideLikePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent provides layout params during inflation, and attaching is done separately with
     * addView; attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ListitemNewUserGuideLikePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_new_user_guide_like_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for null input and ClassCastException when the root is not a
     * RelativeLayout.
     */
    @NonNull
    public static ListitemNewUserGuideLikePhotoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListitemNewUserGuideLikePhotoBinding((RelativeLayout) rootView);
    }
}
