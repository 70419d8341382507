/*
 * Gathers a RelativeLayout root and thirteen descendants of one layout into final fields, so
 * callers reach them without their own lookups. The descendants include a GraffitiDrawView, an
 * IndicatorView and a FixedViewPager. inflate builds the tree and hands the root to bind. bind
 * searches each id in turn and builds the binding only once all thirteen are found. The first
 * missing id ends the search and is reported by resource name in a NullPointerException, so later
 * ids are not looked up.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.live.gift.view.graffiti.GraffitiDrawView;
import com.quaronia.ui.FixedViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ViewGiftGraffitiBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final GraffitiDrawView graffitiView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * Stores the references as given without checking them; bind is the path that makes sure none is
   * null before calling this.
   */
  public ViewGiftGraffitiBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
      @NonNull RelativeLayout firstLayout, @NonNull GraffitiDrawView graffitiView,
      @NonNull IndicatorView indicatorView, @NonNull ImageView imageView, @NonNull View view,
      @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull RelativeLayout thirdLayout, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstLayout = firstLayout;
    this.graffitiView = graffitiView;
    this.indicatorView = indicatorView;
    this.imageView = imageView;
    this.view = view;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLayout = thirdLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftGraffitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still gives root its layout params from parent even though attachToParent
    // is passed as false here; root joins parent only when attachToParent is true, and bind runs
    // either way.
    View root = inflater.inflate(2131559174, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftGraffitiBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. id is reassigned
    // before every lookup, so at the throw it holds the one that failed; for example, a missing
    // thirdText leaves 2131364499.
    missingId: {
      id = 2131361856;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362013;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362549;
      GraffitiDrawView graffitiView = ViewBindings.findChildViewById(rootView, id);
      if (graffitiView == null) {
        break missingId;
      }

      id = 2131362752;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = 2131362826;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363119;
      // Declared as plain View, so any view class with this id is accepted; the typed locals
      // instead need a matching class, or the assignment throws ClassCastException.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131363265;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131363328;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131363893;
      RelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131364498;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364499;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364742;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131365047;
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout; any other root throws ClassCastException
      // here, after all thirteen children were found.
      return new ViewGiftGraffitiBinding((RelativeLayout) rootView, firstText, firstLayout,
          graffitiView, indicatorView, imageView, view, firstLinearLayout, secondLinearLayout,
          thirdLayout, secondText, thirdText, fourthText, viewPager);
    }
    // getResourceName turns the failing id into its package:type/name form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
