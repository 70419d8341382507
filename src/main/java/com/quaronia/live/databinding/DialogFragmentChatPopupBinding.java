package com.quaronia.live.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogFragmentChatPopupBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootLayout;

    /**
     * The root type is LinearLayout here, unlike several sibling bindings that use RelativeLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
