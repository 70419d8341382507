package com.quaronia.live.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    /**
     * Returns the current value of the mutable rootView field, which callers must set first.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
