package com.quaronia.live.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchLayoutBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    /**
     * getRoot returns the root typed as LinearLayout, so orientation and weights are reachable
     * directly.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
