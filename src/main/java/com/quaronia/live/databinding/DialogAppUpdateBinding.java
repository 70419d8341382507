package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes rootLayout as assigned from outside; this class never sets it.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
