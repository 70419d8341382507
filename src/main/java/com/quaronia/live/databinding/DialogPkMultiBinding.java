package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose fields are all set once through the constructor and never changed afterwards.
 */
public final class DialogPkMultiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  public DialogPkMultiBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout container, @NonNull TextView subtitleText,
      @NonNull TextView countText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.container = container;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up seven children in a fixed order. The first null aborts with an exception naming that
   * id, and later missing views go unreported.
   */
  @NonNull
  public static DialogPkMultiBinding bind(@NonNull View rootView) {
    // Tracks the last id tried so the error message names the view that was absent.
    int id;
    missingId: {
      id = 2131362063;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362097;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363796;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363925;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This id is also used for policyText in DialogPrivacyBinding.
      id = 2131364453;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364635;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131364830;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type raises
      // ClassCastException.
      return new DialogPkMultiBinding((LinearLayout) rootView, confirmButton, titleText,
          recyclerView, container, subtitleText, countText, hintText);
    }
    // Reached only through a break, since the normal path returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
