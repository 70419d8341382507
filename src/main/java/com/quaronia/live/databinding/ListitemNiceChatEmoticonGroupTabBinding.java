package com.quaronia.live.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only its FrameLayout root, with no child views.
 */
public final class ListitemNiceChatEmoticonGroupTabBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootLayout;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
