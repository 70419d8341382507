/*
 * Wraps the emoji panel layout, whose root is a FrameLayout that is exposed both as the binding
 * root and as contentLayout. inflate builds the view and hands it to bind, which creates the
 * binding.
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

public final class ViewEmojiPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout rootView;

    public ViewEmojiPanelBinding(@NonNull FrameLayout frameLayout,
                                 @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.contentLayout = frameLayout2;
    }

    @NonNull
    public static ViewEmojiPanelBinding bind(@NonNull View view) {
        if (view != null) {
            // The same FrameLayout fills both rootView and contentLayout. A root of another type
            // raises ClassCastException here.
            FrameLayout frameLayout = (FrameLayout) view;
            return new ViewEmojiPanelBinding(frameLayout, frameLayout);
        }
        // A null view ends up here, with a NullPointerException carrying the text rootView.
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewEmojiPanelBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false so viewGroup only supplies layout params. With z true the root is added
        // afterwards, and viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.view_emoji_panel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
