/*
 * Collects the views of the dialog_rank_prize_intro layout under a RelativeLayout root: a remote
 * image, two buttons, an icon and two text views. An inflate overload inflates the layout and
 * passes the root to bind. bind looks the children up in order and builds the binding only when
 * every one is present. Otherwise it throws a NullPointerException that names the first missing
 * resource.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogRankPrizeIntroBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView prizeView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final Button btnKnowPrivilege;

  /**
   * Stores the given views as they are, with no validation; bind supplies views found under one
   * root.
   */
  public DialogRankPrizeIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView prizeView, @NonNull Button button, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull TextView descText, @NonNull Button btnKnowPrivilege) {
    this.rootView = rootView;
    this.prizeView = prizeView;
    this.button = button;
    this.iconView = iconView;
    this.titleText = titleText;
    this.descText = descText;
    this.btnKnowPrivilege = btnKnowPrivilege;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static DialogRankPrizeIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only to produce layout params during inflation, then adds the root with addView
     * if attachToParent is true.
     */
    @NonNull
    public static DialogRankPrizeIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rank_prize_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * The labelled block lets any failed numeric-ID lookup break to the shared throw, with id still
   * set to the value just tried.
   */
  @NonNull
  public static DialogRankPrizeIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view found with this ID but of another type would fail with ClassCastException on
      // assignment rather than yielding null.
      id = 2131361995;
      RemoteDraweeView prizeView = ViewBindings.findChildViewById(rootView, id);
      if (prizeView == null) {
        break missingId;
      }

      id = 2131362075;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362684;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131364885;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364886;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Looked up by its R.id constant; it throws in place with that name and runs only after the
      // numeric-ID lookups succeed.
      Button btnKnowPrivilege = ViewBindings.findChildViewById(rootView, R.id.btn_know_privilege);
      if (btnKnowPrivilege == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_know_privilege)));
      }
      // The root is cast to RelativeLayout only after all children are found, so a wrong root type
      // surfaces at this step.
      return new DialogRankPrizeIntroBinding((RelativeLayout) rootView, prizeView, button, iconView,
          titleText, descText, btnKnowPrivilege);
    }
    // Converts the recorded ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
