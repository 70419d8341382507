package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * No constructor or bind. rootView stays null until a caller assigns it.
 */
public final class ItemPkMultiParticipantBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
