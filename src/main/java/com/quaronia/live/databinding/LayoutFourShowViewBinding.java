package com.quaronia.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only its root as a plain View, without children.
 */
public final class LayoutFourShowViewBinding implements ViewBinding {
    @NonNull
    public View rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
