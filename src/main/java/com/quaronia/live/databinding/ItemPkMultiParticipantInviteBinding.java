/*
 * Wraps the RelativeLayout root of the item_pk_multi_participant_invite layout without any child
 * references. inflate builds the view tree, adds it to parent only when attachToParent is true,
 * and then passes it to bind, which null-checks and casts the root.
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

public final class ItemPkMultiParticipantInviteBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind.
     */
    private ItemPkMultiParticipantInviteBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPkMultiParticipantInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPkMultiParticipantInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root rather than the parent,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.item_pk_multi_participant_invite, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPkMultiParticipantInviteBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced when the code runs, so a null root is rejected here with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ItemPkMultiParticipantInviteBinding((RelativeLayout) rootView);
    }
}
