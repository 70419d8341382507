/*
 * Binds the dialog_pk_multi layout, whose root is a LinearLayout, to typed fields for its buttons,
 * texts, list and containers. An inflate overload produces the root and passes it to bind. bind
 * resolves every child before calling the constructor, so a returned binding never has an
 * unresolved field. The first child that cannot be found aborts binding with a
 * NullPointerException naming that resource.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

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

  @NonNull
  public final TextView btnEnd;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final RelativeLayout rlPking;

  @NonNull
  public final TextView tvExit;

  /**
   * Plain field assignment with no validation; the NonNull guarantees depend on construction going
   * through bind.
   */
  public DialogPkMultiBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout container, @NonNull TextView subtitleText,
      @NonNull TextView countText, @NonNull TextView hintText, @NonNull TextView btnEnd, @NonNull TextView btnStart, @NonNull RelativeLayout rlPking, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.container = container;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.hintText = hintText;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.rlPking = rlPking;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    /**
     * Convenience form that inflates with no parent and leaves the root unattached.
     */
    @NonNull
    public static DialogPkMultiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed only so the root gets matching layout params; attaching is done
     * separately by addView so that bind always receives the inflated root itself.
     */
    @NonNull
    public static DialogPkMultiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_pk_multi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * The labelled block lets any failed numeric-ID lookup jump straight to the shared throw at the
   * end, with id still set to the value that was just tried.
   */
  @NonNull
  public static DialogPkMultiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the children of rootView; a view with this ID but a different type
      // would fail with ClassCastException when it is assigned, rather than returning null.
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

      // From here on, lookups by R.id constant report their own missing name and throw in place,
      // bypassing the break path.
      TextView btnEnd = ViewBindings.findChildViewById(rootView, R.id.btn_end);
      if (btnEnd == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_end)));
      }
      TextView btnStart = ViewBindings.findChildViewById(rootView, R.id.btn_start);
      if (btnStart == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_start)));
      }
      RelativeLayout rlPking = ViewBindings.findChildViewById(rootView, R.id.rl_pking);
      if (rlPking == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_pking)));
      }
      TextView tvExit = ViewBindings.findChildViewById(rootView, R.id.tv_exit);
      if (tvExit == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_exit)));
      }
      // The root is cast to LinearLayout only after every child has been found, so a root of
      // another type fails with ClassCastException at this last step.
      return new DialogPkMultiBinding((LinearLayout) rootView, confirmButton, titleText,
          recyclerView, container, subtitleText, countText, hintText, btnEnd, btnStart, rlPking, tvExit);
    }
    // Builds the message from the ID that was recorded before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
