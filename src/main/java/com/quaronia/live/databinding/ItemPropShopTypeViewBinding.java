package com.quaronia.live.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only a root TextView. rootView is public and not final, so getRoot returns whatever was
 * last assigned to it.
 */
public final class ItemPropShopTypeViewBinding implements ViewBinding {
    @NonNull
    public TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
