package com.quaronia.live.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TipsOfProfileFriendsListBinding implements ViewBinding {
    @NonNull
    public TextView rootView;

    /**
     * The root is the TextView itself, so its text is set through getRoot.
     */
    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
