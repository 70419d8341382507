package com.quaronia.live.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding whose root is itself a TextView.
 */
public final class ViewDoubleClickGuideBinding implements ViewBinding {

    @NonNull
    public TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
