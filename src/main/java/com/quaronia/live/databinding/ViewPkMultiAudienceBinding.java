/*
 * Binds the view_pk_multi_audience layout, holding its RelativeLayout root and eight child views,
 * among them two LivePkAudienceTimeCountView and two PkMultiInfoView references. inflate creates
 * the tree and passes it to bind, which resolves each child by id and then constructs the binding
 * from the results. The constructor does nothing but store its arguments in final fields. If a
 * child cannot be found, bind throws a NullPointerException naming that view's resource rather
 * than returning a partly filled binding.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.live.view.pk.LivePkAudienceTimeCountView;
import com.quaronia.live.live.view.pk.LivePkEntryAnimView;
import com.quaronia.live.live.view.pk.PkMultiInfoView;

public final class ViewPkMultiAudienceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LivePkAudienceTimeCountView audienceTimeCountView;

  @NonNull
  public final ImageView ivAudienceInterrupted;

  @NonNull
  public final LivePkEntryAnimView livePkAudienceEntryAnimation;

  @NonNull
  public final PkMultiInfoView pkMultiInfoView;

  @NonNull
  public final ImageView ivPkCountdown;

  @NonNull
  public final LivePkEntryAnimView pkAnimView;

  @NonNull
  public final PkMultiInfoView recyclerView;

  @NonNull
  public final LivePkAudienceTimeCountView timeCountView;

  /**
   * No validation happens here; views are stored exactly as passed, in the parameter order bind
   * uses, so direct callers must match it.
   */
  public ViewPkMultiAudienceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudienceInterrupted, @NonNull LivePkEntryAnimView livePkAudienceEntryAnimation,
      @NonNull PkMultiInfoView pkMultiInfoView,
      @NonNull LivePkAudienceTimeCountView audienceTimeCountView, @NonNull ImageView ivPkCountdown, @NonNull LivePkEntryAnimView pkAnimView, @NonNull PkMultiInfoView recyclerView, @NonNull LivePkAudienceTimeCountView timeCountView) {
    this.rootView = rootView;
    this.ivAudienceInterrupted = ivAudienceInterrupted;
    this.livePkAudienceEntryAnimation = livePkAudienceEntryAnimation;
    this.pkMultiInfoView = pkMultiInfoView;
    this.audienceTimeCountView = audienceTimeCountView;
    this.ivPkCountdown = ivPkCountdown;
    this.pkAnimView = pkAnimView;
    this.recyclerView = recyclerView;
    this.timeCountView = timeCountView;
  }

  /**
   * Hands back the stored root view; nothing is searched or created.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkMultiAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, since attachToRoot is false; the inflater
    // therefore returns the layout root itself.
    View root = inflater.inflate(R.layout.view_pk_multi_audience, parent, false);
    // Manual attach: parent must not be null when attachToParent is true, because addView is
    // invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ViewPkMultiAudienceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The four lookups inside this block set id before searching, and a null result breaks out so
    // the shared throw below can name exactly that view.
    missingId: {
      id = R.id.iv_anchor_interrupted;
      ImageView ivAudienceInterrupted = ViewBindings.findChildViewById(rootView, id);
      if (ivAudienceInterrupted == null) {
        break missingId;
      }

      id = R.id.live_pk_anchor_entry_animation;
      LivePkEntryAnimView livePkAudienceEntryAnimation = ViewBindings.findChildViewById(rootView, id);
      if (livePkAudienceEntryAnimation == null) {
        break missingId;
      }

      id = R.id.pk_multi_info_view;
      PkMultiInfoView pkMultiInfoView = ViewBindings.findChildViewById(rootView, id);
      if (pkMultiInfoView == null) {
        break missingId;
      }

      id = R.id.stage_end_time_count_view;
      LivePkAudienceTimeCountView audienceTimeCountView = ViewBindings.findChildViewById(rootView, id);
      if (audienceTimeCountView == null) {
        break missingId;
      }

      // From here each missing view raises its own NullPointerException with the same message
      // text, leaving id untouched.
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
      LivePkAudienceTimeCountView timeCountView = ViewBindings.findChildViewById(rootView, R.id.time_count_view);
      if (timeCountView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.time_count_view)));
      }
      // The root is cast to RelativeLayout only after all children resolve; any other root type
      // fails here with ClassCastException.
      return new ViewPkMultiAudienceBinding((RelativeLayout) rootView, ivAudienceInterrupted,
          livePkAudienceEntryAnimation, pkMultiInfoView, audienceTimeCountView, ivPkCountdown, pkAnimView, recyclerView, timeCountView);
    }
    // Only reached by a break; getResourceName expands the recorded id into package:id/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
