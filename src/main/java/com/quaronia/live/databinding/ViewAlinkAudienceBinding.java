/*
 * Gives typed access to the views of the view_alink_audience layout, whose root is a CardView.
 * inflate builds the layout and passes its root to bind, which looks up eleven children by id and
 * hands them with the root to the constructor. An absent child ends in a NullPointerException
 * naming its id, so a layout that lacks one of these ids fails at bind time rather than at first
 * use. Only the three-argument inflate is offered.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class ViewAlinkAudienceBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RemoteDraweeView avatarView;

  @NonNull
  public final RemoteDraweeView coverView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView nameText;

  /**
   * Bound to the child with id title_text.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Found by iv_avatar, so it is a different view from avatarView, which is found by avatar.
   */
  @NonNull
  public final RemoteDraweeView ivAvatar;

  @NonNull
  public final RemoteDraweeView ivBlur;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind calls this positionally; four parameters are RemoteDraweeView and three are ImageView, so
   * a swapped pair would still compile but bind the wrong views.
   */
  public ViewAlinkAudienceBinding(@NonNull CardView rootView,
      @NonNull RemoteDraweeView avatarView, @NonNull RemoteDraweeView coverView,
      @NonNull ImageView iconView, @NonNull ImageView closeView, @NonNull LinearLayout infoLayout,
      @NonNull TextureView textureView, @NonNull TextView nameText, @NonNull TextView statusText, @NonNull RemoteDraweeView ivAvatar, @NonNull RemoteDraweeView ivBlur, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.coverView = coverView;
    this.iconView = iconView;
    this.closeView = closeView;
    this.infoLayout = infoLayout;
    this.textureView = textureView;
    this.nameText = nameText;
    this.statusText = statusText;
    this.ivAvatar = ivAvatar;
    this.ivBlur = ivBlur;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlinkAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to build LayoutParams for the root; attaching is done
    // by the check below and, when attachToParent is true, needs a non-null parent.
    View root = inflater.inflate(R.layout.view_alink_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlinkAudienceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each search so a break leaves it naming the failed lookup; if avatar, cover
    // and icon are found but close is not, id is R.id.close when control reaches the throw below.
    missingId: {
      id = R.id.avatar;
      RemoteDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover;
      RemoteDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // These three lookups throw at once with their own id instead of breaking out, so id keeps
      // R.id.title_text; the message has the same form.
      RemoteDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_avatar)));
      }
      RemoteDraweeView ivBlur = ViewBindings.findChildViewById(rootView, R.id.iv_blur);
      if (ivBlur == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_blur)));
      }
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_close)));
      }
      // Casting the root to CardView throws ClassCastException for another root type, and runs
      // only after all eleven children are found.
      return new ViewAlinkAudienceBinding((CardView) rootView, avatar, cover, icon, close,
          infoLayout, textureView, name, status, ivAvatar, ivBlur, ivClose);
    }
    // Runs only after a break; getResourceName yields the package:type/name string for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
