/*
 * Wraps the dialog_invite_anchor layout, whose RelativeLayout root is the only view exposed.
 * inflate creates the layout, and bind only checks and casts the root, with no child lookups.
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

public final class DialogInviteAnchorBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private DialogInviteAnchorBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInviteAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteAnchorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_invite_anchor, parent, false);
        // parent must be non-null when attachToParent is true; because the inflate call passes
        // false, the returned root is this layout's own view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInviteAnchorBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView, and a root of another
        // type fails in the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogInviteAnchorBinding((RelativeLayout) rootView);
    }
}
