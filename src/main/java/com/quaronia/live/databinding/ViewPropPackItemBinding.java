/*
 * Binds the view_prop_pack_item layout, keeping its RelativeLayout root and ten children: four
 * image views, an info LinearLayout, a price RelativeLayout and four TextViews for count, name,
 * price and tag. inflate builds the tree and calls bind, which finds each child by id and passes
 * them to the constructor to store in final fields. Either every child is found and a binding
 * comes back, or a NullPointerException names the resource of the first view that is missing.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

public final class ViewPropPackItemBinding implements ViewBinding {
  /**
   * Fields are declared in a different order from the constructor parameters; assignment is by
   * name, so declaration order has no effect.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RemoteDraweeView image;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final SquareDraweeView sdvImg;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final RemoteDraweeView ivLabel;

  @NonNull
  public final RemoteDraweeView squareIconView;

  /**
   * Parameter order differs from field order, and four TextView parameters sit side by side, so a
   * direct caller who swaps them still compiles; bind passes arguments in exactly this order.
   */
  public ViewPropPackItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView image, @NonNull SquareDraweeView sdvImg,
      @NonNull LinearLayout infoLayout, @NonNull RelativeLayout priceLayout,
      @NonNull TextView countText, @NonNull TextView nameText, @NonNull TextView priceText,
      @NonNull TextView tagText, @NonNull RemoteDraweeView ivLabel, @NonNull RemoteDraweeView squareIconView) {
    this.rootView = rootView;
    this.image = image;
    this.sdvImg = sdvImg;
    this.infoLayout = infoLayout;
    this.priceLayout = priceLayout;
    this.countText = countText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.tagText = tagText;
    this.ivLabel = ivLabel;
    this.squareIconView = squareIconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPropPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root and uses parent only for layout params; the
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_prop_pack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPropPackItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The eight lookups here store id before searching and break on null, leaving that id for the
    // throw after the block; a missing price_text, for example, is reported by that resource name.
    missingId: {
      id = R.id.image;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sdv_img;
      SquareDraweeView sdvImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvImg == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The last two lookups throw on their own with the same message, without updating id.
      RemoteDraweeView ivLabel = ViewBindings.findChildViewById(rootView, R.id.iv_label);
      if (ivLabel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_label)));
      }
      RemoteDraweeView squareIconView = ViewBindings.findChildViewById(rootView, R.id.square_icon_view);
      if (squareIconView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.square_icon_view)));
      }
      // The root cast comes after all lookups; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new ViewPropPackItemBinding((RelativeLayout) rootView, image, sdvImg, infoLayout,
          priceLayout, countText, nameText, priceText, tagText, ivLabel, squareIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
