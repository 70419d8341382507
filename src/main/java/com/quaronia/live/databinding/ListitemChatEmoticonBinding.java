/*
 * Wraps the listitem_chat_emoticon layout and exposes only its FrameLayout root; bind checks the
 * argument for null, casts it and does nothing else.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ListitemChatEmoticonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Private; instances come only through bind.
     */
    private ListitemChatEmoticonBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListitemChatEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemChatEmoticonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attach stays false lets the root take its layout parameters;
        // the flag below then decides whether to add it to the parent.
        View root = inflater.inflate(R.layout.listitem_chat_emoticon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemChatEmoticonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new ListitemChatEmoticonBinding((FrameLayout) rootView);
    }
}
