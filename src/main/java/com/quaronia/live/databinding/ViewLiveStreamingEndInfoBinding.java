/*
 * Wraps the streaming end info layout, rooted in a RelativeLayout. Since no child is bound, bind
 * only null-checks and casts the root.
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

public final class ViewLiveStreamingEndInfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ViewLiveStreamingEndInfoBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveStreamingEndInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveStreamingEndInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done here, not by the inflater, and only when attachToParent is true; that
        // case requires a non-null parent.
        View root = inflater.inflate(R.layout.view_live_streaming_end_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveStreamingEndInfoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the given root is not a RelativeLayout.
        return new ViewLiveStreamingEndInfoBinding((RelativeLayout) rootView);
    }
}
