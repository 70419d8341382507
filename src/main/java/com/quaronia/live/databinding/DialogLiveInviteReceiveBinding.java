/*
 * Wraps the dialog_live_invite_receive layout and exposes just its LinearLayout root. bind does no
 * child lookups, so it succeeds for any non-null LinearLayout.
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

public final class DialogLiveInviteReceiveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private DialogLiveInviteReceiveBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveInviteReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveInviteReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_live_invite_receive, parent, false);
        if (attachToParent) {
            // The root is added by hand after an unattached inflate, so the method returns the
            // layout's own root. A true flag needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveInviteReceiveBinding bind(@NonNull View rootView) {
        // Rejects a null root with NullPointerException carrying the message rootView; a root of
        // another type fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogLiveInviteReceiveBinding((LinearLayout) rootView);
    }
}
