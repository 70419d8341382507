/*
 * Holds typed references to the views of the activity_verify_real layout, whose root is a
 * FrameLayout. inflate builds R.layout.activity_verify_real and hands its root to bind, and bind
 * may also be called on an existing view tree. bind finds twenty-four children by id, throwing
 * NullPointerException with the resource name of the first one it cannot find. When all are
 * present, the constructor stores them in public final fields. Several fields are filled from ids
 * whose names differ from the field names, so the id list in bind, not the field names, ties the
 * class to the layout.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class ActivityVerifyRealBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to FrameLayout; any other root type throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RemoteDraweeView headerImage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final RemoteDraweeView photoFront;

  @NonNull
  public final RemoteDraweeView photoBack;

  @NonNull
  public final RemoteDraweeView photoHand;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final ImageView cornerIcon;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View overlay;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView noticeText;

  /**
   * Separate from photoFront and photoBack: this field and frontImage come from the back_image and
   * front_image ids.
   */
  @NonNull
  public final RemoteDraweeView backImage;

  @NonNull
  public final RemoteDraweeView frontImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteBack;

  @NonNull
  public final ImageView ivDeleteFront;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Stores its twenty-five arguments and checks none of them. bind is the path that confirms each
   * is non-null before calling here.
   */
  public ActivityVerifyRealBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RemoteDraweeView headerImage, @NonNull Space spacer,
      @NonNull CheckBox agreeCheckBox, @NonNull RemoteDraweeView photoFront,
      @NonNull RemoteDraweeView photoBack, @NonNull RemoteDraweeView photoHand,
      @NonNull ImageView arrowIcon, @NonNull ImageView tipIcon, @NonNull ImageView cornerIcon,
      @NonNull LinearLayout formLayout, @NonNull NestedScrollView scrollView,
      @NonNull View overlay, @NonNull RelativeLayout bottomBar, @NonNull TextView titleText,
      @NonNull TextView descText, @NonNull TextView submitText, @NonNull TextView noticeText, @NonNull RemoteDraweeView backImage, @NonNull RemoteDraweeView frontImage, @NonNull ImageView ivBack, @NonNull ImageView ivDeleteBack, @NonNull ImageView ivDeleteFront, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerImage = headerImage;
    this.spacer = spacer;
    this.agreeCheckBox = agreeCheckBox;
    this.photoFront = photoFront;
    this.photoBack = photoBack;
    this.photoHand = photoHand;
    this.arrowIcon = arrowIcon;
    this.tipIcon = tipIcon;
    this.cornerIcon = cornerIcon;
    this.formLayout = formLayout;
    this.scrollView = scrollView;
    this.overlay = overlay;
    this.bottomBar = bottomBar;
    this.titleText = titleText;
    this.descText = descText;
    this.submitText = submitText;
    this.noticeText = noticeText;
    this.backImage = backImage;
    this.frontImage = frontImage;
    this.ivBack = ivBack;
    this.ivDeleteBack = ivDeleteBack;
    this.ivDeleteFront = ivDeleteFront;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root for bind. A non-null parent
    // only supplies layout params, and attaching is done below, where true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_verify_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyRealBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each failed check breaks to the throw after this block, where id still holds the id just
    // tried. If app_bar through photo_hand are found but back_button is not, the message names
    // back_button.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_image;
      RemoteDraweeView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.photo_front;
      RemoteDraweeView photoFront = ViewBindings.findChildViewById(rootView, id);
      if (photoFront == null) {
        break missingId;
      }

      id = R.id.photo_back;
      RemoteDraweeView photoBack = ViewBindings.findChildViewById(rootView, id);
      if (photoBack == null) {
        break missingId;
      }

      id = R.id.photo_hand;
      RemoteDraweeView photoHand = ViewBindings.findChildViewById(rootView, id);
      if (photoHand == null) {
        break missingId;
      }

      // The id looked up is back_button, though the field is arrowIcon. The view with that id must
      // be an ImageView, or the typed assignment throws ClassCastException.
      id = R.id.back_button;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tip_icon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.corner_icon;
      ImageView cornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerIcon == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Filled from the mask_view id into the field overlay.
      id = R.id.mask_view;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The frame id is read as a RelativeLayout into bottomBar, so in this layout the view
      // carrying that id has to be a RelativeLayout.
      id = R.id.frame;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // titleText comes from the verify_title_text id, not from a title_text id.
      id = R.id.verify_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // notice_text is an app-wide R id, but the search covers only this root's children, so the
      // same id in another layout does not interfere.
      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // The last six lookups throw in place instead of breaking out of the block. They use the
      // same message text, so a caller sees the same exception either way.
      RemoteDraweeView backImage = ViewBindings.findChildViewById(rootView, R.id.back_image);
      if (backImage == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.back_image)));
      }
      RemoteDraweeView frontImage = ViewBindings.findChildViewById(rootView, R.id.front_image);
      if (frontImage == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.front_image)));
      }
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_back)));
      }
      ImageView ivDeleteBack = ViewBindings.findChildViewById(rootView, R.id.iv_delete_back);
      if (ivDeleteBack == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_delete_back)));
      }
      ImageView ivDeleteFront = ViewBindings.findChildViewById(rootView, R.id.iv_delete_front);
      if (ivDeleteFront == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_delete_front)));
      }
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_submit);
      if (tvSubmit == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_submit)));
      }
      // Arguments must keep the constructor's order. Six parameters are RemoteDraweeViews, six are
      // ImageViews and five are TextViews, so a swap would compile yet wire the wrong view to a
      // field.
      return new ActivityVerifyRealBinding((FrameLayout) rootView, appBar, headerImage, spacer,
          agreeCheckBox, photoFront, photoBack, photoHand, arrowIcon, tipIcon, cornerIcon,
          formLayout, scrollView, overlay, bottomBar, titleText, descText, submitText, noticeText, backImage, frontImage, ivBack, ivDeleteBack, ivDeleteFront, tvSubmit);
    }
    // getResourceName converts the int id into its full resource name, so the message names the
    // view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
