/*
 * Holds typed references to the views of the activity_video_clips layout, whose root is a
 * RelativeLayout. inflate builds that layout and hands its root to bind. bind finds fourteen
 * children by id and throws NullPointerException naming the first missing one. Otherwise it passes
 * them to the constructor, which stores them in public final fields. Two fields hold
 * VideoFrameClipsView instances found under different ids, so both ids must exist in the layout.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.videoeditor.views.clips.VideoFrameClipsView;
import com.nicelive.svideo.base.widget.VideoTrimFrameLayout;

public final class ActivityVideoClipsBinding implements ViewBinding {
  /**
   * Set from bind's argument after a cast to RelativeLayout; another root type throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final VideoTrimFrameLayout trimLayout;

  /**
   * Filled from the clip_video_view id, so that view must be a TextureView for the typed
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextureView videoTexture;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final FrameLayout timelineFrame;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView hintText;

  /**
   * clipsView comes from the clips_view id and videoclipsview from the videoclipsview id. Each is
   * looked up separately by its own id.
   */
  @NonNull
  public final VideoFrameClipsView clipsView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final TextView tvVideoClipsNext;

  @NonNull
  public final TextView tvVideoClipsReturn;

  @NonNull
  public final VideoFrameClipsView videoclipsview;

  /**
   * Stores its arguments without checks; bind verifies each one first.
   */
  public ActivityVideoClipsBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoTrimFrameLayout trimLayout, @NonNull TextureView videoTexture,
      @NonNull FrameLayout previewFrame, @NonNull FrameLayout timelineFrame,
      @NonNull RelativeLayout toolbar, @NonNull RelativeLayout bottomBar,
      @NonNull TextView timeText, @NonNull TextView durationText, @NonNull TextView hintText,
      @NonNull VideoFrameClipsView clipsView, @NonNull FrameLayout loadingContainer, @NonNull TextView tvVideoClipsNext, @NonNull TextView tvVideoClipsReturn, @NonNull VideoFrameClipsView videoclipsview) {
    this.rootView = rootView;
    this.trimLayout = trimLayout;
    this.videoTexture = videoTexture;
    this.previewFrame = previewFrame;
    this.timelineFrame = timelineFrame;
    this.toolbar = toolbar;
    this.bottomBar = bottomBar;
    this.timeText = timeText;
    this.durationText = durationText;
    this.hintText = hintText;
    this.clipsView = clipsView;
    this.loadingContainer = loadingContainer;
    this.tvVideoClipsNext = tvVideoClipsNext;
    this.tvVideoClipsReturn = tvVideoClipsReturn;
    this.videoclipsview = videoclipsview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoClipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root. A non-null parent only
    // supplies layout params, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoClipsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each failed check breaks to the throw below with id still holding the id just tried. For
    // example, if clip_trim_layout and clip_video_view are found but preview_frame is not,
    // preview_frame is the name reported.
    missingId: {
      id = R.id.clip_trim_layout;
      VideoTrimFrameLayout trimLayout = ViewBindings.findChildViewById(rootView, id);
      if (trimLayout == null) {
        break missingId;
      }

      id = R.id.clip_video_view;
      TextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.timeline_frame;
      FrameLayout timelineFrame = ViewBindings.findChildViewById(rootView, id);
      if (timelineFrame == null) {
        break missingId;
      }

      // The top_bar id fills the toolbar field, and that view must be a RelativeLayout.
      id = R.id.top_bar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.clips_view;
      VideoFrameClipsView clipsView = ViewBindings.findChildViewById(rootView, id);
      if (clipsView == null) {
        break missingId;
      }

      // These last four lookups throw in place instead of breaking out. They use the same message
      // text, so callers cannot tell which path reported the missing view.
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, R.id.loading_container);
      if (loadingContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.loading_container)));
      }
      TextView tvVideoClipsNext = ViewBindings.findChildViewById(rootView, R.id.tv_video_clips_next);
      if (tvVideoClipsNext == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_video_clips_next)));
      }
      TextView tvVideoClipsReturn = ViewBindings.findChildViewById(rootView, R.id.tv_video_clips_return);
      if (tvVideoClipsReturn == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_video_clips_return)));
      }
      VideoFrameClipsView videoclipsview = ViewBindings.findChildViewById(rootView, R.id.videoclipsview);
      if (videoclipsview == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.videoclipsview)));
      }
      // Argument order must match the constructor. After the root it takes three FrameLayouts, two
      // RelativeLayouts, five TextViews and two VideoFrameClipsViews, so a swap would compile but
      // wire the wrong view.
      return new ActivityVideoClipsBinding((RelativeLayout) rootView, trimLayout, videoTexture,
          previewFrame, timelineFrame, toolbar, bottomBar, timeText, durationText, hintText,
          clipsView, loadingContainer, tvVideoClipsNext, tvVideoClipsReturn, videoclipsview);
    }
    // getResourceName turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
