/*
 * Wraps only the ConstraintLayout root of the view_guide_wish2 layout, with no child fields to
 * fill. Each inflate call builds the tree, optionally adds it to parent, and returns bind's
 * result. bind throws on a null root and casts it.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewGuideWish2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    private ViewGuideWish2Binding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGuideWish2Binding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root: no parent supplies layout params and nothing is added
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGuideWish2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps root out of parent while still taking parent's layout params; the flag
        // below alone decides attaching.
        View root = inflater.inflate(R.layout.view_guide_wish2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGuideWish2Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any class but ConstraintLayout throws ClassCastException here; the null case
        // threw just before.
        return new ViewGuideWish2Binding((ConstraintLayout) rootView);
    }
}
