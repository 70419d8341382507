package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLiveFollowTitleGuestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout guestLayout;

  public ItemLiveFollowTitleGuestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guestLayout) {
    this.rootView = rootView;
    this.guestLayout = guestLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFollowTitleGuestBinding bind(@NonNull View rootView) {
    // Set before the lookup so the exception below can name the missing view.
    int id;
    missingId: {
      id = 2131363256;
      // A match that is not a LinearLayout throws ClassCastException on assignment.
      LinearLayout guestLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestLayout == null) {
        break missingId;
      }

      // Root cast comes after the lookup.
      return new ItemLiveFollowTitleGuestBinding((LinearLayout) rootView, guestLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
