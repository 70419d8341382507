/*
 * Binds the view_profile_horizontal_card_info layout, exposing its RelativeLayout root and typed
 * references for the avatar, the name and subtitle texts, a card FrameLayout, an icon and the
 * title texts. inflate creates the tree and hands it to bind, which resolves each child by id and
 * passes the set to the constructor for storage in final fields. bind returns only when every
 * lookup succeeds; otherwise it throws a NullPointerException carrying the missing view's resource
 * name.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import android.widget.FrameLayout;

public final class ViewProfileHorizontalCardInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView avatarView;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final RemoteDraweeView ivIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument unchanged with no checks; six parameters are TextView or
   * RemoteDraweeView, so direct callers must keep this exact order.
   */
  public ViewProfileHorizontalCardInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView avatarView, @NonNull RelativeLayout infoLayout,
      @NonNull TextView nameView, @NonNull TextView subtitleView, @NonNull FrameLayout cardLayout, @NonNull RemoteDraweeView ivIcon, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.infoLayout = infoLayout;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.cardLayout = cardLayout;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root; no views are looked up again.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileHorizontalCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root and uses parent only for layout
    // params; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_profile_horizontal_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileHorizontalCardInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups in this block assign id first and break on null so the throw after it can name that
    // view; if nameView is absent, the message carries that resource name.
    missingId: {
      id = R.id.avatar_view;
      RemoteDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      RelativeLayout infoLayout = (RelativeLayout) rootView;

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The four remaining lookups throw directly with the same message, so id stays at its last
      // block value.
      FrameLayout cardLayout = ViewBindings.findChildViewById(rootView, R.id.card_layout);
      if (cardLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.card_layout)));
      }
      RemoteDraweeView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_icon)));
      }
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
      if (tvSubTitle == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_sub_title)));
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_title)));
      }
      return new ViewProfileHorizontalCardInfoBinding((RelativeLayout) rootView, avatarView,
          infoLayout, nameView, subtitleView, cardLayout, ivIcon, tvSubTitle, tvTitle);
    }
    // Reached only through a break; getResourceName converts the stored id into package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
