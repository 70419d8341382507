/*
 * Gives access to the RelativeLayout root of popup_show_chat_image and nothing else. Construction
 * goes through bind, either directly on an existing view or from inflate after the layout is
 * built.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class PopupShowChatImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private PopupShowChatImageBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShowChatImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root comes back detached with no
        // parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShowChatImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_show_chat_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShowChatImageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // Run-time guard for the @NonNull parameter; the exception message is just the
            // parameter name.
            throw new NullPointerException("rootView");
        }
        return new PopupShowChatImageBinding((RelativeLayout) rootView);
    }
}
