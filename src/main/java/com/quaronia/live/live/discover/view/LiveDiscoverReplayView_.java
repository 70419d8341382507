/*
 * Builds a LiveDiscoverReplayView from code. create constructs it and calls onFinishInflate, which
 * inflates view_live_discover_replay_view once. The binder then calls onViewChanged, which looks
 * up each child by id into the inherited fields. onViewChanged also routes the share button to
 * openLive and the avatar to openProfile. The inflated flag stops a repeat onFinishInflate from
 * adding the layout a second time.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.live.views.avatars.AvatarView;

import unnamed.DiscoverLiveViewListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveDiscoverReplayView_ extends LiveDiscoverReplayView
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
  private boolean inflated = false;

  private LiveDiscoverReplayView_(Context context, DiscoverLiveViewListener listener, String viewFrom)
  {
    super(context, listener, viewFrom);
    // register this view with its own injector, then restore the previous one
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  /**
   * The constructor is private, so callers get the view through here, with every field already
   * bound.
   */
  public static LiveDiscoverReplayView create(Context context, DiscoverLiveViewListener listener, String viewFrom)
  {
    LiveDiscoverReplayView_ view = new LiveDiscoverReplayView_(context, listener, viewFrom);
    // Android calls onFinishInflate itself only for XML inflation, so a view made in code must
    // trigger it.
    view.onFinishInflate();
    return view;
  }

  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }

  @Override
  public final void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.view_live_discover_replay_view, this);
      // Notifies only after inflate, so the lookups in onViewChanged can find the children.
      this.binder.notifyViewChanged(this);
    }
    // Runs on every call, whether or not this call inflated the layout.
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    // A missing id leaves its field null. bind then throws on that field, and the exception is
    // only printed.
    this.livePreviewView = ((FeedLivePreviewView)viewFinder.internalFindViewById(R.id.preview_live));
    this.likeNumText = ((TextView)viewFinder.internalFindViewById(R.id.live_like_num));
    this.watchNumText = ((TextView)viewFinder.internalFindViewById(R.id.live_watch_num));
    this.avatarView = ((AvatarView)viewFinder.internalFindViewById(R.id.avatar));
    this.userNameText = ((TextView)viewFinder.internalFindViewById(R.id.txt_user));
    this.contentText = ((TextView)viewFinder.internalFindViewById(R.id.live_content));
    this.suggestText = ((TextView)viewFinder.internalFindViewById(R.id.live_suggest));
    // bind hides or shows this container, not just the text, depending on recommendText.
    this.suggestContainer = ((RelativeLayout)viewFinder.internalFindViewById(R.id.live_suggest_container));
    // No field holds the share button, so it is kept only in a local variable that forwards taps
    // to openLive.
    View shareButton = viewFinder.internalFindViewById(R.id.btn_share);
    if (shareButton != null)
      shareButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LiveDiscoverReplayView_.this.openLive();
        }
      });
    // The null check skips the listener when the avatar id is missing, and openProfile does its
    // own listener and live checks.
    if (this.avatarView != null)
      this.avatarView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LiveDiscoverReplayView_.this.openProfile();
        }
      });
  }
}
