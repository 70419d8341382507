/*
 * Wraps the item_live_follow_title_guest layout in nine final view fields under a LinearLayout
 * root. The inflate overloads build the tree and call bind. bind resolves one child by literal id
 * through a labeled block and seven by named id with direct throws, so the first missing view in
 * that order is the one named in the NullPointerException. The image fields use three different
 * classes, and bind's typed assignments enforce each of them.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

public final class ItemLiveFollowTitleGuestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout guestLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RemoteDraweeView coverImage;

  @NonNull
  public final TextView livingText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as SquareDraweeView, a different class from coverImage's RemoteDraweeView; a view with
   * this id of another class fails binding with ClassCastException.
   */
  @NonNull
  public final SquareDraweeView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvLocation;

  /**
   * Stores its arguments without checks; bind guarantees they all came from the same inflated
   * tree.
   */
  public ItemLiveFollowTitleGuestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guestLayout, @NonNull ImageView badgeImage, @NonNull RemoteDraweeView coverImage, @NonNull TextView livingText, @NonNull TextView subtitleText, @NonNull SquareDraweeView thumbnail, @NonNull TextView titleText, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.guestLayout = guestLayout;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.livingText = livingText;
    this.subtitleText = subtitleText;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemLiveFollowTitleGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveFollowTitleGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, with layout params
        // from parent if one is given.
        View root = inflater.inflate(R.layout.item_live_follow_title_guest, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemLiveFollowTitleGuestBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id; here only the guestLayout lookup uses this
    // path.
    int id;
    missingId: {
      // If guestLayout is missing, the break skips all seven named lookups below, so only its id
      // is reported.
      id = 2131363256;
      LinearLayout guestLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestLayout == null) {
        break missingId;
      }

      // Each named lookup throws immediately with its own resource name. Example: if coverImage
      // and thumbnail are both absent, badgeImage passes, coverImage throws first, and thumbnail
      // is never searched.
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, R.id.badge_image);
      if (badgeImage == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.badge_image)));
      }
      RemoteDraweeView coverImage = ViewBindings.findChildViewById(rootView, R.id.cover_image);
      if (coverImage == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.cover_image)));
      }
      TextView livingText = ViewBindings.findChildViewById(rootView, R.id.living_text);
      if (livingText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.living_text)));
      }
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.subtitle_text)));
      }
      SquareDraweeView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.thumbnail)));
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tv_location);
      if (tvLocation == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_location)));
      }
      // The root is cast only here, after all eight lookups, so a root that is not a LinearLayout
      // fails with ClassCastException only once every child was found.
      return new ItemLiveFollowTitleGuestBinding((LinearLayout) rootView, guestLayout, badgeImage, coverImage, livingText, subtitleText, thumbnail, titleText, tvLocation);
    }
    // Reached only when the guestLayout lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
