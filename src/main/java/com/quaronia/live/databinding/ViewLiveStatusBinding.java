/*
 * Binds the live status layout, rooted in a CardView, to two status icons, a linear status layout,
 * a relative overlay layout, a spear point view and a background marquee view. bind first takes
 * the root itself as cardView. It then looks up the six children by id and constructs the binding
 * only when all are present, otherwise throwing with the first absent id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.user.userprofile.views.BackgroundMarqueeView;
import com.quaronia.live.user.userprofile.views.SpearPointView;

public final class ViewLiveStatusBinding implements ViewBinding {

  @NonNull
  public final CardView rootView;

  /**
   * Refers to the same CardView as rootView; bind takes it from the root, not by an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView statusIcon1;

  @NonNull
  public final ImageView statusIcon2;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final SpearPointView spearPointView;

  @NonNull
  public final BackgroundMarqueeView marqueeView;

  public ViewLiveStatusBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView statusIcon1, @NonNull ImageView statusIcon2,
      @NonNull LinearLayout statusLayout, @NonNull RelativeLayout overlayLayout,
      @NonNull SpearPointView spearPointView, @NonNull BackgroundMarqueeView marqueeView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.statusIcon1 = statusIcon1;
    this.statusIcon2 = statusIcon2;
    this.statusLayout = statusLayout;
    this.overlayLayout = overlayLayout;
    this.spearPointView = spearPointView;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The root is attached by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_live_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.status_icon_1;
      ImageView statusIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon1 == null) {
        break missingId;
      }

      id = R.id.status_icon_2;
      ImageView statusIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon2 == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.spear_point_view;
      SpearPointView spearPointView = ViewBindings.findChildViewById(rootView, id);
      if (spearPointView == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      BackgroundMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and cardView end up as one object.
      return new ViewLiveStatusBinding((CardView) rootView, cardView, statusIcon1, statusIcon2,
          statusLayout, overlayLayout, spearPointView, marqueeView);
    }
    // Example: if status_layout is absent, both icons are found and id holds R.id.status_layout,
    // so the message names it. The overlay, spear point and marquee views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
