package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootView starts null and nothing here assigns it; getRoot returns it as is.
 */
public final class ActivityErrorBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
