package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogFollowAnchorBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout;

    /**
     * Returns rootLayout directly; this class has no bind method filling it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
