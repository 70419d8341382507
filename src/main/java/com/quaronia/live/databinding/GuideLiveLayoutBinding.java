/*
 * Wraps the RelativeLayout root of the guide_live_layout layout, the single view this binding
 * exposes, and creates it through inflate or bind.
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

public final class GuideLiveLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Private constructor; bind is the only place that creates instances.
     */
    private GuideLiveLayoutBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GuideLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if present, supplies layout params while inflate still returns the layout
        // root. Attaching happens afterwards through addView, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.guide_live_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideLiveLayoutBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException. A root of another type than RelativeLayout
        // throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new GuideLiveLayoutBinding((RelativeLayout) rootView);
    }
}
