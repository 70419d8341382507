package com.quaronia.live.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.chat.view.ChatInputView;

/**
 * Here the layout root is the ChatInputView itself, returned by getRoot.
 */
public final class ActivityNiceLiveV3Binding implements ViewBinding {
    @NonNull
    public ChatInputView rootView;

    @Override
    @NonNull
    public ChatInputView getRoot() {
        return rootView;
    }
}
