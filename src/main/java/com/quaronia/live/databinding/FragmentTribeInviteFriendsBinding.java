/*
 * Wraps the fragment_tribe_invite_friends layout, whose root must be a LinearLayout, and binds no
 * child views. inflate builds the tree and bind checks the root for null before casting it.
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

public final class FragmentTribeInviteFriendsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private FragmentTribeInviteFriendsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTribeInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTribeInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tribe_invite_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTribeInviteFriendsBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check is what keeps a null root out.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // ClassCastException here if the layout's root is another view class.
        return new FragmentTribeInviteFriendsBinding((LinearLayout) rootView);
    }
}
