package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a FrameLayout root holding a button, a linear layout, a RecyclerView and a
 * SwipeRefreshLayout. All four are required.
 */
public final class FragmentLiveListFollowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentLiveListFollowBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.button = button;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListFollowBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the message after a break names the first view that
    // was missing.
    int id;
    missingId: {
      id = 2131362080;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362377;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363796;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363832;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all four children
      // were found.
      return new FragmentLiveListFollowBinding((FrameLayout) rootView, button, linearLayout,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
