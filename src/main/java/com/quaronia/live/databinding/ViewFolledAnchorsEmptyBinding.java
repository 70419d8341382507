/*
 * Wraps the folled anchors empty layout, whose root is a RelativeLayout with no child fields.
 * inflate creates the view, and bind checks it for null and casts it before building the binding.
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

public final class ViewFolledAnchorsEmptyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ViewFolledAnchorsEmptyBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFolledAnchorsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the root receives no parent-derived layout params and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFolledAnchorsEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is consulted for layout params only. attachToParent true adds the root
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_folled_anchors_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFolledAnchorsEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a RelativeLayout; any other type raises ClassCastException at this
        // cast.
        return new ViewFolledAnchorsEmptyBinding((RelativeLayout) rootView);
    }
}
