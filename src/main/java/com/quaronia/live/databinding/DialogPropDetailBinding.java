/*
 * Binds the dialog_prop_detail layout to typed fields for a constraint group, images, a progress
 * bar, a divider, a frame, several text views and a card. Its RelativeLayout root also serves as
 * the container field. An inflate overload passes the inflated root to bind. bind runs every
 * lookup in a fixed order and either constructs the binding or throws a NullPointerException
 * naming the first missing child. This binding has no lookups by R.id constant, so every failure
 * goes through the single labelled-block exit.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogPropDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to all the views it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RemoteDraweeView pictureView;

  /**
   * Same object as rootView, because bind fills both from the cast root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Typed as a plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CardView cardView;

  /**
   * Assigns references without checking them; bind is the path that resolves every view before
   * this runs.
   */
  public DialogPropDetailBinding(@NonNull RelativeLayout rootView, @NonNull Group group,
      @NonNull ImageView imageView, @NonNull RemoteDraweeView pictureView,
      @NonNull RelativeLayout container, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull View dividerView, @NonNull FrameLayout frameLayout, @NonNull TextView titleText,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView descText,
      @NonNull TextView countText, @NonNull TextView timeText, @NonNull TextView tipText,
      @NonNull TextView statusText, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.group = group;
    this.imageView = imageView;
    this.pictureView = pictureView;
    this.container = container;
    this.progressBar = progressBar;
    this.dividerView = dividerView;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.descText = descText;
    this.countText = countText;
    this.timeText = timeText;
    this.tipText = tipText;
    this.statusText = statusText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static DialogPropDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root to parent only when attachToParent
     * is true.
     */
    @NonNull
    public static DialogPropDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_prop_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * Sets id before each lookup and breaks on the first null result, so the throw after the block
   * names exactly that child. For example, if everything up to the progress bar is found but the
   * divider lookup returns null, id holds the divider's value when the exception is built.
   */
  @NonNull
  public static DialogPropDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362555;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362826;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362935;
      RemoteDraweeView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      // The root is reused as the container without a lookup, so a non-RelativeLayout root throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131363740;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364091;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131364155;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131364364;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364437;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364487;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364531;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131364580;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131364595;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131364726;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131364782;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every field has a non-null view.
      id = 2131365010;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // container is passed both as the root and as the container field.
      return new DialogPropDetailBinding(container, group, imageView, pictureView,
          container, progressBar, dividerView, frameLayout, titleText, nameText, priceText, descText,
          countText, timeText, tipText, statusText, cardView);
    }
    // Shared failure path: the ID recorded before the failing lookup becomes a resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
