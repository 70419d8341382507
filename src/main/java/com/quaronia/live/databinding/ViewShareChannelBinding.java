/*
 * Wraps the RelativeLayout root of R.layout.view_share_channel without child view fields. inflate
 * creates the tree, and bind casts its root after a null check.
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

public final class ViewShareChannelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ViewShareChannelBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShareChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root rather than the parent; layout params come from
        // the parent when one is given.
        View root = inflater.inflate(R.layout.view_share_channel, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShareChannelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new ViewShareChannelBinding((RelativeLayout) rootView);
    }
}
