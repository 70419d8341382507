/*
 * Wraps a layout whose RelativeLayout root is the only view it exposes, with both inflate
 * overloads ending in bind, which null-checks the root and casts it.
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

public final class ActivityRecyclerBaseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Private, so bind and inflate are the only ways to get an instance.
     */
    private ActivityRecyclerBaseBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attaching is done in the next step.
        View root = inflater.inflate(R.layout.activity_recycler_base, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecyclerBaseBinding bind(@NonNull View rootView) {
        // Fails immediately with the message "rootView" rather than inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // With nothing else to find, bind only casts the root, which must be a RelativeLayout or
        // ClassCastException follows.
        return new ActivityRecyclerBaseBinding((RelativeLayout) rootView);
    }
}
