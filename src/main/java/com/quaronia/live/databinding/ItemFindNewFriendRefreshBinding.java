package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps only a root layout. getRoot returns rootView as currently assigned.
 */
public final class ItemFindNewFriendRefreshBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
