/*
 * Wraps the verification-code screen's inflated layout and exposes its code input, three text
 * views and nested title bar binding as typed fields. Both inflate overloads end in bind, and
 * callers that already hold a root view can call bind directly. bind finds each child by resource
 * id in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name. A returned instance therefore holds a non-null reference for every field.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPrivacyVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView submitText;

  /**
   * Stores the references as given, with no checks; going through bind is what guarantees that
   * none of them is null.
   */
  public ActivityPrivacyVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText codeInput, @NonNull TitlebarBinding titlebar, @NonNull TextView tipText,
      @NonNull TextView actionText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.titlebar = titlebar;
    this.tipText = tipText;
    this.actionText = actionText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build layout params for the root;
    // attaching is done by the next step, so one call serves both cases.
    View root = inflater.inflate(2131558487, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyVerifyCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break leaves this block past the return and reaches the throw below, with id still set
    // to the lookup that failed.
    missingId: {
      id = 2131362405;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131364281;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and handed to TitlebarBinding.bind; the nested
      // binding, not the view, is what gets stored.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = 2131364395;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131364482;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131364581;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPrivacyVerifyCodeBinding((LinearLayout) rootView, codeInput,
          binding_titlebar, tipText, actionText, submitText);
    }
    // For example, if the tip text lookup returns null, id still holds the third id, and that id's
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
