/*
 * Wraps the live_create_guide layout and exposes only its RelativeLayout root; bind resolves no
 * child IDs, so it fails only on a null or non-RelativeLayout root.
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

public final class LiveCreateGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Private, leaving bind as the only way to create one.
     */
    private LiveCreateGuideBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LiveCreateGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveCreateGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call so the root itself is returned; the parent is
        // still used for its layout parameters.
        View root = inflater.inflate(R.layout.live_create_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveCreateGuideBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // Explicit, because the annotation is not enforced at runtime.
            throw new NullPointerException("rootView");
        }
        return new LiveCreateGuideBinding((RelativeLayout) rootView);
    }
}
