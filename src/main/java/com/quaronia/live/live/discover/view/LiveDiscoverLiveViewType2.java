/*
 * Renders one live broadcast as a compact card, with cover, avatar, name, content, an optional
 * recommendation and event icon, and an FM badge, and handles taps on it. Unlike
 * LiveDiscoverLiveView, it keeps the list, data key, next key and channel item in its own fields,
 * and setList turns the slide items into a list of Live objects. A tap on the watch target logs
 * analytics and then routes to the player. When from equals "discover", the route carries that
 * list, the keys and the channel; otherwise it carries only the single broadcast. Off Wi-Fi, a
 * confirm dialog can come before the route.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.discover.item.SideSlipLiveDiscoverItem;
import com.quaronia.live.views.avatars.Avatar28View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.DiscoverLiveViewListener;
import unnamed.LiveSlideItem;
import unnamed.NetworkUtils;
import unnamed.ReplaySlideItem;
import unnamed.SlideItem;
import unnamed.Router;

@EViewGroup public class LiveDiscoverLiveViewType2 extends SideSlipLiveDiscoverItem {
    @ViewById protected Avatar28View avatar;
    @ViewById protected TextView userName;
    @ViewById protected NiceEmojiTextView content;
    @ViewById protected TextView suggest;
    @ViewById public RemoteDraweeView cover;
    @ViewById protected RemoteDraweeView eventIcon;
    @ViewById protected ImageView liveIcon;

    /**
     * Origin label, logged as "from" on watch; when it equals "discover", it selects the route
     * that carries the feed list.
     */
    protected String from = "unknown";

    private Live live;

    private List<SlideItem> list;
    /**
     * Live objects taken from the last setList; passed to the player route only for discover taps.
     */
    private List<Live> liveList;

    public List<SlideItem> getList() {
        return list;
    }

    public void setList(List<SlideItem> list) {
        this.list = list;

        // Collect the Live data of both live and replay items
        liveList = new ArrayList<>();
        // Other slide kinds are dropped, so liveList can be shorter than list and its indices need
        // not match those of list.
        for (SlideItem item : list) {
            if (item instanceof LiveSlideItem) {
                liveList.add((Live) item.data);
            } else if (item instanceof ReplaySlideItem) {
                liveList.add((Live) item.data);
            }
        }
    }

    /**
     * dataKey and nextKey are only stored here and handed to Router.buildLiveUri on discover
     * routes.
     */
    private String dataKey;

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    private String nextKey;
    private LiveDiscoverChannelItem channelItem;

    public String getNextKey() {
        return nextKey;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }

    public LiveDiscoverChannelItem getLiveDiscoverChannelItem() {
        return channelItem;
    }

    public void setLiveDiscoverChannelItem(LiveDiscoverChannelItem channelItem) {
        this.channelItem = channelItem;
    }

    @Override
    public final void bind(Object data) {
        // The cast is outside the try, so a non-LiveSlideItem throws to the caller; later
        // exceptions are only printed and leave the rest of the card unbound.
        live = ((LiveSlideItem) data).data;
        try {
            cover.setUri(Uri.parse(live.pic));
            avatar.setData(live.user);
            userName.setText(live.user != null ? live.user.getName() : "");
            content.setText(live.content);

            // A null or empty suggest hides the suggest view.
            if (!TextUtils.isEmpty(live.recommendText)) {
                suggest.setText(live.recommendText);
                suggest.setVisibility(View.VISIBLE);
            } else {
                suggest.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(live.activityIcon)) {
                eventIcon.setUri(Uri.parse(live.activityIcon));
                eventIcon.setVisibility(View.VISIBLE);
            } else {
                eventIcon.setVisibility(View.GONE);
            }
            // The badge image shows only for FM broadcasts.
            liveIcon.setVisibility(live.type == Live.LiveType.FM_LIVE ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveDiscoverLiveViewType2(Context context, DiscoverLiveViewListener listener, String from) {
        super(context);
        this.context = new WeakReference<>(context);
        this.from = from;
        this.setListener(listener);
    }

    /**
     * Share action; it needs a bound live and a listener that is still reachable.
     */
    @Click protected final void onLiveClicked() {
        if (listener != null && listener.get() != null && live != null) {
            listener.get().onShareLive(live);
        }
    }

    @Click protected final void onAvatarClicked() {
        if (listener != null && listener.get() != null && live != null) {
            listener.get().onUserClick(live.user);
        }
    }

    /**
     * Three independent try blocks cover logging, FM logging and routing, so a failure in one
     * still lets the later ones run.
     */
    @Click protected final void onWatchClicked() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("from", "feed");
            map.put("live_id", String.valueOf(live.liveId));
            // This second put replaces "feed", so the event carries the from field.
            map.put("from", from);
            map.put("status", Live.statusToString(live.status));
            map.put("stat_id", live.statId);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", map);

            map = new HashMap<>();
            map.put("function_tapped", "tapped_live");
            map.put("rec_reason", live.tertiaryText);
            map.put("live_id", String.valueOf(live.liveId));
            // Reads channelItem.api; if no channel item was set this throws, and the catch skips
            // only the rest of this block.
            map.put("live_list", channelItem.api);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_broadcast_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (live.type == Live.LiveType.FM_LIVE) {
                String key;
                // Known channel types map to fixed discover_ keys; any other type logs its own
                // value.
                switch (channelItem.type) {
                    case HOT:
                        key = "discover_hot";
                        break;
                    case ORIGINAL:
                        key = "discover_original";
                        break;
                    case NEARBY:
                        key = "discover_nearby";
                        break;
                    case LATEST:
                        key = "discover_latest";
                        break;
                    default:
                        key = channelItem.type.value;
                        break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("function_tapped", key);
                map.put("live_id", String.valueOf(live.liveId));
                map.put("type", Live.hasPlayback(live) ? "playback" : "live");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            CrashReporter.log("live-route");
            // The confirm dialog appears only off Wi-Fi and when the process-wide
            // flag is unset. Confirming sets the flag, so later taps skip the dialog.
            if (!NetworkUtils.isWifi(getContext()) && !NiceApplication.mobileNetworkWatchAllowed) {
                // The dialog cannot be dismissed by back or by an outside touch, so the user must
                // choose continue or cancel.
                CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getContext());
                builder.message = getContext().getString(R.string.live_network_watch_tip);
                builder.cancelable = false;
                builder.canceledOnTouchOutside = false;
                builder.positiveText = getContext().getString(R.string.continue_watch);
                builder.positiveListener = new OnClickListener() {
                    @Override public final void onClick(View v) {
                        try {
                            NiceApplication.mobileNetworkWatchAllowed = true;
                            // Same route choice as the Wi-Fi branch below: discover passes the
                            // feed list and keys, and any other source passes only the broadcast.
                            if (!"discover".equals(from)) {
                                Router.routeUri(Router.buildLiveUri(live, null, null, null, null), new ContextCallback(getContext()));
                            } else {
                                Router.routeUri(Router.buildLiveUri(live, liveList, dataKey, channelItem, nextKey),
                                        new ContextCallback(getContext()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                builder.negativeText = getContext().getString(R.string.cancel_watch);
                builder.negativeListener = new CommonDialog.DialogCallback();
                builder.show();
            } else {
                if ("discover".equals(from)) {
                    Router.routeUri(Router.buildLiveUri(live, liveList, dataKey, channelItem, nextKey), new ContextCallback(getContext()));
                } else {
                    Router.routeUri(Router.buildLiveUri(live, null, null, null, null), new ContextCallback(getContext()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
