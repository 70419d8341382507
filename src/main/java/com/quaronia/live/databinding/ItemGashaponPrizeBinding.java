package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;

/**
 * Five children are bound; image and icon use the same ids as the image and badge of
 * ItemGashaponHBinding.
 */
public final class ItemGashaponPrizeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView extraText;

  public ItemGashaponPrizeBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView image, @NonNull ImageView icon, @NonNull TextView nameText,
      @NonNull TextView valueText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.nameText = nameText;
    this.valueText = valueText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGashaponPrizeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = 2131362868;
      // Lookups run in order and stop at the first null, so only one missing id is reported per
      // call.
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362973;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364389;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364678;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364882;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type.
      return new ItemGashaponPrizeBinding((RelativeLayout) rootView, image, icon, nameText,
          valueText, extraText);
    }
    // Every break follows an assignment, so id is always the failed one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
