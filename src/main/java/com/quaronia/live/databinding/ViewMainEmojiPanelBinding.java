/*
 * Binds view_main_emoji_panel, whose root is cast to KPSwitchPanelFrameLayout from the imported
 * kpswitch widget package. inflate inflates the resource, attaches it on request, and calls bind.
 * bind null-checks and casts the view, and getRoot returns the root with that type so callers need
 * no cast of their own.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;

public final class ViewMainEmojiPanelBinding implements ViewBinding {
    @NonNull
    public final KPSwitchPanelFrameLayout rootView;

    private ViewMainEmojiPanelBinding(@NonNull KPSwitchPanelFrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public KPSwitchPanelFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainEmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMainEmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params here, while attaching waits for the addView call
        // below.
        View root = inflater.inflate(R.layout.view_main_emoji_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMainEmojiPanelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class makes this cast throw ClassCastException.
        return new ViewMainEmojiPanelBinding((KPSwitchPanelFrameLayout) rootView);
    }
}
