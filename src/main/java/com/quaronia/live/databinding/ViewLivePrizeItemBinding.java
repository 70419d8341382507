/*
 * Binds the prize item layout, rooted in a LinearLayout, to typed references for its name text,
 * remote image, count text and price text. inflate builds the view tree and hands its root to
 * bind. bind finds each child by id and passes them all to the constructor. A missing child stops
 * binding with an exception instead of producing a half-filled object.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class ViewLivePrizeItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RemoteDraweeView prizeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  public ViewLivePrizeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull RemoteDraweeView prizeImage, @NonNull TextView countText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.prizeImage = prizeImage;
    this.countText = countText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching stays off. The root
    // is added by hand when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePrizeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.prize_image;
      RemoteDraweeView prizeImage = ViewBindings.findChildViewById(rootView, id);
      if (prizeImage == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast assumes the layout's top view is a
      // LinearLayout.
      return new ViewLivePrizeItemBinding((LinearLayout) rootView, nameText, prizeImage, countText,
          priceText);
    }
    // Example: if name_text and prize_image are found but count_text is absent, id still holds
    // R.id.count_text. The message names count_text, and price_text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
