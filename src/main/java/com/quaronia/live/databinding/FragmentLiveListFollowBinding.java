/*
 * Binds the followed-list layout: a FrameLayout root with two buttons, a LinearLayout, a
 * RecyclerView and a SwipeRefreshLayout. inflate inflates R.layout.fragment_live_list_follow and
 * passes the root to bind. bind checks four literal IDs through a labelled block and btn_login
 * through its R.id constant. It builds the binding only when all five are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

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

  @NonNull
  public final Button btnLogin;

  /**
   * button and btnLogin are both Buttons, so swapping their arguments at the call in bind would
   * compile and bind the wrong views without any error.
   */
  public FragmentLiveListFollowBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Button btnLogin) {
    this.rootView = rootView;
    this.button = button;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentLiveListFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveListFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives LayoutParams only; attachToParent true requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.fragment_live_list_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static FragmentLiveListFollowBinding bind(@NonNull View rootView) {
    int id;
    // Example: if button and linearLayout are found but recyclerView is not, the break leaves id
    // at the recyclerView value, and the message names that resource.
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

      // Looked up by R.id constant and thrown in place rather than by a break; the message has the
      // same form.
      Button btnLogin = ViewBindings.findChildViewById(rootView, R.id.btn_login);
      if (btnLogin == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.btn_login)));
      }
      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentLiveListFollowBinding((FrameLayout) rootView, button, linearLayout,
          recyclerView, refreshLayout, btnLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
