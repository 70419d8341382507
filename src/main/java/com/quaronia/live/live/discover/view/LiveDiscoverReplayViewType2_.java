/*
 * Builds a LiveDiscoverReplayViewType2 from code. create constructs it and calls onFinishInflate,
 * which inflates view_live_discover_replay_view_type_2 once. The binder then calls onViewChanged,
 * which looks up each child by id into the inherited fields. onViewChanged also routes the share
 * button to openLive, the avatar to openProfile and the cover to playLive. The inflated flag stops
 * a repeat onFinishInflate from adding the layout again.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.AvatarView;

import unnamed.DiscoverLiveViewListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveDiscoverReplayViewType2_ extends LiveDiscoverReplayViewType2
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
  private boolean inflated = false;

  private LiveDiscoverReplayViewType2_(Context context, DiscoverLiveViewListener listener, String from)
  {
    super(context, listener, from);
    // register this view with its own injector, then restore the previous one
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  /**
   * The constructor is private, so this is the way in. Callers still need to call setList, the key
   * setters and setLiveDiscoverChannelItem before a cover tap.
   */
  public static LiveDiscoverReplayViewType2 create(Context context, DiscoverLiveViewListener listener, String from)
  {
    LiveDiscoverReplayViewType2_ view = new LiveDiscoverReplayViewType2_(context, listener, from);
    // Android calls onFinishInflate by itself only for views inflated from XML, so it is called
    // here by hand.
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
      inflate(getContext(), R.layout.view_live_discover_replay_view_type_2, this);
      // Runs after inflate, so the lookups in onViewChanged find the new children.
      this.binder.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    // A missing id leaves its field null, and the null checks below then skip its listener. bind,
    // however, would throw on that field and only print the exception.
    this.coverView = ((RemoteDraweeView)viewFinder.internalFindViewById(R.id.cover));
    this.watchNumText = ((TextView)viewFinder.internalFindViewById(R.id.live_watch_num));
    this.avatarView = ((AvatarView)viewFinder.internalFindViewById(R.id.avatar));
    this.userNameText = ((TextView)viewFinder.internalFindViewById(R.id.tv_user_name));
    this.contentText = ((NiceEmojiTextView)viewFinder.internalFindViewById(R.id.live_content));
    this.suggestText = ((TextView)viewFinder.internalFindViewById(R.id.live_suggest));
    // No field holds the share button, so it is kept only in a local variable that forwards taps
    // to openLive.
    View shareButton = viewFinder.internalFindViewById(R.id.btn_share);
    if (shareButton != null)
      shareButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LiveDiscoverReplayViewType2_.this.openLive();
        }
      });
    if (this.avatarView != null)
      this.avatarView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LiveDiscoverReplayViewType2_.this.openProfile();
        }
      });
    // Tapping the cover starts playback through playLive.
    if (this.coverView != null)
      this.coverView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LiveDiscoverReplayViewType2_.this.playLive();
        }
      });
  }
}
