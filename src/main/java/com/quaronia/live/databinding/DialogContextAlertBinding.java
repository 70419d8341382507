package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogContextAlertBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout;

    /**
     * Returns the public field directly; no bind method populates it here.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
