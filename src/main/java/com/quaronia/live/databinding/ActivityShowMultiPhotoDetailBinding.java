package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityShowMultiPhotoDetailBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    /**
     * Returns the current value of the mutable rootView field, which callers must set first.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
