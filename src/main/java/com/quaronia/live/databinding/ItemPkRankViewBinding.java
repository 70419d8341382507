package com.quaronia.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * No bind method. Whoever holds this must assign rootView before calling getRoot.
 */
public final class ItemPkRankViewBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
