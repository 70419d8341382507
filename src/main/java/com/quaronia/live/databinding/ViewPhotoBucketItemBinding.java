/*
 * Wraps a layout whose only bound view is its RelativeLayout root, with no child lookups; both
 * inflate forms end in bind, which only checks for null and casts.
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

public final class ViewPhotoBucketItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    private ViewPhotoBucketItemBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewPhotoBucketItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-specific layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoBucketItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_photo_bucket_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoBucketItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a RelativeLayout makes this cast throw ClassCastException.
        return new ViewPhotoBucketItemBinding((RelativeLayout) rootView);
    }
}
