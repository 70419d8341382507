/*
 * Binds a layout whose FrameLayout root is the only view this binding holds. inflate passes
 * whatever it inflated straight to bind, which checks and casts the root and looks up no children.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ActivityFragmentContainerNoTitleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private ActivityFragmentContainerNoTitleBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFragmentContainerNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFragmentContainerNoTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; with attachToParent true, parent must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.activity_fragment_container_no_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFragmentContainerNoTitleBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at run time, so a null root is rejected here with its own
        // message rather than yielding a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityFragmentContainerNoTitleBinding((FrameLayout) rootView);
    }
}
