/*
 * Wraps the RelativeLayout root of the invite_friend_item_view layout, its only referenced view,
 * and obtains it through inflate or bind.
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

public final class InviteFriendItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Private constructor; every instance comes from bind.
     */
    private InviteFriendItemViewBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InviteFriendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteFriendItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false hands the layout root to bind. The parent, when
        // non-null, still supplies layout params, and addView attaches the root afterwards if
        // requested.
        View root = inflater.inflate(R.layout.invite_friend_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteFriendItemViewBinding bind(@NonNull View rootView) {
        // Rejects a null view with NullPointerException. A root that is not a RelativeLayout fails
        // the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new InviteFriendItemViewBinding((RelativeLayout) rootView);
    }
}
