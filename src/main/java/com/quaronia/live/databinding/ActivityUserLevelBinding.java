/*
 * Holds typed references to the views of the activity_user_level layout so calling code can reach
 * them without its own lookups. An instance comes either from inflate, which builds
 * R.layout.activity_user_level and hands the new root to bind, or from bind called on a view tree
 * that already exists. bind finds each child by id and throws a NullPointerException naming the
 * first id it cannot find. When all are present, bind passes every view to the constructor, which
 * only stores them in public final fields, and getRoot then returns the outer FrameLayout.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.scrollview.NiceScrollView;

public final class ActivityUserLevelBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the view it receives to FrameLayout, so a layout
   * whose top element is of another type fails with ClassCastException before this field is set.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RemoteDraweeView drawee;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final NiceScrollView scrollView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView expText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final TextView tvHighSpeedTip;

  @NonNull
  public final TextView tvLevel;

  public ActivityUserLevelBinding(@NonNull FrameLayout rootView, @NonNull RemoteDraweeView drawee,
      @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull View overlay,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout contentLayout,
      @NonNull NiceScrollView scrollView, @NonNull FrameLayout frame, @NonNull View separator,
      @NonNull ImageView badge, @NonNull TextView levelText, @NonNull TextView nameText,
      @NonNull TextView rankText, @NonNull TextView expText, @NonNull TextView progressText,
      @NonNull TextView tipText, @NonNull ImageView ivLevel, @NonNull LinearLayout llLevel, @NonNull TextView tvHighSpeedTip, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.drawee = drawee;
    this.icon = icon;
    this.container = container;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.frame = frame;
    this.separator = separator;
    this.badge = badge;
    this.levelText = levelText;
    this.nameText = nameText;
    this.rankText = rankText;
    this.expText = expText;
    this.progressText = progressText;
    this.tipText = tipText;
    this.ivLevel = ivLevel;
    this.llLevel = llLevel;
    this.tvHighSpeedTip = tvHighSpeedTip;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the root is
   * neither attached nor given layout params from a parent.
   */
  @NonNull
  public static ActivityUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With a non-null parent, LayoutInflater only uses it to
    // build layout params for the new root, and it returns that root instead of the parent, which
    // is the view bind has to receive. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_user_level, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly; null with
    // true throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLevelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // A failed lookup leaves the block with break and falls through to the throw after it; the
    // only normal exit is the return at the block's end. Since id is reassigned before each
    // lookup, it still holds the failing id at the throw. If drawee and icon are found but
    // container is not, id equals R.id.container and that is the name reported.
    missingId: {
      id = R.id.drawee;
      // findChildViewById returns null when no view with the id is found, which each null check
      // catches. A view with the id but of another class makes this typed assignment throw
      // ClassCastException instead.
      RemoteDraweeView drawee = ViewBindings.findChildViewById(rootView, id);
      if (drawee == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NiceScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.exp_text;
      TextView expText = ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // From here each lookup throws in place instead of breaking out, with the same message text,
      // so callers see the same exception either way. The id is passed directly rather than
      // through the id variable.
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, R.id.iv_level);
      if (ivLevel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_level)));
      }
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, R.id.ll_level);
      if (llLevel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_level)));
      }
      TextView tvHighSpeedTip = ViewBindings.findChildViewById(rootView, R.id.tv_high_speed_tip);
      if (tvHighSpeedTip == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_high_speed_tip)));
      }
      TextView tvLevel = ViewBindings.findChildViewById(rootView, R.id.tv_level);
      if (tvLevel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_level)));
      }
      // Argument order must follow the constructor's parameters exactly. Eight of them are
      // TextViews and three are ImageViews, so a swap would still compile but put the wrong view
      // in a field.
      return new ActivityUserLevelBinding((FrameLayout) rootView, drawee, icon, container, overlay,
          progressBar, contentLayout, scrollView, frame, separator, badge, levelText, nameText,
          rankText, expText, progressText, tipText, ivLevel, llLevel, tvHighSpeedTip, tvLevel);
    }
    // getResourceName turns the int id into its full resource name, one ending in id/container in
    // the example above, so the message is readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
