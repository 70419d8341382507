/*
 * Binds the activity_set_push layout, which exposes only its RelativeLayout root and no child
 * views. The inflate overloads create the tree, attaching it to parent only when asked, then hand
 * the root to bind.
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

public final class ActivitySetPushBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ActivitySetPushBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; a non-null parent only supplies layout params, and
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.activity_set_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetPushBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No children are looked up, so binding cannot fail for a missing view. Only a root that
        // is not a RelativeLayout fails, with ClassCastException.
        return new ActivitySetPushBinding((RelativeLayout) rootView);
    }
}
