/*
 * Wraps the dialog_fragment_chat_popup layout, keeping only its LinearLayout root. inflate creates
 * the tree and hands it to bind, which performs no child lookups, so binding succeeds for any
 * non-null tree whose root is a LinearLayout.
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

public final class DialogFragmentChatPopupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    private DialogFragmentChatPopupBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogFragmentChatPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentChatPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is done below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fragment_chat_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentChatPopupBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException whose message is "rootView" for a null root. A root that
        // is not a LinearLayout fails the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogFragmentChatPopupBinding((LinearLayout) rootView);
    }
}
