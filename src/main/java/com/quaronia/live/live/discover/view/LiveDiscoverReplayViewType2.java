/*
 * Shows a replay as a cover card and starts playback when the cover is tapped. bind fills the
 * cover, avatar, name, watch count, content and suggest line from a ReplaySlideItem. setList,
 * setDataKey, setNextKey and setLiveDiscoverChannelItem keep the surrounding channel context, and
 * playLive forwards it only when from is "discover". playLive logs a play event, logs an extra
 * event for FM lives, and then either asks for confirmation off Wi-Fi or routes straight to the
 * live page. Call the setters before a tap, or the route carries nulls and the FM event is not
 * logged.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.discover.item.SideSlipLiveDiscoverItem;
import com.quaronia.live.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.DiscoverLiveViewListener;
import unnamed.DensityUtils;
import unnamed.LiveSlideItem;
import unnamed.NetworkUtils;
import unnamed.ReplaySlideItem;
import unnamed.SlideItem;
import unnamed.Router;

@EViewGroup
public class LiveDiscoverReplayViewType2 extends SideSlipLiveDiscoverItem
{
  /**
   * Raw slide items exactly as given to setList.
   */
  private List<SlideItem> items;
  /**
   * Holds the Live of each Live or Replay slide item, in list order. Other item types are skipped,
   * so this list can be shorter than items.
   */
  private List<Live> lives;
  /**
   * Sent to the live route together with dataKey, and only when from is "discover".
   */
  private String nextKey;
  private String dataKey;
  /**
   * Supplies the channel type for the FM event and is forwarded to the route. If it is null, the
   * FM step throws NullPointerException, which is printed, and navigation still goes ahead.
   */
  private LiveDiscoverChannelItem channelItem;
  /**
   * Sent as the from parameter of the play event. It also decides whether the route carries the
   * list context.
   */
  protected String from = "unknown";
  private Live live;

  @ViewById
  public RemoteDraweeView coverView;

  @ViewById
  public TextView watchNumText;

  @ViewById
  protected AvatarView avatarView;

  @ViewById
  protected TextView userNameText;

  @ViewById
  protected NiceEmojiTextView contentText;

  @ViewById
  protected TextView suggestText;

  public LiveDiscoverReplayViewType2(Context context, DiscoverLiveViewListener listener, String from)
  {
    super(context);
    this.context = new WeakReference<>(context);
    this.from = from;
    setListener(listener);
    // Adds 10dp of bottom padding, converted to pixels, below each card.
    setPadding(0, 0, 0, DensityUtils.dip2px(10.0F));
  }

  public List<SlideItem> getList()
  {
    return this.items;
  }

  /**
   * Rebuilds lives from scratch. A null argument throws NullPointerException after items has
   * already been replaced. For example, [LiveSlideItem, other, ReplaySlideItem] gives a lives list
   * of size 2.
   */
  public void setList(List<SlideItem> items)
  {
    this.items = items;
    this.lives = new ArrayList();
    Iterator iterator = items.iterator();
    while (iterator.hasNext())
    {
      SlideItem item = (SlideItem)iterator.next();
      if ((item instanceof LiveSlideItem))
        this.lives.add((Live)item.data);
      else if ((item instanceof ReplaySlideItem))
        this.lives.add((Live)item.data);
    }
  }

  public String getDataKey()
  {
    return this.dataKey;
  }

  public void setDataKey(String dataKey)
  {
    this.dataKey = dataKey;
  }

  public String getNextKey()
  {
    return this.nextKey;
  }

  public void setNextKey(String nextKey)
  {
    this.nextKey = nextKey;
  }

  @Click
  protected final void openLive()
  {
    if ((this.listener != null) && (this.listener.get() != null) && (this.live != null))
      this.listener.get().onShareLive(this.live);
  }

  @Click
  protected final void openProfile()
  {
    if ((this.listener != null) && (this.listener.get() != null) && (this.live != null))
      this.listener.get().onUserClick(this.live.user);
  }

  @Override
  public final void bind(Object data)
  {
    // The cast runs outside the try, so a non-ReplaySlideItem throws to the caller. Failures
    // inside the try are only printed.
    this.live = ((ReplaySlideItem)data).data;
    try
    {
      // Uri.parse throws NullPointerException for a null pic, which skips every later step of
      // bind.
      this.coverView.setUri(Uri.parse(this.live.pic));
      this.avatarView.setData(this.live.user);
      this.userNameText.setText(this.live.user != null ? this.live.user.getName() : "");
      // The count is formatted as a String here, so the pattern needs a placeholder that accepts
      // one, such as %s. %d would throw IllegalFormatConversionException, which the catch prints.
      this.watchNumText.setText(String.format(getResources().getString(R.string.live_watch_num), new Object[] { String.valueOf(this.live.audienceAccumNum) }));
      this.contentText.setText(this.live.content);
      if (this.live.recommendText == null || this.live.recommendText.isEmpty())
      {
        this.suggestText.setVisibility(View.GONE);
        return;
      }
      this.suggestText.setText(this.live.recommendText);
      this.suggestText.setVisibility(View.VISIBLE);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Runs on a cover tap. Each logging step has its own catch, so a failure while logging does not
   * stop navigation.
   */
  @Click
  protected final void playLive()
  {
    try
    {
      Map<String, String> params = new HashMap<>();
      params.put("from", "feed");
      params.put("live_id", String.valueOf(this.live.liveId));
      params.put("from", this.from);
      params.put("status", Live.statusToString(this.live.status));
      params.put("stat_id", this.live.statId);
      NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", params);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try
    {
      try
      {
        // Only FM lives log fm_live_play_entered, which records the channel the tap came from.
        if (this.live.type == Live.LiveType.FM_LIVE)
        {
          String functionTapped;
          // Known channel types map to fixed names, so HOT gives "discover_hot". Any other type
          // sends its own value string.
          switch (this.channelItem.type)
          {
          case HOT:
            functionTapped = "discover_hot";
            break;
          case ORIGINAL:
            functionTapped = "discover_original";
            break;
          case NEARBY:
            functionTapped = "discover_nearby";
            break;
          case LATEST:
            functionTapped = "discover_latest";
            break;
          default:
            functionTapped = this.channelItem.type.value;
            break;
          }
          Map<String, String> params = new HashMap<>();
          params.put("function_tapped", functionTapped);
          params.put("live_id", String.valueOf(this.live.liveId));
          // type is "playback" when Live.hasPlayback returns true for this live, and "live"
          // otherwise.
          params.put("type", Live.hasPlayback(this.live) ? "playback" : "live");
          NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered", params);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // ask before playing off Wi-Fi when watching was not yet allowed
      if (!NetworkUtils.isWifi(getContext()) && !NiceApplication.mobileNetworkWatchAllowed)
      {
        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getContext());
        builder.message = getContext().getString(R.string.live_network_watch_tip);
        // Back and outside taps cannot close the dialog, so the user has to pick continue or
        // cancel.
        builder.canceledOnTouchOutside = false;
        builder.cancelable = false;
        builder.positiveText = getContext().getString(R.string.continue_watch);
        builder.positiveListener = new View.OnClickListener()
        {
          @Override
          public final void onClick(View view)
          {
            try
            {
              // Set before routing, so the next tap skips the dialog even if routing here throws.
              NiceApplication.mobileNetworkWatchAllowed = true;
              // Makes the same choice as the direct path below: only a "discover" source sends the
              // list, keys and channel along.
              if (!"discover".equals(LiveDiscoverReplayViewType2.this.from))
              {
                Router.routeUri(Router.buildLiveUri(LiveDiscoverReplayViewType2.this.live, null, null, null, null), new ContextCallback(LiveDiscoverReplayViewType2.this.getContext()));
                return;
              }
              Router.routeUri(Router.buildLiveUri(LiveDiscoverReplayViewType2.this.live, LiveDiscoverReplayViewType2.this.lives, LiveDiscoverReplayViewType2.this.dataKey, LiveDiscoverReplayViewType2.this.channelItem, LiveDiscoverReplayViewType2.this.nextKey), new ContextCallback(LiveDiscoverReplayViewType2.this.getContext()));
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        };
        builder.negativeText = getContext().getString(R.string.cancel_watch);
        builder.negativeListener = new CommonDialog.DialogCallback();
        builder.show();
        // This tap ends here. Routing happens only if the continue button is pressed.
        return;
      }
      // From "discover" the route also carries lives, dataKey, channelItem and nextKey. Any of
      // these is still null if its setter was never called.
      if ("discover".equals(this.from))
      {
        Router.routeUri(Router.buildLiveUri(this.live, this.lives, this.dataKey, this.channelItem, this.nextKey), new ContextCallback(getContext()));
        return;
      }
      // Any other source opens just this live, with no list context.
      Router.routeUri(Router.buildLiveUri(this.live, null, null, null, null), new ContextCallback(getContext()));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public LiveDiscoverChannelItem getLiveDiscoverChannelItem()
  {
    return this.channelItem;
  }

  public void setLiveDiscoverChannelItem(LiveDiscoverChannelItem channelItem)
  {
    this.channelItem = channelItem;
  }
}
