package com.quaronia.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShowAvatarPraiseViewBinding implements ViewBinding {
    @NonNull
    public View rootView;

    /**
     * The root is typed only as View, so layout-specific calls need a cast.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
