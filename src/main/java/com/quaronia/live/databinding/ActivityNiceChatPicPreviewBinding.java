/*
 * Binds the activity_nice_chat_pic_preview layout by its root LinearLayout alone, without child
 * view fields. Callers either inflate through this class or pass an existing view to bind. Both
 * ways create the instance through the private constructor, so getRoot always returns the view
 * that bind received.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ActivityNiceChatPicPreviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private ActivityNiceChatPicPreviewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNiceChatPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNiceChatPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params from that
        // parent; addView below runs only when requested.
        View root = inflater.inflate(R.layout.activity_nice_chat_pic_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNiceChatPicPreviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityNiceChatPicPreviewBinding((LinearLayout) rootView);
    }
}
