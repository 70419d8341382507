package com.quaronia.live.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabLiveVipBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    /**
     * getRoot returns the root typed as FrameLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
