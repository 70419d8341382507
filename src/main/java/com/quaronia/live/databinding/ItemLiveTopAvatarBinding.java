/*
 * Gives typed access to the item_live_top_avatar layout: a RelativeLayout root holding an
 * Avatar28View and an ImageView. Both inflate overloads end in bind, which can also be called on
 * an existing tree. bind resolves the two children by id and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.views.avatars.Avatar28View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemLiveTopAvatarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Avatar28View avatar;

    @NonNull
    public final ImageView image;

    public ItemLiveTopAvatarBinding(@NonNull RelativeLayout rootView, @NonNull Avatar28View avatar, @NonNull ImageView image) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.image = image;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }


    @NonNull
    public static ItemLiveTopAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveTopAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root that bind expects.
        // The parent only supplies layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.item_live_top_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemLiveTopAvatarBinding bind(@NonNull View rootView) {
      // On a missing view, id holds the id that was not found.
      int id;
      missingId: {
        // id is reassigned before each lookup. So if the avatar is found but the image is not, id
        // still holds the image's id when the block is left, and the message names it.
        id = 2131361969;
        Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
          break missingId;
        }

        id = 2131362950;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
          break missingId;
        }

        return new ItemLiveTopAvatarBinding((RelativeLayout) rootView, avatar, image);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
