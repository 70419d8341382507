/*
 * Holds only the ConstraintLayout root of the view_guide_vip2 layout, with no child views looked
 * up. inflate creates the tree, attaches it to parent when asked, and hands it to bind. bind
 * checks for null and casts the root.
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

public final class ViewGuideVip2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    private ViewGuideVip2Binding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGuideVip2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root: no parent means no container layout params and no addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGuideVip2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with false lets parent size root's layout params; attaching
        // is decided by the flag below.
        View root = inflater.inflate(R.layout.view_guide_vip2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGuideVip2Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a ConstraintLayout fails here with ClassCastException; null roots
        // already threw with the message rootView.
        return new ViewGuideVip2Binding((ConstraintLayout) rootView);
    }
}
