package com.quaronia.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot exposes the caller-assigned rootView field without any checks.
 */
public final class NoticeFriendsInNiceViewBinding implements ViewBinding {
    @NonNull
    public View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
