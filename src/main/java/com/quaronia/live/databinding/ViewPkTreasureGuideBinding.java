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

/**
 * Binding for view_pk_treasure_guide: a FrameLayout root with two RemoteDraweeViews and a
 * WaveView.
 */
public final class ViewPkTreasureGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RemoteDraweeView sdvArrow;

  @NonNull
  public final RemoteDraweeView sdvBroadcast;

  @NonNull
  public final WaveView waveGuideViewV1;

  public ViewPkTreasureGuideBinding(@NonNull FrameLayout rootView,
      @NonNull RemoteDraweeView sdvArrow, @NonNull RemoteDraweeView sdvBroadcast,
      @NonNull WaveView waveGuideViewV1) {
    this.rootView = rootView;
    this.sdvArrow = sdvArrow;
    this.sdvBroadcast = sdvBroadcast;
    this.waveGuideViewV1 = waveGuideViewV1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkTreasureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is this layout's, not the parent's. The parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pk_treasure_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the final cast throws ClassCastException. The first absent
   * child id is reported by name.
   */
  @NonNull
  public static ViewPkTreasureGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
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

      return new ViewPkTreasureGuideBinding((FrameLayout) rootView, sdvArrow, sdvBroadcast,
          waveGuideViewV1);
    }
    // Only reached after a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
