/*
 * Renders one live broadcast in the discover feed: author avatar and name, a square
 * FeedLivePreviewView cover, watch and like counts, optional recommendation, secondary, reason and
 * event texts, and a badge for live, FM or playback. The list, data-key, next-key and channel
 * accessors mostly forward to feedPreview, which holds that paging state; the channel item is also
 * kept here for click logging. bind stores the Live and fills the views, and initViews sizes the
 * cover and installs click handlers. Those handlers read the stored live and channelItem, so they
 * act on whatever was bound last, and share and user clicks go to the weakly held listener.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.discover.item.SideSlipLiveDiscoverItem;
import com.quaronia.live.live.view.ClassEventView;
import com.quaronia.live.views.LiveStarLayout;
import com.quaronia.live.views.avatars.Avatar28View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.DiscoverLiveViewListener;
import unnamed.LiveSlideItem;
import unnamed.PreferenceUtils;
import unnamed.SlideItem;
import unnamed.OnViewClickListener;

@EViewGroup public class LiveDiscoverLiveView extends SideSlipLiveDiscoverItem {

    @ViewById protected Avatar28View avatar;
    @ViewById protected TextView nickname;
    @ViewById protected NiceEmojiTextView description;
    @ViewById protected RelativeLayout coverContainer;
    @ViewById public FeedLivePreviewView feedPreview;
    @ViewById public TextView watchCount;
    @ViewById public TextView likeCount;
    @ViewById protected TextView suggest;
    @ViewById protected ViewStub extraStub;
    @ViewById protected TextView recReason;
    @ViewById protected RemoteDraweeView coverImage;
    @ViewById protected LiveStarLayout starLayout;
    @ViewById protected ClassEventView eventView;
    @ViewById protected ImageButton moreButton;

    @ViewById protected ImageView markIcon;

    /**
     * Last bound broadcast, read by the click handlers; null until bind runs.
     */
    private Live live;
    /**
     * Source label passed to feedPreview on each bind; stays "unknown" unless the constructor
     * supplies another value.
     */
    protected String viewFrom = "unknown";

    /**
     * Inflated from extraStub the first time a secondary text appears, then reused.
     */
    private TextView extraText;

    private List<SlideItem> list;
    private LiveDiscoverChannelItem channelItem;

    public List<SlideItem> getList() {
        return list;
    }

    /**
     * Dereferences feedPreview, so this can only be called once the views are injected.
     */
    public void setList(List<SlideItem> list) {
        this.list = list;
        this.feedPreview.setList(list);
    }

    public String getDataKey() {
        return this.feedPreview.getDataKey();
    }

    public void setDataKey(String dataKey) {
        this.feedPreview.setDataKey(dataKey);
    }

    public String getNextKey() {
        return this.feedPreview.getNextKey();
    }

    public void setNextKey(String nextKey) {
        this.feedPreview.setNextKey(nextKey);
    }

    /**
     * Reads the channel from feedPreview rather than from the local channelItem field.
     */
    public LiveDiscoverChannelItem getLiveDiscoverChannelItem() {
        return this.feedPreview.getLiveDiscoverChannelItem();
    }

    /**
     * Also kept locally because the cover click handler reads channelItem.api and
     * channelItem.type.
     */
    public void setLiveDiscoverChannelItem(LiveDiscoverChannelItem channelItem) {
        this.channelItem = channelItem;
        this.feedPreview.setLiveDiscoverChannelItem(channelItem);
    }

    @Override
    public final void bind(Object data) {
        // The cast is outside the try, so passing anything other than a LiveSlideItem throws to
        // the caller; exceptions inside the try are only printed, which leaves the remaining views
        // as they were.
        live = ((LiveSlideItem) data).data;
        try {
            avatar.setData(live.user);
            feedPreview.setViewFrom(this.viewFrom);
            feedPreview.setData(live);
            nickname.setText(live.user != null ? live.user.getName() : "");
            // FM broadcasts use the listener-count string and others the viewer-count string; both
            // are filled with audienceNum.
            watchCount.setText(String.format(getResources().getString(
                    live.type == Live.LiveType.FM_LIVE ? R.string.fm_listen_num : R.string.live_watch_num),
                    String.valueOf(live.audienceNum)));
            // Only the exact value "yes" switches the second counter to virality; any other or
            // missing value shows the like count.
            String value = PreferenceUtils.getString("show_virality", "");
            if (value.equals("yes")) {
                likeCount.setText(String.format(getResources().getString(R.string.virality_num), String.valueOf(live.virality)));
            } else {
                likeCount.setText(String.format(getResources().getString(R.string.replay_like_num), String.valueOf(live.likeNum)));
            }
            description.setText(live.content);
            // A null or empty suggest hides the suggest view.
            if (!TextUtils.isEmpty(live.recommendText)) {
                suggest.setText(live.recommendText);
                suggest.setVisibility(View.VISIBLE);
            } else {
                suggest.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(live.secondaryText)) {
                // A ViewStub can be inflated only once, so the resulting view is cached and later
                // binds just toggle its visibility.
                if (extraText == null) {
                    extraText = (TextView) extraStub.inflate();
                }
                if (!TextUtils.isEmpty(live.secondaryText) && extraText != null) {
                    extraText.setVisibility(View.VISIBLE);
                    extraText.setText(live.secondaryText);
                }
            } else if (extraText != null) {
                extraText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(live.tertiaryText)) {
                recReason.setText(live.tertiaryText);
            } else {
                // Cleared explicitly so that a reason from an earlier bind does not stay on
                // screen.
                recReason.setText("");
            }
            if (!TextUtils.isEmpty(live.activityIcon)) {
                coverImage.setUri(Uri.parse(live.activityIcon));
                coverImage.setVisibility(View.VISIBLE);
            } else {
                coverImage.setVisibility(View.GONE);
            }
            // The star level comes from the user, so it is set only when a user is present.
            if (live.user != null) {
                starLayout.setVisibility(View.VISIBLE);
                starLayout.setData(live.user.starLevel);
            }
            // The type comparison ignores case, so "Activity" also counts.
            if (live.activity != null && "activity".equalsIgnoreCase(live.activity.type)) {
                this.eventView.setData(live.activity);
                this.eventView.setVisibility(View.VISIBLE);
            } else  {
                this.eventView.setVisibility(View.GONE);
            }
            // Q&A broadcasts get no more button, which removes the share entry for them.
            if (live.type == Live.LiveType.QA_LIVE) {
                this.moreButton.setVisibility(GONE);
            } else {
                this.moreButton.setVisibility(VISIBLE);
            }
            // Badge precedence is FM first, then playback, otherwise the live badge, so an FM
            // broadcast that has playback still shows the FM badge.
            int markResId = R.drawable.common_live_mark_icon;
            if (live.type == Live.LiveType.FM_LIVE) {
                markResId = R.drawable.common_fm_mark_icon;
            } else if (Live.hasPlayback(live)) {
                markResId = R.drawable.common_playback_mark_icon;
            }
            this.markIcon.setImageResource(markResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveDiscoverLiveView(Context context, DiscoverLiveViewListener listener, String viewFrom) {
        super(context);
        this.context = new WeakReference<>(context);
        this.viewFrom = viewFrom;
        this.setListener(listener);
    }

    /**
     * Runs once after view injection, because every step here needs the injected views.
     */
    @AfterViews protected final void initViews() {
        feedPreview.setCornersRadius(DensityUtils.dp(4.0f));
        feedPreview.showIconContainer(true);
        // The cover container is made a square whose side is the screen width minus dp(32); if
        // screenWidth returns 1080 and dp(32) returns 96, both sides are 984.
        int coverWidth = DensityUtils.screenWidth() - DensityUtils.dp(32.0f);
        RelativeLayout.LayoutParams coverContainerLP = (RelativeLayout.LayoutParams) coverContainer.getLayoutParams();
        coverContainerLP.width = coverWidth;
        coverContainerLP.height = coverWidth;
        coverContainer.setLayoutParams(coverContainerLP);
        feedPreview.setClickCoverListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Tap logging and FM logging are in separate try blocks, so an exception in the
                // first does not skip the second.
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("function_tapped", "tapped_live");
                    map.put("rec_reason", live.tertiaryText);
                    map.put("live_id", String.valueOf(live.liveId));
                    map.put("live_list", channelItem.api);
                    NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_broadcast_tapped", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (live.type == Live.LiveType.FM_LIVE) {
                        String key;
                        // Known channel types map to fixed discover_ keys; any other type logs its
                        // own value string.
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
                        // Records whether the FM tap opens a playback or a live broadcast.
                        map.put("type", Live.hasPlayback(live) ? "playback" : "live");
                        NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered", map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        int paddingPX = DensityUtils.dp(16.0f);
        setPadding(paddingPX, paddingPX, paddingPX, DensityUtils.dp(26.0f));
        moreButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public final void onViewClick(View v) {
                // A share request needs a bound live as well as a listener that is still
                // reachable.
                if (listener != null && listener.get() != null && live != null) {
                    listener.get().onShareLive(live);
                }
            }
        });
    }

    /**
     * Opens the author through the listener and reports an ad title click, but only once a live
     * has been bound and the listener is reachable.
     */
    @Click protected final void onCoverClicked() {
        if (listener != null && listener.get() != null && live != null) {
            listener.get().onUserClick(live.user);
            AdLogAgent.getInstance().reportClick(live, AdLogAgent.ClickType.TITLE);
        }
    }
}
