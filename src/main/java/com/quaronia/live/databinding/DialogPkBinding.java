/*
 * Binds the dialog_pk layout: two FrameLayouts, three nested LinearLayouts, two SwitchCompat
 * toggles and four TextViews under a LinearLayout root. Both inflate overloads lead to bind, which
 * resolves the eleven children in a fixed order, grouped by type, and builds the binding only if
 * every one is found. The first null breaks out of a labelled block to one shared throw that names
 * the resource behind the id last tried.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogPkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView thirdTextView;

  /**
   * The argument order is frames, layouts, switches, then text views. Since several arguments
   * share a type, swapping two of the same type would compile and bind the wrong views.
   */
  public DialogPkBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static DialogPkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root. Attaching is done next, by
        // hand, so bind never receives the parent instead.
        View root = inflater.inflate(R.layout.dialog_pk, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static DialogPkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a check breaks out, id still names the view that was
    // missing.
    missingId: {
      id = 2131362478;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131362479;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131363308;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363309;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363311;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // The switches are looked up only after both frames and all three layouts are found.
      id = 2131364159;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = 2131364160;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = 2131364466;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364650;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131364696;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131364709;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPkBinding((LinearLayout) rootView, firstFrame, secondFrame, firstLayout,
          secondLayout, thirdLayout, firstSwitch, secondSwitch, firstTextView, secondTextView,
          thirdTextView, fourthTextView);
    }
    // Example: if the frames, the layouts and firstSwitch resolve but secondSwitch does not, id
    // holds the value set just before that lookup. The four text view lookups are skipped, and the
    // message names that switch's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
