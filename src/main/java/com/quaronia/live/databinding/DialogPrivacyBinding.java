package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding with five required TextViews under a LinearLayout root. Fields are set once.
 */
public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  public DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView policyText, @NonNull TextView confirmText,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.policyText = policyText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The first absent TextView aborts binding, and later ones are not checked. A root that is not a
   * LinearLayout fails at the final cast, only after all lookups succeed.
   */
  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131364362;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364400;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // This id is also used for subtitleText in DialogPkMultiBinding.
      id = 2131364453;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = 2131364623;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131364840;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((LinearLayout) rootView, titleText, contentText, policyText,
          confirmText, cancelText);
    }
    // id still holds the last value tried, which names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
