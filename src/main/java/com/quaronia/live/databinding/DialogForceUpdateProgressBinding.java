package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogForceUpdateProgressBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout;

    /**
     * Exposes the mutable public root field; nothing here sets or checks it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
