/*
 * Inflates R.layout.view_publish_guide and keeps its root, an ImageView, as the only field. With
 * no child views to find, binding is just a null check and a cast.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewPublishGuideBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    private ViewPublishGuideBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPublishGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment, so the root gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPublishGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_publish_guide, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; inflate was told not to attach,
            // so it returned the root itself.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPublishGuideBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not an ImageView.
        return new ViewPublishGuideBinding((ImageView) rootView);
    }
}
