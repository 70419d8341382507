/*
 * Wraps the dialog_audience_inviting_anchor layout, keeping only its RelativeLayout root. inflate
 * creates the tree and passes it to bind, which performs no child lookups, so binding succeeds for
 * any non-null tree whose root is a RelativeLayout.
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

public final class DialogAudienceInvitingAnchorBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    private DialogAudienceInvitingAnchorBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogAudienceInvitingAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAudienceInvitingAnchorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters. Attaching happens separately
        // below, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_audience_inviting_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAudienceInvitingAnchorBinding bind(@NonNull View rootView) {
        // Fails early with a NullPointerException whose message is "rootView". The cast that
        // follows throws ClassCastException if the root is not a RelativeLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogAudienceInvitingAnchorBinding((RelativeLayout) rootView);
    }
}
