package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogAudienceInvitingAnchorBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout;

    /**
     * Returns the public rootLayout field; nothing in this class assigns it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
