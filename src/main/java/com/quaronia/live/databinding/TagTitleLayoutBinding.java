package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TagTitleLayoutBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    /**
     * getRoot returns the root typed as RelativeLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
