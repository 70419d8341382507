package com.quaronia.live.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding. getRoot returns the FrameLayout held in rootView.
 */
public final class ViewCoverFrameClipBinding implements ViewBinding {

    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
