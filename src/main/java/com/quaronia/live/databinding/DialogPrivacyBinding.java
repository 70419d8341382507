/*
 * Gathers the text views of the dialog_privacy layout under a LinearLayout root so dialog code can
 * set texts and click handlers through one object. An inflate overload inflates the layout and
 * passes its root to bind. bind resolves ten TextView children in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * one missing.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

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

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Assigns the supplied views without checks; bind is what makes sure every one of them was found
   * under the same root.
   */
  public DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView policyText, @NonNull TextView confirmText,
      @NonNull TextView cancelText, @NonNull TextView btnAgree, @NonNull TextView btnDisagree, @NonNull TextView tvAgreement, @NonNull TextView tvContent, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.policyText = policyText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    /**
     * Inflates with no parent, so the root is not attached and its layout_* attributes have no
     * container to apply to.
     */
    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by addView after inflation rather than by the inflater, and only when
     * attachToParent is true.
     */
    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * Runs the numeric-ID lookups first, each one preceded by an update of id, so a failed lookup
   * can break out to a single throw that still knows which ID was missing.
   */
  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup here is typed as TextView; a view with this ID of an unrelated type would
      // fail with ClassCastException when assigned.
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

      // The five lookups that use R.id constants each throw directly with their own resource name
      // instead of using the break path; they are reached only after the numeric-ID lookups
      // succeed.
      TextView btnAgree = ViewBindings.findChildViewById(rootView, R.id.btn_agree);
      if (btnAgree == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_agree)));
      }
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, R.id.btn_disagree);
      if (btnDisagree == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_disagree)));
      }
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, R.id.tv_agreement);
      if (tvAgreement == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_agreement)));
      }
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_content)));
      }
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, R.id.tv_policy);
      if (tvPolicy == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_policy)));
      }
      // The root is cast to LinearLayout only after every child has been found, so a root of the
      // wrong type surfaces here as ClassCastException.
      return new DialogPrivacyBinding((LinearLayout) rootView, titleText, contentText, policyText,
          confirmText, cancelText, btnAgree, btnDisagree, tvAgreement, tvContent, tvPolicy);
    }
    // Turns the ID recorded before the failing lookup into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
