package com.quaronia.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding. getRoot returns whatever rootView holds.
 */
public final class ViewClassicLeftTagEditV2Binding implements ViewBinding {

    @NonNull
    public View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
