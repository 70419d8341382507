/*
 * Binds the view_pk_multi_anchor layout. It inflates the tree and keeps typed references to its
 * RelativeLayout root and ten child views, so callers reach them without repeated lookups. inflate
 * builds the tree, optionally attaches it, and hands the root to bind. bind finds every child by
 * id in a fixed order and passes them all to the constructor, which only stores them. The fields
 * are final, so a binding always points at the views it was built from. When any child is absent,
 * bind ends in a NullPointerException that names the missing view's resource instead of returning
 * a binding.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.live.view.pk.LivePkAnchorTimeCountView;
import com.quaronia.live.live.view.pk.LivePkEntryAnimView;
import com.quaronia.live.live.view.pk.PkMultiInfoView;

public final class ViewPkMultiAnchorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnchorInterrupted;

  @NonNull
  public final LivePkEntryAnimView livePkAnchorEntryAnimation;

  @NonNull
  public final PkMultiInfoView pkMultiInfoView;

  @NonNull
  public final LivePkAnchorTimeCountView stageEndTimeCountView;

  @NonNull
  public final TextView tvStage;

  @NonNull
  public final ImageView ivPkCountdown;

  @NonNull
  public final LivePkEntryAnimView pkAnimView;

  @NonNull
  public final PkMultiInfoView recyclerView;

  @NonNull
  public final LivePkAnchorTimeCountView timeCountView;

  @NonNull
  public final TextView tvPkAgain;

  /**
   * Public and unchecked: each argument is stored as given, so a caller building a binding
   * directly must supply views in this parameter order, which bind also follows.
   */
  public ViewPkMultiAnchorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnchorInterrupted, @NonNull LivePkEntryAnimView livePkAnchorEntryAnimation,
      @NonNull PkMultiInfoView pkMultiInfoView,
      @NonNull LivePkAnchorTimeCountView stageEndTimeCountView, @NonNull TextView tvStage, @NonNull ImageView ivPkCountdown, @NonNull LivePkEntryAnimView pkAnimView, @NonNull PkMultiInfoView recyclerView, @NonNull LivePkAnchorTimeCountView timeCountView, @NonNull TextView tvPkAgain) {
    this.rootView = rootView;
    this.ivAnchorInterrupted = ivAnchorInterrupted;
    this.livePkAnchorEntryAnimation = livePkAnchorEntryAnimation;
    this.pkMultiInfoView = pkMultiInfoView;
    this.stageEndTimeCountView = stageEndTimeCountView;
    this.tvStage = tvStage;
    this.ivPkCountdown = ivPkCountdown;
    this.pkAnimView = pkAnimView;
    this.recyclerView = recyclerView;
    this.timeCountView = timeCountView;
    this.tvPkAgain = tvPkAgain;
  }

  /**
   * Returns the stored root without any lookup, fulfilling the ViewBinding contract.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkMultiAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that parent only supplies layout params and the returned view
    // is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_pk_multi_anchor, parent, false);
    // Attaching is done by hand; with attachToParent true, a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkMultiAnchorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups in this block first store their id; a null result breaks out with that id still set,
    // so the single throw after the block can report it. For example, if tv_stage is absent, id
    // equals R.id.tv_stage at the break and the message names that resource.
    missingId: {
      id = R.id.iv_anchor_interrupted;
      ImageView ivAnchorInterrupted = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorInterrupted == null) {
        break missingId;
      }

      id = R.id.live_pk_anchor_entry_animation;
      LivePkEntryAnimView livePkAnchorEntryAnimation = ViewBindings.findChildViewById(rootView, id);
      if (livePkAnchorEntryAnimation == null) {
        break missingId;
      }

      id = R.id.pk_multi_info_view;
      PkMultiInfoView pkMultiInfoView = ViewBindings.findChildViewById(rootView, id);
      if (pkMultiInfoView == null) {
        break missingId;
      }

      id = R.id.stage_end_time_count_view;
      LivePkAnchorTimeCountView stageEndTimeCountView = ViewBindings.findChildViewById(rootView, id);
      if (stageEndTimeCountView == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      TextView tvStage = ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      // The remaining five lookups throw directly with the same message, so id is no longer
      // updated past this point.
      ImageView ivPkCountdown = ViewBindings.findChildViewById(rootView, R.id.iv_pk_countdown);
      if (ivPkCountdown == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_pk_countdown)));
      }
      LivePkEntryAnimView pkAnimView = ViewBindings.findChildViewById(rootView, R.id.pk_anim_view);
      if (pkAnimView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.pk_anim_view)));
      }
      PkMultiInfoView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
      }
      LivePkAnchorTimeCountView timeCountView = ViewBindings.findChildViewById(rootView, R.id.time_count_view);
      if (timeCountView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.time_count_view)));
      }
      TextView tvPkAgain = ViewBindings.findChildViewById(rootView, R.id.tv_pk_again);
      if (tvPkAgain == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_pk_again)));
      }
      // The root is cast only after every child is found; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ViewPkMultiAnchorBinding((RelativeLayout) rootView, ivAnchorInterrupted,
          livePkAnchorEntryAnimation, pkMultiInfoView, stageEndTimeCountView, tvStage, ivPkCountdown, pkAnimView, recyclerView, timeCountView, tvPkAgain);
    }
    // Reached only by a break; getResourceName turns the recorded id into its full name, in the
    // form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
