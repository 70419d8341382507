/*
 * Wraps the tab guide layout, whose root is a single ImageView. There are no children to look up,
 * so the binding holds the image view alone.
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

public final class ViewLiveTabGuideBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    private ViewLiveTabGuideBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveTabGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveTabGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_live_tab_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveTabGuideBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Fails with ClassCastException if the root passed in is not an ImageView.
        return new ViewLiveTabGuideBinding((ImageView) rootView);
    }
}
