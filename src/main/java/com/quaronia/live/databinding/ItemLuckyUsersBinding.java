/*
 * Gives typed access to the item_lucky_users layout: a LinearLayout root holding two
 * RemoteDraweeViews and three TextViews. Both inflate overloads end in bind, which resolves the
 * five children in field order and throws a NullPointerException naming the first id that is
 * absent.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemLuckyUsersBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RemoteDraweeView leftAvatar;

    @NonNull
    public final RemoteDraweeView rightAvatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView scoreText;

    /**
     * Stores the five views as given. leftAvatar and rightAvatar share a type, as do the three
     * TextViews, so the compiler does not check argument order.
     */
    public ItemLuckyUsersBinding(@NonNull LinearLayout rootView,
        @NonNull RemoteDraweeView leftAvatar, @NonNull RemoteDraweeView rightAvatar,
        @NonNull TextView nameText, @NonNull TextView levelText, @NonNull TextView scoreText) {
      this.rootView = rootView;
      this.leftAvatar = leftAvatar;
      this.rightAvatar = rightAvatar;
      this.nameText = nameText;
      this.levelText = levelText;
      this.scoreText = scoreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }


    @NonNull
    public static ItemLuckyUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLuckyUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the layout root. The parent only provides
        // layout params, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_lucky_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemLuckyUsersBinding bind(@NonNull View rootView) {
      // On a missing view, id holds the id that was not found.
      int id;
      missingId: {
        // Each lookup sets id first, so the exception reports the first missing view. If both
        // avatars resolve but nameText does not, id holds nameText's id and the later lookups
        // never run.
        id = 2131362596;
        RemoteDraweeView leftAvatar = ViewBindings.findChildViewById(rootView, id);
        if (leftAvatar == null) {
          break missingId;
        }

        id = 2131362605;
        RemoteDraweeView rightAvatar = ViewBindings.findChildViewById(rootView, id);
        if (rightAvatar == null) {
          break missingId;
        }

        id = 2131364608;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
          break missingId;
        }

        id = 2131364724;
        TextView levelText = ViewBindings.findChildViewById(rootView, id);
        if (levelText == null) {
          break missingId;
        }

        id = 2131364862;
        TextView scoreText = ViewBindings.findChildViewById(rootView, id);
        if (scoreText == null) {
          break missingId;
        }

        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ItemLuckyUsersBinding((LinearLayout) rootView, leftAvatar, rightAvatar, nameText,
            levelText, scoreText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
