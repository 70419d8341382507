/*
 * Binds the inflated sign-up info layout and exposes sixteen typed fields, among them avatar views
 * and containers, two name inputs, several text views and a button. Both inflate overloads end in
 * bind, which looks the children up in two groups. The first eight lookups record a numeric id and
 * break to a shared throw. The last seven use R.id constants and each throws on its own with that
 * constant's resource name. Either way, a returned instance has every field non-null.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.widget.Button;
import com.quaronia.live.R;

public final class ActivityRegisterSetInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView avatarView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final RemoteDraweeView avatar;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final View avatarPlaceholder;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final Button submitButton;

  /**
   * Takes all sixteen references and stores them unchecked; bind is what ensures none is null.
   */
  public ActivityRegisterSetInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView avatarView, @NonNull FrameLayout avatarContainer,
      @NonNull EditText nicknameInput, @NonNull LinearLayout infoLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView hintText,
      @NonNull TextView submitText, @NonNull RemoteDraweeView avatar, @NonNull FrameLayout avatarLayout, @NonNull View avatarPlaceholder, @NonNull TextView nameError, @NonNull EditText nameInput, @NonNull TextView skipButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.avatarContainer = avatarContainer;
    this.nicknameInput = nicknameInput;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.submitText = submitText;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.avatarPlaceholder = avatarPlaceholder;
    this.nameError = nameError;
    this.nameInput = nameInput;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is decided afterwards so both cases share
    // this call.
    View root = inflater.inflate(2131558496, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSetInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break here skips the return and reaches the shared throw, which reports the id assigned
    // last.
    missingId: {
      id = 2131361956;
      // The local variable's type decides the cast of the generic lookup result, so a view of
      // another type throws ClassCastException here rather than returning null.
      RemoteDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131361963;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = 2131362404;
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = 2131363213;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131364395;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364584;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364598;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364708;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // From here on, lookups neither set id nor break; each one throws directly with the resource
      // name of its own R.id constant.
      RemoteDraweeView _avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (_avatar == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.avatar)));
      }
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, R.id.avatar_layout);
      if (avatarLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.avatar_layout)));
      }
      // Typed as plain View, so any view with this id is accepted.
      View avatarPlaceholder = ViewBindings.findChildViewById(rootView, R.id.avatar_placeholder);
      if (avatarPlaceholder == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.avatar_placeholder)));
      }
      TextView nameError = ViewBindings.findChildViewById(rootView, R.id.name_error);
      if (nameError == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.name_error)));
      }
      EditText nameInput = ViewBindings.findChildViewById(rootView, R.id.name_input);
      if (nameInput == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.name_input)));
      }
      TextView skipButton = ViewBindings.findChildViewById(rootView, R.id.skip_button);
      if (skipButton == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.skip_button)));
      }
      // Typed as Button, so the view with this id must be a Button, or assigning the lookup result
      // throws ClassCastException.
      Button submitButton = ViewBindings.findChildViewById(rootView, R.id.submit_button);
      if (submitButton == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.submit_button)));
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRegisterSetInfoBinding((LinearLayout) rootView, avatarView,
          avatarContainer, nicknameInput, infoLayout, titleText, subtitleText, hintText,
          submitText, _avatar, avatarLayout, avatarPlaceholder, nameError, nameInput, skipButton, submitButton);
    }
    // For example, if the info layout lookup fails, id still holds the fourth numeric id, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
