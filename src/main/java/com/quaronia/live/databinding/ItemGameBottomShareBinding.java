package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.SquareFrameLayout;

public final class ItemGameBottomShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SquareFrameLayout squareFrame;

  @NonNull
  public final TextView shareText;

  public ItemGameBottomShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView icon,
      @NonNull SquareFrameLayout squareFrame, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.squareFrame = squareFrame;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBottomShareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // The root doubles as container, so both fields hold the same object; a non-RelativeLayout
      // root throws ClassCastException before any lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131362972;
      // Checked in order icon, squareFrame, shareText; only the first missing one is reported.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364111;
      SquareFrameLayout squareFrame = ViewBindings.findChildViewById(rootView, id);
      if (squareFrame == null) {
        break missingId;
      }

      id = 2131364751;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      return new ItemGameBottomShareBinding((RelativeLayout) rootView, container, icon, squareFrame,
          shareText);
    }
    // id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
