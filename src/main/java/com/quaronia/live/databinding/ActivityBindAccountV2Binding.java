/*
 * Inflates a layout whose root is a LinearLayout and wraps only that root; with no child lookups,
 * bind succeeds for any non-null LinearLayout.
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

public final class ActivityBindAccountV2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Private, so instances come only from bind or from the inflate overloads that call it.
     */
    private ActivityBindAccountV2Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindAccountV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindAccountV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_account_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindAccountV2Binding bind(@NonNull View rootView) {
        // Rejects null up front, because casting null to LinearLayout would succeed and leave
        // getRoot returning null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException here.
        return new ActivityBindAccountV2Binding((LinearLayout) rootView);
    }
}
