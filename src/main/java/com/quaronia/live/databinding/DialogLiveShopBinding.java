/*
 * Binds just the FrameLayout root of the dialog_live_shop layout. Both inflate overloads end in
 * bind, which only null-checks and casts the root.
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

public final class DialogLiveShopBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private DialogLiveShopBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_live_shop, parent, false);
        // The inflater never attaches, so this branch adds the root and needs a non-null parent
        // when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveShopBinding bind(@NonNull View rootView) {
        // Rejects a null root with NullPointerException carrying the message rootView; a root that
        // is not a FrameLayout throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogLiveShopBinding((FrameLayout) rootView);
    }
}
