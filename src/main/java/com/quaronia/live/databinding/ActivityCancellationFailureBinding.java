/*
 * Inflates a layout with a RelativeLayout root and wraps only that root, so bind has nothing to
 * look up and cannot fail on a missing child.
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

public final class ActivityCancellationFailureBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Private, so instances are created only through bind.
     */
    private ActivityCancellationFailureBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCancellationFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCancellationFailureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent on request; when attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_cancellation_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCancellationFailureBinding bind(@NonNull View rootView) {
        // Checked explicitly because a null cast to RelativeLayout would pass silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException for any root that is not a RelativeLayout.
        return new ActivityCancellationFailureBinding((RelativeLayout) rootView);
    }
}
