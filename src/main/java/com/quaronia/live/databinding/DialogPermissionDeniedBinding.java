/*
 * Binds the dialog_permission_denied layout: two buttons, two text views and a content layout
 * under a RelativeLayout root. Both inflate overloads pass the inflated root to bind, which
 * resolves the five children in turn. It either returns the binding or throws a
 * NullPointerException naming the first one not found.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogPermissionDeniedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView secondTextView;

  /**
   * Only assigns fields; every lookup and failure check lives in bind.
   */
  public DialogPermissionDeniedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static DialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView below, so the value returned by inflate is the layout
        // root that bind expects.
        View root = inflater.inflate(R.layout.dialog_permission_denied, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static DialogPermissionDeniedBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are checked before the text views, and the content layout last; this order fixes
    // which view the error names when several are missing.
    missingId: {
      id = 2131362053;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362085;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131364400;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364641;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131365098;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the layout root is not a RelativeLayout.
      return new DialogPermissionDeniedBinding((RelativeLayout) rootView, firstButton, secondButton,
          firstTextView, secondTextView, contentLayout);
    }
    // id is the value assigned right before the failing lookup, for example the second button's id
    // when the first button resolves and the second does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
