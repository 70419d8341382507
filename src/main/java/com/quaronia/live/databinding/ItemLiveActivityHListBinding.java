/*
 * Wraps the item_live_activity_h_list layout in three final fields: the RelativeLayout root, an
 * image view and a title TextView. The inflate overloads build the tree and call bind. bind finds
 * both children by literal id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemLiveActivityHListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView image;

  @NonNull
  public final TextView titleText;

  /**
   * Stores its arguments without checks; bind is what guarantees both children came from the same
   * tree.
   */
  public ItemLiveActivityHListBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView image, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemLiveActivityHListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveActivityHListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root; the attach below needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_live_activity_h_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemLiveActivityHListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // id is set before each search; if image is absent, the message names this id and titleText
      // is never looked up.
      id = 2131362256;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131364838;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both children were found, so the only remaining failure is a ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemLiveActivityHListBinding((RelativeLayout) rootView, image, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
