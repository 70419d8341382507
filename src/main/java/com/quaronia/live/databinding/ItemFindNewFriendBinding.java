/*
 * Binds the item_find_new_friend layout, a RelativeLayout root that holds a RemoteDraweeView
 * avatar and three TextViews. The root itself also serves as the content layout. Either inflate
 * overload produces the root and passes it to bind. bind walks the children in order inside a
 * labeled block and records the current ID in id, so one shared exit can name any missing view.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemFindNewFriendBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RemoteDraweeView avatarView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;

    public ItemFindNewFriendBinding(@NonNull RelativeLayout rootView, @NonNull RemoteDraweeView avatarView,
            @NonNull RelativeLayout contentLayout, @NonNull TextView descText, @NonNull TextView nameText,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.descText = descText;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemFindNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFindNewFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, but attaching happens only through addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_find_new_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemFindNewFriendBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left either by a return with a full binding or by a break, which
        // falls through to the throw below.
        missingId: {
            // The avatar is checked before the cast below. If the root is not a RelativeLayout,
            // ClassCastException appears only when the avatar exists, and a missing avatar is
            // reported first.
            id = 2131361969;
            RemoteDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The root view doubles as the content layout
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            // id moves on to each text view's ID in turn. A missing descText, for example, leaves
            // id at its value for the message.
            id = 2131364437;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = 2131364464;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131364595;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The same cast root fills both the rootView and the contentLayout parameters, so the
            // two fields refer to one object.
            return new ItemFindNewFriendBinding(contentLayout, avatarView, contentLayout, descText,
                    nameText, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
