/*
 * Wraps the LinearLayout root of the feedback layout without any child fields; inflate builds it
 * from R.layout.activity_feedback, and bind checks and casts the root.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Private constructor; instances come only through bind.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so the root is already in the parent when it is wrapped.
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is not a LinearLayout.
        return new ActivityFeedbackBinding((LinearLayout) rootView);
    }
}
