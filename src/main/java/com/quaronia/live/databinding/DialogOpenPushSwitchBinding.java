/*
 * Binds the dialog_open_push_switch layout, resolving a RemoteDraweeView, two image views and four
 * text views under a RelativeLayout root. inflate routes the inflated root to bind, and bind
 * returns a binding only when all seven views are found. The first four lookups use numeric ids
 * and a labelled break to a shared error path. The last three use named R.id constants and throw
 * on the spot, so the same error message is built in two places.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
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

public final class DialogOpenPushSwitchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView oneTextView;

  @NonNull
  public final RemoteDraweeView remoteImage;

  @NonNull
  public final TextView threeTextView;

  @NonNull
  public final ImageView ivOpenPushClose;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView tvOpenPush;

  /**
   * Only stores the views. The parameter order here differs from the field order, so arguments
   * must follow this signature.
   */
  public DialogOpenPushSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView remoteImage, @NonNull ImageView imageView,
      @NonNull TextView oneTextView, @NonNull TextView threeTextView, @NonNull ImageView ivOpenPushClose, @NonNull TextView secondTextView, @NonNull TextView tvOpenPush) {
    this.rootView = rootView;
    this.remoteImage = remoteImage;
    this.imageView = imageView;
    this.oneTextView = oneTextView;
    this.threeTextView = threeTextView;
    this.ivOpenPushClose = ivOpenPushClose;
    this.secondTextView = secondTextView;
    this.tvOpenPush = tvOpenPush;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static DialogOpenPushSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenPushSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; attaching happens below so that bind sees
        // the inflated root itself.
        View root = inflater.inflate(R.layout.dialog_open_push_switch, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since it is dereferenced whenever attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static DialogOpenPushSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Every numeric lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = 2131362696;
      RemoteDraweeView remoteImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteImage == null) {
        break missingId;
      }

      id = 2131362918;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364626;
      TextView oneTextView = ViewBindings.findChildViewById(rootView, id);
      if (oneTextView == null) {
        break missingId;
      }

      id = 2131364627;
      TextView threeTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeTextView == null) {
        break missingId;
      }

      // From here on a missing view throws directly without touching id, so the shared error path
      // after the block is reached only from the first four checks.
      ImageView ivOpenPushClose = ViewBindings.findChildViewById(rootView, R.id.iv_open_push_close);
      if (ivOpenPushClose == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_open_push_close)));
      }
      // Checked only after the close icon is found, so a layout missing both views reports the
      // close icon.
      TextView secondTextView = ViewBindings.findChildViewById(rootView, R.id.second_text_view);
      if (secondTextView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.second_text_view)));
      }
      TextView tvOpenPush = ViewBindings.findChildViewById(rootView, R.id.tv_open_push);
      if (tvOpenPush == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_open_push)));
      }
      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DialogOpenPushSwitchBinding((RelativeLayout) rootView, remoteImage, imageView,
          oneTextView, threeTextView, ivOpenPushClose, secondTextView, tvOpenPush);
    }
    // id still holds the value written before the failing numeric lookup. For example, it holds
    // the fourth one when only threeTextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
