/*
 * Wraps the item_live_follow_title_living layout in two final fields: its LinearLayout root and
 * one TextView. bind, reached directly or through either inflate overload, finds the TextView by
 * literal id and throws a NullPointerException naming it if it is absent.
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

public final class ItemLiveFollowTitleLivingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView livingText;

  /**
   * Stores both views without checks; bind is what ensures the TextView belongs to this root.
   */
  public ItemLiveFollowTitleLivingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView livingText) {
    this.rootView = rootView;
    this.livingText = livingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemLiveFollowTitleLivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveFollowTitleLivingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root; the attach below requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_live_follow_title_living, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemLiveFollowTitleLivingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id; id is only ever set to the livingText
    // lookup, so the error can name only that view.
    int id;
    missingId: {
      id = 2131364411;
      TextView livingText = ViewBindings.findChildViewById(rootView, id);
      if (livingText == null) {
        break missingId;
      }

      // Reached only after livingText is found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemLiveFollowTitleLivingBinding((LinearLayout) rootView, livingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
