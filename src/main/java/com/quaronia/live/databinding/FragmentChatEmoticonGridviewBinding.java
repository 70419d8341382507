package com.quaronia.live.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the rootView field directly, without any lookup or check.
 */
public final class FragmentChatEmoticonGridviewBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
