/*
 * Wraps the titlebar_center_icon_layout layout, whose root is itself an ImageView with no bound
 * children, so inflate builds it and bind only checks and casts that root.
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

public final class TitlebarCenterIconLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    private TitlebarCenterIconLayoutBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static TitlebarCenterIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitlebarCenterIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.titlebar_center_icon_layout, parent, false);
        // Adding requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitlebarCenterIconLayoutBinding bind(@NonNull View rootView) {
        // Checked explicitly because casting null succeeds in Java, which would put null into a
        // @NonNull field.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not an ImageView.
        return new TitlebarCenterIconLayoutBinding((ImageView) rootView);
    }
}
