/*
 * Wraps the item_grid_show layout in six final view fields, the root included. The inflate
 * overloads build the tree and call bind. bind finds three children by literal id through a
 * labeled block and two by named id with direct throws, and it reports the first missing view in
 * that order with a NullPointerException naming its resource.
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

public final class ItemGridShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView shortVideoIcon;

  @NonNull
  public final TextView txtMultiPhoto;

  /**
   * Stores its arguments without lookup or checks, so the non-null guarantee comes only from bind.
   */
  public ItemGridShowBinding(@NonNull RelativeLayout rootView, @NonNull RemoteDraweeView image,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull ImageView shortVideoIcon, @NonNull TextView txtMultiPhoto) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.titleText = titleText;
    this.shortVideoIcon = shortVideoIcon;
    this.txtMultiPhoto = txtMultiPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemGridShowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root; attaching is done
        // afterwards, only when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_grid_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemGridShowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // id is set before each search so that a break leaves it naming the missing view. Example:
      // if image and icon exist but titleText does not, the message names the third literal id,
      // and the two named lookups are never reached.
      id = 2131362639;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131364053;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364919;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // These named lookups throw on the spot instead of breaking, with the same message text.
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, R.id.short_video_icon);
      if (shortVideoIcon == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.short_video_icon)));
      }
      TextView txtMultiPhoto = ViewBindings.findChildViewById(rootView, R.id.txt_multi_photo);
      if (txtMultiPhoto == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.txt_multi_photo)));
      }
      // The root is cast only after every lookup succeeds, so a root of the wrong class fails with
      // ClassCastException here.
      return new ItemGridShowBinding((RelativeLayout) rootView, image, icon, titleText, shortVideoIcon, txtMultiPhoto);
    }
    // Reached only by a break; the stored id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
