/*
 * Binds the activity_set_user_information layout, exposing just its FrameLayout root and no
 * children. Either inflate overload creates the tree, attaches it to parent only when
 * attachToParent is set, and wraps the root through bind.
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

public final class ActivitySetUserInformationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private ActivitySetUserInformationBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetUserInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false, so parent contributes layout params only.
        // A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_set_user_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetUserInformationBinding bind(@NonNull View rootView) {
        // A null root is rejected here with a NullPointerException carrying the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // bind checks nothing beyond the root's type: a root that is not a FrameLayout throws
        // ClassCastException.
        return new ActivitySetUserInformationBinding((FrameLayout) rootView);
    }
}
