/*
 * Binds the view_pk_treasure_guide layout to a FrameLayout root and six child references: three
 * RemoteDraweeViews, two WaveViews and one ImageView. inflate builds the tree and calls bind,
 * which resolves the children by id in declaration order and hands them to the constructor, whose
 * only job is storing them. Either all six are found and a binding is returned, or a
 * NullPointerException names the resource of the first view missing.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.WaveView;
import android.widget.ImageView;

public final class ViewPkTreasureGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RemoteDraweeView sdvArrow;

  @NonNull
  public final RemoteDraweeView sdvBroadcast;

  @NonNull
  public final WaveView waveGuideViewV1;

  @NonNull
  public final RemoteDraweeView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final WaveView waveView;

  /**
   * Public and unchecked; with three RemoteDraweeView parameters of the same type, swapped
   * arguments would still compile, so direct callers must follow this order.
   */
  public ViewPkTreasureGuideBinding(@NonNull FrameLayout rootView,
      @NonNull RemoteDraweeView sdvArrow, @NonNull RemoteDraweeView sdvBroadcast,
      @NonNull WaveView waveGuideViewV1, @NonNull RemoteDraweeView firstImageView, @NonNull ImageView secondImageView, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.sdvArrow = sdvArrow;
    this.sdvBroadcast = sdvBroadcast;
    this.waveGuideViewV1 = waveGuideViewV1;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkTreasureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root and uses parent only for layout
    // params; the manual addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_pk_treasure_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkTreasureGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The three lookups in this block store their id before searching, so a break leaves the
    // missing view's id for the throw after the block; a null wave_guide_view_v1, for instance, is
    // reported by that resource name.
    missingId: {
      id = R.id.sdv_arrow;
      RemoteDraweeView sdvArrow = ViewBindings.findChildViewById(rootView, id);
      if (sdvArrow == null) {
        break missingId;
      }

      id = R.id.sdv_broadcast;
      RemoteDraweeView sdvBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (sdvBroadcast == null) {
        break missingId;
      }

      id = R.id.wave_guide_view_v1;
      WaveView waveGuideViewV1 = ViewBindings.findChildViewById(rootView, id);
      if (waveGuideViewV1 == null) {
        break missingId;
      }

      // Later lookups throw directly with an identical message rather than going through id.
      RemoteDraweeView firstImageView = ViewBindings.findChildViewById(rootView, R.id.first_image_view);
      if (firstImageView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.first_image_view)));
      }
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, R.id.second_image_view);
      if (secondImageView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.second_image_view)));
      }
      WaveView waveView = ViewBindings.findChildViewById(rootView, R.id.wave_view);
      if (waveView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.wave_view)));
      }
      // Cast last: a root other than FrameLayout throws ClassCastException here.
      return new ViewPkTreasureGuideBinding((FrameLayout) rootView, sdvArrow, sdvBroadcast,
          waveGuideViewV1, firstImageView, secondImageView, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
