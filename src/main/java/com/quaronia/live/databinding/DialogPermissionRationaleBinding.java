/*
 * Binds the dialog_permission_rationale layout: two buttons, six inner LinearLayouts, seven
 * TextViews and a content layout beneath a RelativeLayout root. inflate hands the inflated root to
 * bind, which resolves these sixteen children in a fixed order: buttons first, then the six
 * layouts, the seven text views, and the content layout last. A null from any lookup breaks out of
 * a labelled block to a single throw naming the resource behind the last id tried, so only the
 * first missing view is reported.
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

public final class DialogPermissionRationaleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Parameters are grouped by type (buttons, layouts, text views, then contentLayout) rather than
   * in field declaration order. bind supplies them in exactly this order, so reordering either
   * side would silently swap same-typed views without a compile error.
   */
  public DialogPermissionRationaleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull LinearLayout fifthLayout, @NonNull LinearLayout sixthLayout,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull TextView seventhTextView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static DialogPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root carries no container layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters. Passing true instead would make inflate
        // return the parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.dialog_permission_rationale, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static DialogPermissionRationaleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching so that, on a break, id identifies the view that
    // was absent.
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

      // The six layout lookups follow the buttons, so a missing layout is reported only if both
      // buttons were found.
      id = 2131363220;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363232;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363241;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363286;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131363304;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = 2131363352;
      LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      // Text views are checked only after all six layouts resolve.
      id = 2131364349;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364367;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131364399;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131364560;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131364642;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = 2131364747;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = 2131364800;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      // contentLayout is checked last, so its absence is reported only when the other fifteen
      // views are present.
      id = 2131365098;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups return non-null; the root must also be a
      // RelativeLayout or the cast throws.
      return new DialogPermissionRationaleBinding((RelativeLayout) rootView, firstButton,
          secondButton, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout,
          sixthLayout, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView,
          sixthTextView, seventhTextView, contentLayout);
    }
    // Example: if every view through fourthTextView resolves but fifthTextView does not, id holds
    // the value written just before that lookup. The remaining three lookups never run, and
    // getResourceName turns that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
