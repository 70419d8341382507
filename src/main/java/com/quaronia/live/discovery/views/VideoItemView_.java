/*
 * Generated AndroidAnnotations subclass that builds a video feed item. Each constructor loads the
 * two loading animations and registers this view with its own notifier. The first onFinishInflate
 * inflates view_video_item and fires that notifier. onViewChanged then binds every view field by
 * id, attaches click handlers that forward to the inherited listeners, and calls setupListeners
 * last. create() runs onFinishInflate by hand because a view built in code is never inflated from
 * XML.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoItemView_ extends VideoItemView
    implements HasViews,
        OnViewChangedListener {

  /**
   * Guards against inflating the layout twice when onFinishInflate is called more than once.
   */
  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public VideoItemView_(Context context) {
    super(context);
    applyShowData();
  }

  public VideoItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyShowData();
  }

  public VideoItemView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyShowData();
  }

  public static VideoItemView create(Context context) {
    VideoItemView_ instance = new VideoItemView_(context);
    // Needed so the layout and view bindings exist before the instance is returned.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public final void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_video_item, this);
      // Runs onViewChanged on this view, so the fields are bound before the parent's
      // onFinishInflate runs.
      viewChangedNotifier.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void applyShowData() {
    // The notifier is swapped in only for the registration and restored right after, so the
    // previously installed notifier is not lost.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Fills the inherited animation fields during construction, before any layout is inflated.
    fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading_up);
    fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading_low);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Any id missing from the layout leaves its field null; the click wiring below checks each
    // field for null.
    videoView = hasViews.internalFindViewById(R.id.video_view);
    coverView = hasViews.internalFindViewById(R.id.rdv_pic);
    soundTipLayout = hasViews.internalFindViewById(R.id.ll_sound_container);
    soundIcon = hasViews.internalFindViewById(R.id.iv_sound);
    soundTipText = hasViews.internalFindViewById(R.id.tv_sound);
    replayIcon = hasViews.internalFindViewById(R.id.iv_play);
    countdownText = hasViews.internalFindViewById(R.id.tv_time);
    overlayView = hasViews.internalFindViewById(R.id.cover);
    contentLayout = hasViews.internalFindViewById(R.id.rl_user_info);
    avatarView = hasViews.internalFindViewById(R.id.avatar);
    followButton = hasViews.internalFindViewById(R.id.btn_follow);
    titleText = hasViews.internalFindViewById(R.id.tv_name);
    bottomLayout = hasViews.internalFindViewById(R.id.rl_bottom_container);
    statusIcon = hasViews.internalFindViewById(R.id.btn_comment);
    likeIcon = hasViews.internalFindViewById(R.id.btn_zan);
    moreIcon = hasViews.internalFindViewById(R.id.btn_share);
    disabledTouchOverlay = hasViews.internalFindViewById(R.id.user_fake_view);
    enabledTouchOverlay = hasViews.internalFindViewById(R.id.follow_fake_view);
    praiseStub = hasViews.internalFindViewById(R.id.praise_container);
    {
      if (this.videoView != null) {
        this.videoView.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // Tapping the video forwards to the inherited onContentClick.
                VideoItemView_.this.onContentClick();
              }
            });
      }
      if (this.disabledTouchOverlay != null) {
        this.disabledTouchOverlay.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // The two overlays report show and hide, with this item's position, to
                // fakeViewClickListener if one is set.
                if (VideoItemView_.this.fakeViewClickListener != null) {
                  VideoItemView_.this.fakeViewClickListener.onFakeViewShow(VideoItemView_.this.position);
                }
              }
            });
      }
      if (this.enabledTouchOverlay != null) {
        this.enabledTouchOverlay.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                if (VideoItemView_.this.fakeViewClickListener != null) {
                  VideoItemView_.this.fakeViewClickListener.onFakeViewHide(VideoItemView_.this.position);
                }
              }
            });
      }
      if (this.likeIcon != null) {
        this.likeIcon.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // Each action button needs both a bound currentShow and a listener; likeIcon maps
                // to onClick, statusIcon to onLike and moreIcon to onFollow.
                if (VideoItemView_.this.currentShow != null && VideoItemView_.this.videoClickListener != null) {
                  VideoItemView_.this.videoClickListener.onClick(VideoItemView_.this.currentShow);
                }
              }
            });
      }
      if (this.statusIcon != null) {
        this.statusIcon.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                if (VideoItemView_.this.currentShow != null && VideoItemView_.this.videoClickListener != null) {
                  VideoItemView_.this.videoClickListener.onLike(VideoItemView_.this.currentShow);
                }
              }
            });
      }
      if (this.moreIcon != null) {
        this.moreIcon.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                if (VideoItemView_.this.currentShow != null && VideoItemView_.this.videoClickListener != null) {
                  VideoItemView_.this.videoClickListener.onFollow(VideoItemView_.this.currentShow);
                }
              }
            });
      }
    }
    // Called after every field and click handler above has been set.
    setupListeners();
  }
}
