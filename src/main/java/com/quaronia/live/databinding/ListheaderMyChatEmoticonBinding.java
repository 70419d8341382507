package com.quaronia.live.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself a TextView; it has no child views.
 */
public final class ListheaderMyChatEmoticonBinding implements ViewBinding {
    @NonNull
    public TextView rootText;

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootText;
    }
}
