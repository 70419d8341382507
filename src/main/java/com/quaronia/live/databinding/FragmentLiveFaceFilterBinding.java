/*
 * Binds the face-filter layout, a FrameLayout root holding a single required RecyclerView. inflate
 * inflates R.layout.fragment_live_face_filter and delegates to bind. bind either wraps both views
 * or throws a NullPointerException with the resource name of the missing ID.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentLiveFaceFilterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentLiveFaceFilterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentLiveFaceFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveFaceFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false here means parent only shapes the LayoutParams. The explicit
        // addView follows only when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_face_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static FragmentLiveFaceFilterBinding bind(@NonNull View rootView) {
    int id;
    // If the RecyclerView is absent, the break skips the return and lands on the throw, where id
    // still names the failed lookup.
    missingId: {
      // Identical literal ID to the one used for the face-beauty and face-props RecyclerView.
      id = 2131363796;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLiveFaceFilterBinding((FrameLayout) rootView, recyclerView);
    }
    // getResourceName throws Resources.NotFoundException instead when the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
