package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;

/**
 * Typed references to one live action item: a remote image, texts and two layouts under a
 * FrameLayout root.
 */
public final class ViewLiveActionItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RemoteDraweeView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  public ViewLiveActionItemBinding(@NonNull FrameLayout rootView,
      @NonNull RemoteDraweeView firstImage, @NonNull TextView firstText,
      @NonNull LinearLayout firstLayout, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull LinearLayout secondLayout,
      @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.firstLayout = firstLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.secondLayout = secondLayout;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no inflate method, so callers inflate the item layout themselves and pass its
   * root. Lookups search rootView's descendants, not rootView itself.
   */
  @NonNull
  public static ViewLiveActionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the first missing view is the one named in the
    // exception; later views are not checked.
    missingId: {
      id = 2131361868;
      RemoteDraweeView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131361874;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131361875;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131361876;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131361877;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363243;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131364401;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131364402;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, matching getRoot; any other root class throws
      // ClassCastException.
      return new ViewLiveActionItemBinding((FrameLayout) rootView, firstImage, firstText,
          firstLayout, secondText, thirdText, secondLayout, fourthText, fifthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
