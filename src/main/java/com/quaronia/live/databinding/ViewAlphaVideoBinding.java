/*
 * Gives typed access to the views of the view_alpha_video layout, whose root is a FrameLayout.
 * inflate builds the layout and passes the root to bind, which looks up six children by id and
 * hands them with the root to the constructor. The first absent child ends in a
 * NullPointerException naming its id.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class ViewAlphaVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound to the child with id content_layout.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * A RemoteDraweeView, found by video_view.
   */
  @NonNull
  public final RemoteDraweeView videoView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RemoteDraweeView avatarView;

  @NonNull
  public final LinearLayout llUser;

  /**
   * bind calls this positionally; videoView and avatarView share a type, as do infoLayout and
   * llUser, so swapping either pair still compiles but binds the wrong views.
   */
  public ViewAlphaVideoBinding(@NonNull FrameLayout rootView, @NonNull RemoteDraweeView videoView,
      @NonNull LinearLayout infoLayout, @NonNull TextView titleText,
      @NonNull RelativeLayout overlayLayout, @NonNull RemoteDraweeView avatarView, @NonNull LinearLayout llUser) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.overlayLayout = overlayLayout;
    this.avatarView = avatarView;
    this.llUser = llUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlphaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_alpha_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlphaVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each search so a break leaves it naming the failed lookup; if video_view
    // and content_layout are found but title_text is not, the throw after the block reports
    // title_text.
    missingId: {
      id = R.id.video_view;
      RemoteDraweeView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // These two lookups throw directly with their own id instead of breaking out, so id stays at
      // R.id.overlay_layout.
      RemoteDraweeView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatar_view);
      if (avatarView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.avatar_view)));
      }
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, R.id.ll_user);
      if (llUser == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_user)));
      }
      // Casting the root to FrameLayout throws ClassCastException for another root type, and runs
      // only once all six children are found.
      return new ViewAlphaVideoBinding((FrameLayout) rootView, videoView, infoLayout, titleText,
          overlayLayout, avatarView, llUser);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
