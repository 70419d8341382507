/*
 * Wraps the item_gashapon_h layout in five final view fields, the root included. Both inflate
 * overloads build the tree and call bind. bind checks three children by literal id, then one by
 * named id, and throws a NullPointerException naming the first one that is missing.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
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

public final class ItemGashaponHBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView image;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView ivShilian;

  /**
   * Stores its arguments without checks; bind is what ensures each view came from one inflated
   * tree.
   */
  public ItemGashaponHBinding(@NonNull RelativeLayout rootView, @NonNull RemoteDraweeView image,
      @NonNull ImageView badge, @NonNull TextView caption, @NonNull ImageView ivShilian) {
    this.rootView = rootView;
    this.image = image;
    this.badge = badge;
    this.caption = caption;
    this.ivShilian = ivShilian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemGashaponHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGashaponHBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root; attaching, when
        // requested, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_gashapon_h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemGashaponHBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it names the first missing view,
      // and the later lookups are never tried.
      id = 2131362868;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362973;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131364484;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // This lookup throws directly instead of breaking, with the same message format as the
      // shared throw below.
      ImageView ivShilian = ViewBindings.findChildViewById(rootView, R.id.iv_shilian);
      if (ivShilian == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_shilian)));
      }
      // The root is cast only here, after every lookup, so a root that is not a RelativeLayout
      // fails with ClassCastException only once all children were found.
      return new ItemGashaponHBinding((RelativeLayout) rootView, image, badge, caption, ivShilian);
    }
    // Reached only by a break; the resource name of the stored id becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
