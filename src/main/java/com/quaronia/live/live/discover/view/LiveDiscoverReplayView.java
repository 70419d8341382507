/*
 * Shows one replay entry in the discover side-slip list. bind takes a ReplaySlideItem, keeps its
 * Live, and fills the avatar, preview, user name, watch and like counts, content and suggest line.
 * LiveDiscoverReplayView_ fills the view fields from the layout and routes the share button to
 * openLive and the avatar to openProfile. Both handlers read the Live stored by bind, so before
 * the first bind a tap does nothing.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.item.SideSlipLiveDiscoverItem;
import com.quaronia.live.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DiscoverLiveViewListener;
import unnamed.ReplaySlideItem;

@EViewGroup
public class LiveDiscoverReplayView extends SideSlipLiveDiscoverItem
{
  /**
   * Replaced by the constructor argument, which is also stored when it is null. bind passes it on
   * to the preview view.
   */
  protected String viewFrom = "unknown";
  /**
   * Last bound Live. The click handlers check it for null before using it.
   */
  private Live live;

  @ViewById
  protected AvatarView avatarView;

  @ViewById
  protected TextView contentText;

  @ViewById
  public FeedLivePreviewView livePreviewView;

  @ViewById
  public TextView likeNumText;

  @ViewById
  protected TextView suggestText;

  @ViewById
  protected RelativeLayout suggestContainer;

  @ViewById
  protected TextView userNameText;

  @ViewById
  public TextView watchNumText;

  @Override
  public final void bind(Object data)
  {
    // The cast sits outside the try, so data that is not a ReplaySlideItem throws to the caller. A
    // failure inside the try is only printed and leaves every later field unchanged.
    this.live = ((ReplaySlideItem)data).data;
    try
    {
      // The user is passed through as is, possibly null. Only the name line below checks it and
      // uses "" for a missing user.
      this.avatarView.setData(this.live.user);
      this.livePreviewView.setData(this.live);
      this.livePreviewView.setViewFrom(this.viewFrom);
      this.userNameText.setText(this.live.user != null ? this.live.user.getName() : "");
      // The pattern receives a Long. If its placeholder cannot format a Long, String.format throws
      // IllegalFormatConversionException, which the catch below prints.
      this.watchNumText.setText(String.format(getResources().getString(R.string.live_watch_num), new Object[] { Long.valueOf(this.live.audienceAccumNum) }));
      // Same as the watch count, but uses the replay_like_num pattern and likeNum.
      this.likeNumText.setText(String.format(getResources().getString(R.string.replay_like_num), new Object[] { Long.valueOf(this.live.likeNum) }));
      this.contentText.setText(this.live.content);
      // 8 is View.GONE and 0 is View.VISIBLE. A null suggest is treated as empty and hides the
      // container.
      if (this.live.recommendText == null || this.live.recommendText.isEmpty())
      {
        this.suggestContainer.setVisibility(View.GONE);
        return;
      }
      this.suggestText.setText(this.live.recommendText);
      this.suggestContainer.setVisibility(View.VISIBLE);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Keeps the context only through a WeakReference and hands the listener to setListener. The
   * click handlers later read the listener back with listener.get().
   */
  public LiveDiscoverReplayView(Context context, DiscoverLiveViewListener listener, String viewFrom)
  {
    super(context);
    this.context = new WeakReference<>(context);
    this.viewFrom = viewFrom;
    setListener(listener);
  }

  /**
   * Sends the bound Live to onShareLive. Nothing happens if no listener is set, its referent is
   * gone, or nothing has been bound yet.
   */
  @Click
  protected final void openLive()
  {
    if ((this.listener != null) && (this.listener.get() != null) && (this.live != null))
      this.listener.get().onShareLive(this.live);
  }

  /**
   * Applies the same three checks, then passes the bound Live's user, which may be null, to
   * onUserClick.
   */
  @Click
  protected final void openProfile()
  {
    if ((this.listener != null) && (this.listener.get() != null) && (this.live != null))
      this.listener.get().onUserClick(this.live.user);
  }
}
