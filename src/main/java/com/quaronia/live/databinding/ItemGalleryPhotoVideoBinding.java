/*
 * Collects the views of the item_gallery_photo_video layout into one object of final fields, so
 * callers can reach each view without their own lookups. Either inflate overload builds the view
 * tree and hands its root to bind, and bind can also wrap a root that was inflated elsewhere. bind
 * searches for each child in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names its resource, so a binding exists only when every view was
 * found.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.auth.R;
import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemGalleryPhotoVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments; it is
   * not a separate child view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RemoteDraweeView image;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final View mask;

  @NonNull
  public final RelativeLayout selectTextviewContainer;

  /**
   * Typed as plain View, so bind checks no widget class for it, and callers must cast it before
   * using type-specific methods.
   */
  @NonNull
  public final View videoInfo;

  /**
   * Only stores its arguments and does no lookup or checking, so bind is the path that ensures
   * every field came from one inflated tree.
   */
  public ItemGalleryPhotoVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RemoteDraweeView image, @NonNull View divider,
      @NonNull TextView primaryText, @NonNull RelativeLayout contentLayout,
      @NonNull TextView secondaryText, @NonNull RelativeLayout overlayLayout, @NonNull View mask, @NonNull RelativeLayout selectTextviewContainer, @NonNull View videoInfo) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.divider = divider;
    this.primaryText = primaryText;
    this.contentLayout = contentLayout;
    this.secondaryText = secondaryText;
    this.overlayLayout = overlayLayout;
    this.mask = mask;
    this.selectTextviewContainer = selectTextviewContainer;
    this.videoInfo = videoInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static ItemGalleryPhotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGalleryPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout root
        // itself while still taking layout params from parent; the attach is then done by hand
        // below.
        View root = inflater.inflate(R.layout.item_gallery_photo_video, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static ItemGalleryPhotoVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-view check.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is set before each search, so after a break it still holds the id that returned null.
      // Example: image is found, then the next lookup returns null; the message names that second
      // id, and the later views are never searched.
      id = R.id.image;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363431;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364036;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131364037;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131365001;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131365002;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // From here on, each missing view throws on the spot with its own resource name, which gives
      // the same message text as the break path.
      View mask = ViewBindings.findChildViewById(rootView, R.id.mask);
      if (mask == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.mask)));
      }
      RelativeLayout selectTextviewContainer = ViewBindings.findChildViewById(rootView, R.id.select_textview_container);
      if (selectTextviewContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.select_textview_container)));
      }
      View videoInfo = ViewBindings.findChildViewById(rootView, R.id.video_info);
      if (videoInfo == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.video_info)));
      }
      return new ItemGalleryPhotoVideoBinding((RelativeLayout) rootView, container, image, divider,
          primaryText, contentLayout, secondaryText, overlayLayout, mask, selectTextviewContainer, videoInfo);
    }
    // Reached only by a break; getResourceName turns the stored id into its resource name for the
    // message, and it would itself throw Resources.NotFoundException if the id were unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
