/*
 * Exposes the ConstraintLayout root of the dialog_live_privacy_select layout as its only field.
 * bind performs no child lookups, so any non-null ConstraintLayout produces a holder.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class DialogLivePrivacySelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    private DialogLivePrivacySelectBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLivePrivacySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLivePrivacySelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_live_privacy_select, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; inflating with attach set to
            // false keeps parent's layout params while returning this layout's root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLivePrivacySelectBinding bind(@NonNull View rootView) {
        // Rejects a null root with NullPointerException carrying the message rootView before
        // casting to ConstraintLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogLivePrivacySelectBinding((ConstraintLayout) rootView);
    }
}
