package com.quaronia.live.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only a root FrameLayout. rootView is public and not final, so getRoot returns whatever
 * was last assigned.
 */
public final class ItemShopAddSpecificationBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
