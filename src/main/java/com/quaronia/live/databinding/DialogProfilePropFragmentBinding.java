/*
 * Binds the dialog_profile_prop_fragment layout, whose RelativeLayout root doubles as the
 * container field, to typed image, progress, frame, button and preview views. An inflate overload
 * produces the root and bind resolves the children in order. Numeric-ID failures break out to one
 * shared throw, while lookups by R.id constant throw in place. A binding is returned only once
 * every child has been found.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogProfilePropFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RemoteDraweeView pictureView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both slots.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final RemoteDraweeView previewImage;

  @NonNull
  public final FrameLayout surfaceContainer;

  /**
   * Stores references only; constructing the binding by hand skips the lookups and null checks in
   * bind.
   */
  public DialogProfilePropFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RemoteDraweeView pictureView,
      @NonNull RelativeLayout container, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull FrameLayout frameLayout, @NonNull TextView closeButton, @NonNull RemoteDraweeView previewImage, @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pictureView = pictureView;
    this.container = container;
    this.progressBar = progressBar;
    this.frameLayout = frameLayout;
    this.closeButton = closeButton;
    this.previewImage = previewImage;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static DialogProfilePropFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params during inflation; attaching happens afterwards through
     * addView, and only when requested.
     */
    @NonNull
    public static DialogProfilePropFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_profile_prop_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * Each numeric-ID lookup is preceded by an update of id, so a null result breaks out with id
   * still naming the view that was missing.
   */
  @NonNull
  public static DialogProfilePropFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362826;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362935;
      RemoteDraweeView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      // The root serves as the container, so there is no lookup here and no break; a
      // non-RelativeLayout root throws ClassCastException at this point, even before the later
      // lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131363740;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364155;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The remaining three children are looked up by R.id constant and throw immediately with
      // their own resource names.
      TextView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.close_button)));
      }
      RemoteDraweeView previewImage = ViewBindings.findChildViewById(rootView, R.id.preview_image);
      if (previewImage == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.preview_image)));
      }
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, R.id.surface_container);
      if (surfaceContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.surface_container)));
      }
      // container appears twice, as the root and as the container field.
      return new DialogProfilePropFragmentBinding(container, imageView, pictureView,
          container, progressBar, frameLayout, closeButton, previewImage, surfaceContainer);
    }
    // Builds the message from the recorded ID of the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
