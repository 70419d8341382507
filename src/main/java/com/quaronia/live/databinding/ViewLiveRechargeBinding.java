/*
 * Binds the recharge layout, rooted in a LinearLayout, to its title text, content frame, recharge
 * list, amount, coin and bonus texts, pay button and footer layout. inflate creates the tree from
 * the layout resource and passes the root to bind. bind finds the eight children by id in a fixed
 * order and builds the binding only when every one is present. Otherwise it throws with the name
 * of the first absent id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ViewLiveRechargeBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final Button payButton;

  @NonNull
  public final LinearLayout footerLayout;

  public ViewLiveRechargeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull FrameLayout contentFrame, @NonNull RecyclerView rechargeList,
      @NonNull TextView amountText, @NonNull TextView coinText, @NonNull TextView bonusText,
      @NonNull Button payButton, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.rechargeList = rechargeList;
    this.amountText = amountText;
    this.coinText = coinText;
    this.bonusText = bonusText;
    this.payButton = payButton;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach. The root is added by
    // hand only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error. Views are checked in constructor order and the first
      // null ends the search, so later ids are not reported even if they are also absent.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.recharge_list;
      RecyclerView rechargeList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeList == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.bonus_text;
      TextView bonusText = ViewBindings.findChildViewById(rootView, id);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.pay_button;
      // findChildViewById returns a generic type. A view of another class under pay_button
      // therefore fails here with ClassCastException, not with the missing-view message.
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // All eight children were found; the root cast assumes the layout's top view is a
      // LinearLayout.
      return new ViewLiveRechargeBinding((LinearLayout) rootView, titleText, contentFrame,
          rechargeList, amountText, coinText, bonusText, payButton, footerLayout);
    }
    // Example: if only coin_text is absent, the first four lookups succeed and id is left at
    // R.id.coin_text. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
