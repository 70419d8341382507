/*
 * Inflates a layout and binds its RelativeLayout root together with eight required children: two
 * FrameLayouts, two CommonCroutonContainer_ views, two EditTexts and two included title bars, each
 * title bar wrapped by TitlebarBinding.bind. bind resolves the first four children inside a
 * labelled block whose early exit reports the id held in id. It then resolves the last four with
 * immediate throws. Both paths produce the same NullPointerException message, and a binding is
 * returned only when every child is present.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.sdk.R;
import com.quaronia.live.views.CommonCroutonContainer_;

public final class ActivityChangeNameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  /**
   * Holds the result of TitlebarBinding.bind on the found child, not the raw View; titleBar below
   * is filled the same way from a second lookup.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final CommonCroutonContainer_ tipView;

  @NonNull
  public final TitlebarBinding titleBar;

  /**
   * Assigns all nine arguments without checks; bind is the path that guarantees each one exists.
   */
  public ActivityChangeNameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull CommonCroutonContainer_ croutonContainer,
      @NonNull TitlebarBinding titlebar, @NonNull EditText nameEditText, @NonNull FrameLayout actionContainer, @NonNull EditText nameInput, @NonNull CommonCroutonContainer_ tipView, @NonNull TitlebarBinding titleBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.croutonContainer = croutonContainer;
    this.titlebar = titlebar;
    this.nameEditText = nameEditText;
    this.actionContainer = actionContainer;
    this.nameInput = nameInput;
    this.tipView = tipView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added to parent if requested, so bind always
    // receives the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558440, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNameBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.action_container;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362231;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = 2131364289;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before later children are
      // checked; if a later child is missing, it is discarded along with everything else.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = 2131364975;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      // From here on, each lookup throws on its own instead of breaking out, so id is no longer
      // updated. The message format matches the one at the end of the method.
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, R.id.action_container);
      if (actionContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.action_container)));
      }
      EditText nameInput = ViewBindings.findChildViewById(rootView, R.id.name_input);
      if (nameInput == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.name_input)));
      }
      CommonCroutonContainer_ tipView = ViewBindings.findChildViewById(rootView, R.id.tip_view);
      if (tipView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tip_view)));
      }
      View titleBarView = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBarView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.title_bar)));
      }
      // title_bar is an included titlebar layout.
      TitlebarBinding titleBar = TitlebarBinding.bind(titleBarView);
      // Reached only when all eight children were found. The root cast throws ClassCastException
      // for any root that is not a RelativeLayout.
      return new ActivityChangeNameBinding((RelativeLayout) rootView, frameLayout, croutonContainer,
          binding_titlebar, nameEditText, actionContainer, nameInput, tipView, titleBar);
    }
    // Only the four lookups inside the labelled block can reach this line, and id holds whichever
    // of them returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
