/*
 * Binds the render layout, rooted in a RelativeLayout, to a cover image, three player views and
 * two OpenGL surface views. inflate creates the tree and passes its root to bind. bind looks up
 * the six children in turn and builds the binding only when each exists. An absent child ends
 * binding with an exception naming its id.
 */
package com.quaronia.live.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.view.renderview.RenderPlayerView;

public final class ViewLiveRenderBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView coverImage;

  @NonNull
  public final RenderPlayerView playerView1;

  @NonNull
  public final RenderPlayerView playerView2;

  @NonNull
  public final RenderPlayerView playerView3;

  @NonNull
  public final GLSurfaceView glSurfaceView;

  @NonNull
  public final GLSurfaceView preView;

  public ViewLiveRenderBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView coverImage, @NonNull RenderPlayerView playerView1,
      @NonNull RenderPlayerView playerView2, @NonNull RenderPlayerView playerView3,
      @NonNull GLSurfaceView glSurfaceView, @NonNull GLSurfaceView preView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playerView1 = playerView1;
    this.playerView2 = playerView2;
    this.playerView3 = playerView3;
    this.glSurfaceView = glSurfaceView;
    this.preView = preView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching. The root is added only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_live_render, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cover_image;
      RemoteDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The three player views use ids numbered 1 to 3, matching their field suffixes.
      id = R.id.player_view_1;
      RenderPlayerView playerView1 = ViewBindings.findChildViewById(rootView, id);
      if (playerView1 == null) {
        break missingId;
      }

      id = R.id.player_view_2;
      RenderPlayerView playerView2 = ViewBindings.findChildViewById(rootView, id);
      if (playerView2 == null) {
        break missingId;
      }

      id = R.id.player_view_3;
      RenderPlayerView playerView3 = ViewBindings.findChildViewById(rootView, id);
      if (playerView3 == null) {
        break missingId;
      }

      id = R.id.gl_surface_view;
      GLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }

      // pre_view is checked without the shared id variable and throws from inside the block, but
      // its message has the same form as the other views'.
      GLSurfaceView preView = ViewBindings.findChildViewById(rootView, R.id.pre_view);
      if (preView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.pre_view)));
      }
      // Reached only when all six views are found; the cast assumes a RelativeLayout root.
      return new ViewLiveRenderBinding((RelativeLayout) rootView, coverImage, playerView1,
          playerView2, playerView3, glSurfaceView, preView);
    }
    // Example: if player_view_2 is absent, cover_image and player_view_1 are found and id holds
    // R.id.player_view_2, so the message names it. A missing pre_view never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
