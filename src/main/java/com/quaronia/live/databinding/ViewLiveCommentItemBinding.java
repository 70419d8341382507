/*
 * Binds a chat comment row: bind finds the avatar views, the level and VIP icons, the content
 * container and the name and message texts under a RelativeLayout root, and keeps them in public
 * final fields. inflate always hands the new root to bind, and bind can also be called on a root
 * inflated elsewhere. The searches run in a fixed order and stop at the first view that is absent,
 * so a binding exists only when every view was found.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.view.itemview.PrivilegeAvatarView;

public final class ViewLiveCommentItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PrivilegeAvatarView avatarView;

  @NonNull
  public final RemoteDraweeView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Stores the given views without checking them. Arguments are taken by position, and their order
   * differs from the order the fields are declared in, so any caller other than bind must follow
   * this signature exactly.
   */
  public ViewLiveCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PrivilegeAvatarView avatarView, @NonNull ImageView levelIcon,
      @NonNull ImageView vipIcon, @NonNull RemoteDraweeView avatarImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView nameText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.levelIcon = levelIcon;
    this.vipIcon = vipIcon;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and false stops
    // the inflater from adding the view itself; when attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.view_live_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveCommentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A failed search breaks out of this block to the throw after it, and the views after it are
    // never searched; when every view is found, the return inside the block skips that throw.
    missingId: {
      id = 2131361956;
      PrivilegeAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131362799;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      // For example, if levelIcon is absent, id still holds 2131362799 at the break, so the error
      // names that resource even though avatarView was already found.
      if (levelIcon == null) {
        break missingId;
      }

      id = 2131362890;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = 2131362902;
      RemoteDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363276;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364391;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364535;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ViewLiveCommentItemBinding((RelativeLayout) rootView, avatarView, levelIcon,
          vipIcon, avatarImage, contentLayout, nameText, messageText);
    }
    // This point is reached only through a break, so id holds the value from the search that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
