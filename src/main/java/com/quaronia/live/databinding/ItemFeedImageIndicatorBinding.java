package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only a root layout. getRoot returns rootView as currently assigned.
 */
public final class ItemFeedImageIndicatorBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
