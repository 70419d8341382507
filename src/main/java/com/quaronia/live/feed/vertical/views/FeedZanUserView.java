/*
 * Shows the zan row under a feed item: a zan toggle button, a zan count, a strip of zanning users'
 * avatars, and a more/share button. It works for either a show or a live replay, chosen by the
 * item's type. setData stores the item, and refreshContent binds whichever branch applies. A zan
 * tap updates the local flag, count and user list first, sends the request, and reverts through
 * the same setZans path if the request fails. Each instance subscribes to EventBus from
 * construction, so it can stay in sync with other views of the same item, and it unregisters on
 * the destroy events. The avatar factory must be set before avatars can appear.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.ZanStatusUpdated;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.DestroyFeedZanUserViewEvent;
import com.quaronia.live.helpers.events.DestroyReplayListZanEvent;
import com.quaronia.live.helpers.events.DetailZanStatusUpdateEvent;
import com.quaronia.live.helpers.events.FeedDoubleLikeEvent;
import com.quaronia.live.helpers.events.FeedLiveReplayDoubleLikeEvent;
import com.quaronia.live.helpers.events.FeedShareEvent;
import com.quaronia.live.helpers.events.FeedZanEvent;
import com.quaronia.live.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.live.helpers.events.LiveReplayShareEvent;
import com.quaronia.live.helpers.events.ReplayListZanEvent;
import com.quaronia.live.live.activities.LiveReplayListActivity;
import com.quaronia.live.live.activities.PlaybackActivity;
import com.quaronia.live.views.feedview.LikeAvatarBaseView;
import com.quaronia.ui.DrawableCenterButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AvatarItem;
import unnamed.FeedItem;
import unnamed.LiveReplayZanApi;
import unnamed.ShowDataProvider;
import unnamed.ItemType;
import unnamed.ItemListener;
import unnamed.FeedStatManager;
import unnamed.LoginChecker;
import unnamed.FeedItemView2;
import unnamed.LikeAvatarFactory;
import unnamed.PositionClickListener;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import io.reactivex.functions.Consumer;
import unnamed.RxConsumers;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class FeedZanUserView extends RelativeLayout implements FeedItemView2<FeedItem> {
    /**
     * Weak references keep the host activity and the item listener from being held by this view.
     * The host's class decides which events are posted and which source tag is logged.
     */
    WeakReference<Context> contextRef;
    private WeakReference<ItemListener> listenerRef;
    FeedItem data;

    /**
     * The item's list position, set by setPosition and passed to the FeedStatManager zan calls.
     */
    private int position;

    @ViewById
    protected DrawableCenterButton zanButton;

    @ViewById
    protected ImageButton moreButton;

    @ViewById
    protected FrameLayout avatarContainer;

    @ViewById
    protected TextView zanCountText;

    /**
     * The strip currently shown. It is reused while the number of displayed avatars stays the
     * same, and rebuilt through avatarFactory when that number changes.
     */
    private LikeAvatarBaseView avatarView;
    private LikeAvatarFactory avatarFactory;

    public FeedZanUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        setPadding(0, DensityUtils.dp2px(16f), 0, 0);
        // The isRegistered check avoids EventBus rejecting a second registration. The instance
        // then stays subscribed until a destroy event unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Must be called before bound data has any zans. Without a factory, updateAvatarView throws,
     * showAvatars catches it, and no avatars appear.
     */
    public void setMultiLikeAvatarFactory(LikeAvatarFactory factory) {
        this.avatarFactory = factory;
    }

    /**
     * Null-safe. Any type other than TYPE_LIVE_REPLAY, and a null item, falls to the show branch
     * everywhere this is used.
     */
    boolean isLiveReplay() {
        return data != null && data.type == FeedItem.Type.TYPE_LIVE_REPLAY;
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZanStatusUpdated zanStatusUpdated) {
        // Only show items react here. The update applies when the show id equals mediaId, and
        // setZans then adjusts the flag, count and avatars.
        if (isLiveReplay()) {
            return;
        }

        if (data.type == FeedItem.Type.TYPE_SHOW) {
            if (data.show != null && zanStatusUpdated.mediaId == data.show.id) {
                setZans(zanStatusUpdated.zanned);
            }
        }
    }

    //取消订阅内部EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DestroyFeedZanUserViewEvent event) {
        // A feedId of -1 unregisters every instance that receives the event. A matching replay
        // unregisters in any host, while a matching show unregisters only when hosted in
        // PlaybackActivity.
        if (event.feedId == -1) {
            unregisterEventBus();
            return;
        }
        if (isLiveReplay() && data.replay != null && data.replay.lid == event.feedId) {
            unregisterEventBus();
            return;
        }
        if (!isLiveReplay() && data.show != null && event.feedId == data.show.id) {
            if (contextRef.get() instanceof PlaybackActivity) {
                unregisterEventBus();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyReplayListZanEvent event) {
        // Ignores ids and unregisters every instance whose host is a LiveReplayListActivity.
        if (contextRef != null) {
            if (contextRef.get() instanceof LiveReplayListActivity) {
                unregisterEventBus();
            }
        }
    }

    /**
     * The order matters. The request is built from the current flag before setZans flips it, so it
     * asks for the new state, and the error handler inverts again to roll back. Example: zaned
     * false, zanNum 3 gives a request for true and a local state of true, 4, with the user
     * prepended; a failure calls setZans(false), which gives 3 and removes the user.
     */
    private void toggleShowLike() {
        if (LoginChecker.needLogin()) {
            LoginChecker.requestLogin(contextRef.get());
            return;
        }
        if (data != null && data.show != null) {
            try {
                ShowDataProvider
                        .setShowLiked(data.show, !data.show.zaned).toObservable()
                        .subscribe(RxConsumers.EMPTY, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                try {
                                    // A message matching either of the two codes shows its own
                                    // centered toast. A null message throws here and is swallowed,
                                    // so the rollback below still runs.
                                    try {
                                        //100305--你被拉入黑名单   100304--你已拉黑对方
                                        if (throwable.getMessage().equals("100305")) {
                                            ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                        if (throwable.getMessage().equals("100304")) {
                                            ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The rollback inverts whatever the flag is when the error
                                    // arrives, which is normally the optimistic value set below.
                                    if (data == null || data.show == null) {
                                        return;
                                    }
                                    setZans(!data.show.zaned);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });

                // At this point the flag has not changed yet, so the negation equals the value
                // just requested.
                final boolean finalZans = !data.show.zaned;
                setZans(finalZans);
                // The stat call fires in both directions. The ad click report and the FeedZanEvent
                // fire only when the show becomes zaned.
                FeedStatManager.getInstance().onZan(data.show, position);
                if (finalZans) {
                    AdLogAgent.getInstance().reportClick(data.show, AdLogAgent.ClickType.LIKE);
                    EventBus.getDefault().post(new FeedZanEvent(data.show, null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This uses the same optimistic pattern as the show path. It also posts the detail status, so
     * a playback page and list views of the same replay stay in step, both on the optimistic
     * change and on rollback.
     */
    private void toggleReplayLike() {
        if (LoginChecker.needLogin()) {
            LoginChecker.requestLogin(contextRef.get());
            return;
        }

        if (data == null || data.replay == null) {
            return;
        }
        try {
            LiveReplayZanApi
                    .zan(data.replay, !data.replay.zaned)
                    .subscribe(RxConsumers.EMPTY, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            try {
                                try {
                                    //100305--你被拉入黑名单   100304--你已拉黑对方
                                    if (throwable.getMessage().equals("100305")) {
                                        ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                    if (throwable.getMessage().equals("100304")) {
                                        ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // After the revert the flag already holds the rolled-back value,
                                // so postDetailZanStatus broadcasts the reverted state.
                                setZans(!data.replay.zaned);
                                //假设收到详情页活动，如果详情页有相关更新
                                postDetailZanStatus(data.replay.zaned);
                            } catch (Exception ignored) {
                            }
                        }
                    });
            final boolean zanned = !data.replay.zaned;

            if (zanned) {
                AdLogAgent.getInstance().reportClick(data.replay.live, AdLogAgent.ClickType.LIKE);
            }

            setZans(zanned);
            postDetailZanStatus(zanned);
            FeedStatManager.getInstance().onReplayZan(data.replay, position);
            // List-refresh events go out only when the replay becomes zaned outside
            // PlaybackActivity. MainActivity hosts post FeedZanEvent, LiveReplayListActivity hosts
            // post ReplayListZanEvent, and other hosts post nothing.
            if (zanned && !(contextRef.get() instanceof PlaybackActivity)) {
                if (contextRef.get() instanceof MainActivity) {
                    //首页,发送回调。更新列表状态
                    EventBus.getDefault().post(new FeedZanEvent(null, data.replay));

                } else if (contextRef.get() instanceof LiveReplayListActivity) {
                    EventBus.getDefault().post(new ReplayListZanEvent(data.replay));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postDetailZanStatus(boolean zanned) {
        if (data == null || data.replay == null) {
            return;
        }
        // Only views hosted in PlaybackActivity broadcast. Views elsewhere receive those changes
        // through onEvent(DetailZanStatusUpdateEvent).
        if (contextRef.get() instanceof PlaybackActivity) {
            EventBus.getDefault().post(new DetailZanStatusUpdateEvent(data.replay, zanned));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailZanStatusUpdateEvent event) {
        try {
            if (data == null || data.replay == null) {
                return;
            }

            // The posting view receives its own event too. setReplayZans returns early when the
            // flag already equals zanStatus, so the count is not changed twice.
            if (data.replay.lid == event.liveReplay.lid) {
                setZans(event.zanStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    protected final void onLikeClick() {
        if (isLiveReplay()) {
            // The tap is logged only when the replay is about to become zaned, tagged with the
            // host's source name from getPreviewView.
            if (data.replay.zaned != true) {
                try {
                    Map<String, String> args = new HashMap<>();
                    args.put("from", getPreviewView());
                    args.put("function_tapped", "live_like");
                    args.put("live_id", String.valueOf(data.replay.lid));
                    NiceLogAgent.onActionDelayEventByWorker(getContext(),
                            "live_replay_card_tapped", args);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
            toggleReplayLike();
        } else {
            toggleShowLike();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedDoubleLikeEvent event) {
        if (isLiveReplay()) {
            return;
        }

        // The show object is replaced with the event's copy and rebound as is; the count and list
        // come entirely from that object.
        if (event != null && event.show != null && event.show.id == data.show.id) {
            data.show = event.show;
            refreshContent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedLiveReplayDoubleLikeEvent event) {
        // Both the replay check and the lid match are required before the replay object is
        // replaced and rebound.
        if (!isLiveReplay() || event.liveReplay.lid != data.replay.lid) {
            return;
        }
        data.replay = event.liveReplay;
        refreshContent();
    }

    /**
     * There is no same-value guard here, so callers pass the opposite of the current flag. Each
     * call moves zanNum by exactly one, for example 5 to 6 on true.
     */
    private void setShowZans(boolean zans) {
        User currUser = Me.getCurrentUser();
        data.show.zaned = zans;
        if (zans) {
            data.show.zanNum++;
            Zan zan = new Zan();
            zan.userId = currUser.uid;
            zan.userName = currUser.name;
            zan.avatar = currUser.avatar;
            zan.gender = currUser.gender;
            zan.verified = currUser.getVerified();
            zan.extraDesc = currUser.description;
            Zan.VerifyInfoPojo pojo = null;
            if (currUser.verifyInfo != null) {
                pojo = new Zan.VerifyInfoPojo();
                pojo.verifyType = currUser.verifyInfo.verifyType;
                pojo.verifyDes = currUser.verifyInfo.description;
                pojo.verifyText = currUser.verifyInfo.text;
            }
            zan.verifyInfo = pojo;
            // The user is prepended because showAvatars takes the first entries, which puts the
            // current user first in the strip.
            data.show.zans.add(0, zan);
        }

        if (!zans) {
            int foundIndex = -1;
            // The search runs from the end and removes the last entry with the current uid. If
            // none is found, only zanNum drops.
            for (int i = data.show.zans.size() - 1; i >= 0; i--) {
                if (data.show.zans.get(i).userId == currUser.uid) {
                    foundIndex = i;
                    break;
                }
            }

            if (foundIndex >= 0) {
                data.show.zans.remove(foundIndex);
            }
            data.show.zanNum--;
        }
        refreshContent();
    }

    private void setReplayZans(boolean zans) {
        // The early return makes repeated calls with the same value harmless, which the
        // detail-status echo relies on. The entry added here carries only uid, avatar and
        // verified.
        if (data.replay.zaned == zans) {
            return;
        }

        User currUser = Me.getCurrentUser();
        data.replay.zaned = zans;
        if (zans) {
            data.replay.zanNum++;
            Zan zan = new Zan();
            zan.userId = currUser.uid;
            zan.avatar = currUser.avatar;
            zan.verified = currUser.getVerified();
            data.replay.zans.add(0, zan);
        }

        if (!zans) {
            int foundIndex = -1;
            for (int i = data.replay.zans.size() - 1; i >= 0; i--) {
                if (data.replay.zans.get(i).userId == currUser.uid) {
                    foundIndex = i;
                    break;
                }
            }

            if (foundIndex >= 0) {
                data.replay.zans.remove(foundIndex);
            }
            data.replay.zanNum--;
        }
        refreshContent();
    }

    private void setZans(boolean zans) {
        if (isLiveReplay()) {
            setReplayZans(zans);
        } else {
            setShowZans(zans);
        }
    }

    @Override
    public FeedItem getData() {
        return data;
    }

    @AfterViews
    protected final void setupShareListener() {
        // There are three routes. A PlaybackActivity host with a replay posts
        // LiveReplayShareEvent, even for a show-type item. A replay item elsewhere opens the
        // options window with share. Anything else posts FeedShareEvent with the whole item.
        moreButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    if (contextRef.get() instanceof PlaybackActivity && data.replay != null) {
                        //播放页
                        EventBus.getDefault().post(new LiveReplayShareEvent(data.replay.live));
                    } else if (isLiveReplay() && data.replay != null) {
                        // 列表页
                        EventBus.getDefault().post(
                                new LiveOptionsWindowEvent(contextRef.get(), data.replay.live, LiveOptionsWindowEvent.WindowOption.share));
                    } else {
                        EventBus.getDefault().post(new FeedShareEvent(data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setData(final FeedItem data) {
        this.data = data;

        refreshContent();
    }

    private void refreshContent() {
        // Binding is skipped until setData supplies an item.
        if (data == null) {
            return;
        }

        if (isLiveReplay()) {
            bindReplayState();
        } else {
            bindShowState();
        }
    }

    private void bindShowState() {
        zanButton.setSelected(data.show.zaned);
        if (data.show.zanNum > 0) {
            zanCountText.setText(String.valueOf(data.show.zanNum));
        }

        layoutAvatars(data.show.zans, data.show.zanNum);

        // The owner of the show gets the more icon and others get the share icon; replays always
        // get the more icon.
        moreButton.setImageResource(data.show.user.isMe() ? R.drawable.common_more_icon : R.drawable.common_share_icon_gray);
    }

    private void bindReplayState() {
        zanButton.setSelected(data.replay.zaned);
        if (data.replay.zanNum > 0) {
            zanCountText.setText(String.valueOf(data.replay.zanNum));
        }

        layoutAvatars(data.replay.zans, data.replay.zanNum);

        moreButton.setImageResource(R.drawable.common_more_icon);
    }

    /**
     * Each avatar slot takes 8dp padding plus 30dp. The count width is the text width plus 16dp,
     * with a minimum of 28dp. Example at density 1: a 360dp screen with a 28dp count leaves 132dp.
     * For 3 points, 114 < 132, so the count is hidden and 3 avatars show. For 10 points, 380 ≥
     * 132, so the count shows and 132/38 gives 3. The result is always capped at 4. If the space
     * is less than one slot, the value is zero or negative and the strip is cleared.
     */
    private void layoutAvatars(List<Zan> zans, int points) {
        avatarContainer.setVisibility(VISIBLE);
        final int ZAN_ITEM_WITH_PADDING = DensityUtils.dp2px(8f);
        final int screenWidth = DensityUtils.getScreenWidth();

        float countWidth = DensityUtils.dp2px(DensityUtils.getTextWidth(String.valueOf(points), 11)) + ZAN_ITEM_WITH_PADDING * 2;
        float btnWidth = DensityUtils.dp2px(200f);
        countWidth = countWidth > DensityUtils.dp2px(28f) ? countWidth : DensityUtils.dp2px(28f);
        float availableWidth = screenWidth - countWidth - btnWidth;
        int showPoint = points;
        if (ZAN_ITEM_WITH_PADDING * points + DensityUtils.dp2px(30f) * points < availableWidth) {
            zanCountText.setVisibility(GONE);
        } else {
            zanCountText.setVisibility(VISIBLE);
            int maxPoint = (int) (availableWidth / (ZAN_ITEM_WITH_PADDING + DensityUtils.dp2px(30f)));
            showPoint = maxPoint;
        }

        showPoint = Math.min(4, showPoint);

        showAvatars(zans, showPoint);
    }

    private void showAvatars(List<Zan> zans, int avatarCount) {
        // A null list leaves the current strip untouched. Otherwise the first min(avatarCount,
        // size) entries are taken, and a count of zero or less yields an empty list.
        if (zans == null) {
            return;
        }

        int availableCount = Math.min(avatarCount, zans.size());

        List<AvatarItem> avatars = new ArrayList<>();
        for (int i = 0; i < availableCount; i++) {
            avatars.add(zans.get(i));
        }

        try {
            updateAvatarView(avatars);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clicked position indexes the item's live zans list. That index matches because the strip
     * is built from that list's first entries in order. The listener must have been set through
     * setListener; otherwise the call throws and is only printed.
     */
    private PositionClickListener avatarClickListener = new PositionClickListener() {
        @Override
        public void onItemClick(int position) {
            try {
                Zan data = null;
                if (isLiveReplay()) {
                    data = FeedZanUserView.this.data.replay.zans.get(position);
                } else {
                    data = FeedZanUserView.this.data.show.zans.get(position);
                }
                if (data == null) {
                    return;
                }

                User user = new User();
                user.setUid(data.userId);
                user.name = data.userName;
                user.avatar = data.avatar;
                listenerRef.get().onUserClick(user);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void updateAvatarView(List<AvatarItem> avatars) {
        // An empty list clears the container and forgets the strip, so the next non-empty list
        // builds a new one.
        if (avatars.size() <= 0) {
            avatarContainer.removeAllViews();
            avatarView = null;
            return;
        }

        boolean needRelayout = true;
        if (avatarView != null) {
            int currentCount = avatars.size();
            int lastCount = avatarView.getDisplayAvatarSize();
            // A changed count releases the old strip back to the factory before a new one is
            // created; an equal count just swaps the data in place.
            if (lastCount != currentCount) {
                // remove current layout, and prepare for new instance
                avatarContainer.removeAllViews();
                avatarFactory.release(avatarView);
                avatarView = null;
            } else {
                needRelayout = false;
            }
        }

        if (needRelayout) {
            avatarView = avatarFactory.create(avatars);
            // If the factory returns null, nothing is added and avatarView stays null, so the next
            // call tries to build again.
            if (avatarView == null) {
                return;
            }
            avatarView.setOnSingleClickListener(avatarClickListener);
            if (avatarView != null) {
                avatarContainer.addView(avatarView);
            }
        } else {
            avatarView.setData(avatars);
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The item type is ignored; the branch comes from the item's own type field.
     */
    @Override
    public void setType(ItemType type) {
    }

    /**
     * Gives the analytics source tag from the host activity's class. It returns unknown for any
     * other host or a cleared reference.
     */
    protected String getPreviewView() {
        if (null != contextRef) {
            if (contextRef.get() instanceof MainActivity) {
                return "feed";
            } else if (contextRef.get() instanceof LiveReplayListActivity) {
                return "profile";
            } else if (contextRef.get() instanceof PlaybackActivity) {
                return "live_detail";
            }
        }
        return "unknown";
    }
}
