package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogEdittextBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout;

    /**
     * getRoot hands back rootLayout as is; nothing here assigns it.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
