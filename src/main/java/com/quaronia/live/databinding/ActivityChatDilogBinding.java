/*
 * Inflates a layout with a LinearLayout root and wraps only that root, so bind checks nothing but
 * null and type.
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

public final class ActivityChatDilogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Private; instances exist only through bind.
     */
    private ActivityChatDilogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatDilogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatDilogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the root; attaching is done by addView below and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_chat_dilog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatDilogBinding bind(@NonNull View rootView) {
        // Explicit, since casting null to LinearLayout would succeed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is not a LinearLayout.
        return new ActivityChatDilogBinding((LinearLayout) rootView);
    }
}
