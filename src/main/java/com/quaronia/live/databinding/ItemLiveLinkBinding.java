/*
 * Wraps the item_live_link layout in four final fields: the RelativeLayout root, an image view and
 * two TextViews. The inflate overloads build the tree and call bind. bind finds all three children
 * by literal id in a fixed order and throws a NullPointerException naming the first one missing.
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

public final class ItemLiveLinkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Only stores its arguments; bind is the path that checks each child exists.
   */
  public ItemLiveLinkBinding(@NonNull RelativeLayout rootView, @NonNull RemoteDraweeView image,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemLiveLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root; the manual attach below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_live_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemLiveLinkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // id is set before each search. Example: if image and titleText are found but subtitleText
      // is not, the break leaves id at the third literal and the message names it.
      id = 2131361956;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131364525;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364595;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // it is not a RelativeLayout.
      return new ItemLiveLinkBinding((RelativeLayout) rootView, image, titleText, subtitleText);
    }
    // Reached only by a break; the stored id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
