/*
 * Wraps the item_live_tag layout in two final fields: its FrameLayout root and one TextView. bind,
 * reached directly or through either inflate overload, finds the TextView by literal id and throws
 * a NullPointerException naming it if it is absent.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemLiveTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tagText;

  /**
   * Stores both views without checks; bind is what ensures tagText sits under this root.
   */
  public ItemLiveTagBinding(@NonNull FrameLayout rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemLiveTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root; attaching afterwards needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_live_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemLiveTagBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id; here the only candidate is the tagText
    // lookup.
    int id;
    missingId: {
      id = 2131364818;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Reached only once tagText is found; the cast throws ClassCastException if the root is not
      // a FrameLayout.
      return new ItemLiveTagBinding((FrameLayout) rootView, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
