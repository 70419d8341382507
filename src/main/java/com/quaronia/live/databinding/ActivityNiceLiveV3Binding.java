/*
 * Wraps a layout whose root element is a ChatInputView, so getRoot hands callers that custom view
 * type directly. The inflate overloads read activity_nice_live_v3 and pass the root to bind, which
 * null-checks and casts it; no child views are looked up.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;
import com.quaronia.live.chat.view.ChatInputView;

public final class ActivityNiceLiveV3Binding implements ViewBinding {
    @NonNull
    public final ChatInputView rootView;

    private ActivityNiceLiveV3Binding(@NonNull ChatInputView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ChatInputView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNiceLiveV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNiceLiveV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_nice_live_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNiceLiveV3Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // If the layout root is any class other than ChatInputView or a subclass of it, this cast
        // throws ClassCastException whenever the binding is created.
        return new ActivityNiceLiveV3Binding((ChatInputView) rootView);
    }
}
