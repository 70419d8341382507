/*
 * Builds a LiveDiscoverLiveView from code and connects its layout. create constructs the view and
 * calls onFinishInflate. That call inflates view_live_discover_live_view into this view once, then
 * notifies the binder, which calls onViewChanged. onViewChanged looks up each child by id into the
 * inherited fields, routes avatar and nickname taps to onCoverClicked, and calls initViews last.
 * The inflated flag stops a repeat call from adding the layout twice.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.live.live.view.ClassEventView;
import com.quaronia.live.views.LiveStarLayout;
import com.quaronia.live.views.avatars.Avatar28View;

import unnamed.DiscoverLiveViewListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveDiscoverLiveView_ extends LiveDiscoverLiveView
  implements HasViews, OnViewChangedListener
{
  /**
   * Its only registered listener is this view, so notifyViewChanged on it ends up in
   * onViewChanged.
   */
  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
  /**
   * Set on the first onFinishInflate. inflate with this view as root attaches the layout's
   * children, so a second run would add a duplicate copy.
   */
  private boolean inflated = false;

  private LiveDiscoverLiveView_(Context context, DiscoverLiveViewListener listener, String viewFrom)
  {
    super(context, listener, viewFrom);
    // register this view with its own injector, then restore the previous one
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  /**
   * The constructor is private, so this is the way to get an instance. The result is typed as the
   * base class and already has its children bound.
   */
  public static LiveDiscoverLiveView create(Context context, DiscoverLiveViewListener listener, String viewFrom)
  {
    LiveDiscoverLiveView_ view = new LiveDiscoverLiveView_(context, listener, viewFrom);
    // Android calls onFinishInflate by itself only for views inflated from XML, so a view built in
    // code must call it to get its layout and fields.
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
      inflate(getContext(), R.layout.view_live_discover_live_view, this);
      // Runs after inflate, so each lookup in onViewChanged can find the new children.
      this.binder.notifyViewChanged(this);
    }
    // Runs on every call, including calls where the layout was already inflated.
    super.onFinishInflate();
  }

  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    // findViewById returns null for an id the layout lacks, which leaves that field null. A child
    // of another class at an id throws ClassCastException here.
    this.feedPreview = ((FeedLivePreviewView)viewFinder.internalFindViewById(R.id.preview_live));
    this.likeCount = ((TextView)viewFinder.internalFindViewById(R.id.live_like_num));
    this.watchCount = ((TextView)viewFinder.internalFindViewById(R.id.live_watch_num));
    this.avatar = ((Avatar28View)viewFinder.internalFindViewById(R.id.avatar));
    this.nickname = ((TextView)viewFinder.internalFindViewById(R.id.txt_user));
    this.description = ((NiceEmojiTextView)viewFinder.internalFindViewById(R.id.live_content));
    this.suggest = ((TextView)viewFinder.internalFindViewById(R.id.live_suggest));
    this.extraStub = ((ViewStub)viewFinder.internalFindViewById(R.id.txt_spread_stub));
    this.coverContainer = ((RelativeLayout)viewFinder.internalFindViewById(R.id.rl_info_container));
    this.coverImage = ((RemoteDraweeView)viewFinder.internalFindViewById(R.id.live_event_icon));
    this.recReason = ((TextView)viewFinder.internalFindViewById(R.id.live_type_tv));
    this.starLayout = ((LiveStarLayout)viewFinder.internalFindViewById(R.id.star_layout));
    this.eventView = ((ClassEventView)viewFinder.internalFindViewById(R.id.class_event));
    this.moreButton = ((ImageButton)viewFinder.internalFindViewById(R.id.btn_share));
    this.markIcon = ((ImageView)viewFinder.internalFindViewById(R.id.live_icon));
    // Avatar and nickname share one handler, onCoverClicked. The null checks skip wiring a child
    // that was not found.
    if (this.avatar != null)
      this.avatar.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LiveDiscoverLiveView_.this.onCoverClicked();
        }
      });
    if (this.nickname != null)
      this.nickname.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LiveDiscoverLiveView_.this.onCoverClicked();
        }
      });
    // Called last, so initViews sees every field assigned above and both click listeners already
    // set.
    initViews();
  }
}
