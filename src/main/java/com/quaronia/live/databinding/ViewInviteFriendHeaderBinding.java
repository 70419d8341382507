/*
 * Binds view_invite_friend_header, whose RelativeLayout root must contain a child ImageView with
 * id image. inflate inflates the resource, attaches it if asked and calls bind. bind looks the
 * child up and fails with a message naming the missing id; otherwise it builds the binding holding
 * both views. Only the three-argument inflate exists here.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ViewInviteFriendHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  public ViewInviteFriendHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteFriendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_invite_friend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteFriendHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error code below, with id
    // still set to the resource that was missing.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ViewInviteFriendHeaderBinding((RelativeLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
