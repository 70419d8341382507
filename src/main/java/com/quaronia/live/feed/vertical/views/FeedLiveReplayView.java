/*
 * Shows one replay card in a feed. It binds a LiveReplay to the avatar, name, cover, duration,
 * counts, privacy label and type icon. setData fills the views from replay.live. onCoverClick
 * counts taps and either calls doubleLikeListener at once or, after a delay, clickListener, which
 * opens the live and logs several events. A double tap sends the like request through
 * LiveReplayZanApi and updates the replay's zan list and count through setZans, which posts
 * FeedLiveReplayDoubleLikeEvent. The constructor registers the view on the default EventBus, and
 * the view unregisters only when a destroy event arrives.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.widget.Toast;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.DestroyFeedLiveReplayViewEvent;
import com.quaronia.live.helpers.events.DestroyReplayListEvent;
import com.quaronia.live.helpers.events.FeedLiveReplayDoubleLikeEvent;
import com.quaronia.live.helpers.events.FeedZanEvent;
import com.quaronia.live.helpers.events.ReplayListZanEvent;
import com.quaronia.live.live.activities.LiveReplayListActivity;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.PraiseRightHandView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.TimeUtils;
import unnamed.CommonDialog;
import io.reactivex.functions.Consumer;
import unnamed.DoubleClickListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedGuideManager;
import unnamed.FeedItemView2;
import unnamed.FeedStatManager;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.LiveReplayZanApi;
import unnamed.LoginChecker;
import unnamed.NetworkUtils;
import unnamed.PositionClickListener;
import unnamed.PraiseAnimCallback;
import unnamed.RxConsumers;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.Router;

@EViewGroup
public class FeedLiveReplayView extends RelativeLayout implements FeedItemView2<LiveReplay> {
    /**
     * Cover taps counted since the last reset; onCoverClick sets it to 0 after a double tap, and
     * its delayed runnable resets it after each tap.
     */
    int clickCount;
    @ViewById
    protected BaseAvatarView avatarView;
    @ViewById
    protected TextView timeView;
    @ViewById
    protected TextView userView;
    @ViewById
    protected ViewStub spreadStub;
    @ViewById
    protected SquareDraweeView coverImage;
    @ViewById
    protected TextView publishInfoView;
    @ViewById
    protected TextView likeNumView;
    @ViewById
    protected TextView liveTimeView;
    @ViewById
    protected NiceEmojiTextView contentView;
    @ViewById
    protected ViewStub praiseStub;
    @ViewById
    protected ViewStub adAvatarStub;
    @ViewById
    protected TextView privacyView;
    @ViewById
    protected ImageView liveIcon;
    /**
     * Set by setData and read by every click handler; null until the first setData call.
     */
    LiveReplay replay;
    /**
     * Inflated from spreadStub the first time an ad replay is bound; null for a view that has only
     * shown non-ads.
     */
    private TextView spreadView;
    /**
     * Inflated from adAvatarStub on the first bind whose replay and live are non-null, so it is
     * never null after that.
     */
    private SquareDraweeView adCoverView;
    /**
     * Inflated on the first showPraiseIcon call and reused afterwards.
     */
    private PraiseRightHandView praiseView;

    /**
     * Opens the bound live through Router; the index argument is ignored. Routing, the ITEM ad
     * click and the two play-entered logs each sit in their own try, so an exception in one does
     * not stop the next. The ITEM click and the logs are sent right after the dialog is shown,
     * before the user has answered it.
     */
    final PositionClickListener clickListener =
            new PositionClickListener() {
                @Override
                public final void onItemClick(int index) {
                    try {
                        // Off Wi-Fi, ask before playing unless the user already agreed
                        if (!NetworkUtils.isWifi(FeedLiveReplayView.this.getContext())
                                && !NiceApplication.mobileNetworkWatchAllowed) {
                            CommonDialog.ConfirmDialogBuilder builder =
                                    CommonDialog.builder(FeedLiveReplayView.this.getContext());
                            builder.message = FeedLiveReplayView.this
                                    .getContext()
                                    .getString(R.string.live_network_watch_tip);
                            builder.cancelable = false;
                            builder.canceledOnTouchOutside = false;
                            builder.positiveText = FeedLiveReplayView.this
                                    .getContext()
                                    .getString(R.string.continue_watch);
                            builder.positiveListener = new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    try {
                                        // While this static flag stays true, the condition above
                                        // is false and later taps route directly without the
                                        // dialog.
                                        NiceApplication.mobileNetworkWatchAllowed = true;
                                        Router.routeUri(
                                                Router.buildLiveUri(FeedLiveReplayView.this.replay.live),
                                                new ContextCallback(
                                                        FeedLiveReplayView.this
                                                                .contextRef
                                                                .get()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            builder.negativeText =
                                    FeedLiveReplayView.this
                                            .getContext()
                                            .getString(R.string.cancel_watch);
                            builder.negativeListener = new CommonDialog.DialogCallback();
                            builder.show();
                        } else {
                            Router.routeUri(
                                    Router.buildLiveUri(FeedLiveReplayView.this.replay.live),
                                    new ContextCallback(
                                            FeedLiveReplayView.this.contextRef.get()));
                        }

                        // Reported on every tap, whether the dialog was shown or the live was
                        // routed directly.
                        AdLogAgent.getInstance()
                                .reportClick(FeedLiveReplayView.this.replay.live, AdLogAgent.ClickType.ITEM);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    FeedLiveReplayView.this.logClickEvent("live_content");
                    // Source label for the play logs: "feed" in MainActivity, "profile_live_list"
                    // in LiveReplayListActivity, otherwise "unkown" as spelled. These values
                    // differ from the labels getPreviewView returns.
                    String s1 = FeedLiveReplayView.this.contextRef.get() instanceof MainActivity ?
                            "feed" :
                            (!(FeedLiveReplayView.this.contextRef.get()
                                    instanceof LiveReplayListActivity) ?
                                    "unkown" : "profile_live_list");
                    try {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put(
                                "live_id",
                                String.valueOf(FeedLiveReplayView.this.replay.live.liveId));
                        params.put("from", s1);
                        params.put(
                                "status",
                                Live.statusToString(FeedLiveReplayView.this.replay.live.status));
                        params.put(
                                "stat_id",
                                FeedLiveReplayView.this.replay.live.statId);
                        NiceLogAgent.onActionDelayEventByWorker(
                                FeedLiveReplayView.this.getContext(),
                                "live_play_entered", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // FM lives get an extra event whose type is "playback" when
                        // Live.hasPlayback is true and "live" otherwise.
                        if (FeedLiveReplayView.this.replay.live.type == Live.LiveType.FM_LIVE) {
                            HashMap<String, String> fmParams = new HashMap<String, String>();
                            fmParams.put("function_tapped", s1);
                            fmParams.put(
                                    "live_id",
                                    String.valueOf(FeedLiveReplayView.this.replay.live.liveId));
                            fmParams.put("type",
                                    Live.hasPlayback(FeedLiveReplayView.this.replay.live) ? "playback" : "live");
                            NiceLogAgent.onActionDelayEventByWorker(
                                    FeedLiveReplayView.this.getContext(),
                                    "fm_live_play_entered", fmParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
    /**
     * Time of the previous cover tap in milliseconds; onCoverClick compares it with the current
     * tap to detect a double tap.
     */
    private long lastClickTime;
    /**
     * When the praise animation ends with false, asks FeedGuideManager to show its guide anchored
     * to this view and its context.
     */
    private final PraiseAnimCallback praiseAnimListener = new PraiseAnimCallback() {
        @Override
        public final void onAnimEnd(boolean z) {
            if (!z) {
                FeedGuideManager.getInstance().showGuide(FeedLiveReplayView.this.contextRef.get(), FeedLiveReplayView.this);
            }
        }
    };
    /**
     * Double-tap handler. It always plays the praise animation, and inside the feed or the replay
     * list it records guide action 2. Only a replay that is not yet liked goes on to the login
     * check, the like request and the optimistic update, so a double tap never unlikes.
     */
    private final DoubleClickListener doubleLikeListener = new DoubleClickListener() {
        @Override
        public final void onDoubleClick() {
            FeedLiveReplayView.this.showPraiseIcon(true);
            if (FeedLiveReplayView.this.contextRef != null && ((FeedLiveReplayView.this.contextRef.get() instanceof MainActivity) || (FeedLiveReplayView.this.contextRef.get() instanceof LiveReplayListActivity))) {
                FeedGuideManager.getInstance().recordAction(2);
            }
            if (FeedLiveReplayView.this.replay != null && !FeedLiveReplayView.this.replay.zaned) {
                // When login is needed, no request is sent, but the double-like tap is still
                // logged below.
                if (LoginChecker.needLogin()) {
                    LoginChecker.startLogin(FeedLiveReplayView.this.contextRef.get());
                } else {
                    LiveReplay liveReplay = FeedLiveReplayView.this.replay;
                    if (liveReplay != null) {
                        try {
                            // The request is sent first and the count is bumped right after
                            // without waiting (optimistic). On error the handler flips isZaned
                            // back through setZans while this view still shows that replay, which
                            // also undoes the count and list entry.
                            LiveReplayZanApi.zan(liveReplay, !liveReplay.zaned).subscribe(RxConsumers.EMPTY, new Consumer() {
                                @Override
                                public final void accept(Object th) throws Exception {
                                    // A throwable whose message is null throws inside this inner
                                    // try; the exception is printed and the revert below still
                                    // runs.
                                    Throwable th2 = (Throwable) th;
                                    try {
                                        // Two specific message codes each show their own centered
                                        // toast; any other error shows nothing and only reverts.
                                        if (th2.getMessage().equals("100305")) {
                                            ToastUtils2 a2 = ToastUtils2.makeText(FeedLiveReplayView.this.getContext(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);
                                            a2.setGravity(Gravity.CENTER, 0, 0);
                                            a2.show();
                                        }
                                        if (th2.getMessage().equals("100304")) {
                                            ToastUtils2 a3 = ToastUtils2.makeText(FeedLiveReplayView.this.getContext(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                                            a3.setGravity(Gravity.CENTER, 0, 0);
                                            a3.show();
                                        }
                                    } catch (Exception th3) {
                                        th3.printStackTrace();
                                    }
                                    // Request failed: revert the optimistic like
                                    LiveReplay bound = FeedLiveReplayView.this.replay;
                                    FeedLiveReplayView.this.replay = liveReplay;
                                    try {
                                        FeedLiveReplayView.this.setZans(!liveReplay.zaned);
                                    } finally {
                                        FeedLiveReplayView.this.replay = bound;
                                    }
                                }
                            });
                            // z is the flipped state, read before setZans changes zaned; with the
                            // guard above it is true, and a LIKE ad click is reported with it.
                            boolean z = !FeedLiveReplayView.this.replay.zaned;
                            if (!FeedLiveReplayView.this.replay.zaned) {
                                AdLogAgent.getInstance().reportClick(liveReplay.live, AdLogAgent.ClickType.LIKE);
                            }
                            FeedLiveReplayView.this.setZans(z);
                            // Uses the position last given by setPosition.
                            FeedStatManager.getInstance().onReplayZan(liveReplay, FeedLiveReplayView.this.position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                FeedLiveReplayView.this.logClickEvent("live_double_like");
            }
        }
    };
    /**
     * Held weakly; onUserClick calls get() on it, and if the listener has been collected the
     * resulting exception is caught and printed.
     */
    private WeakReference<ItemListener> listenerRef;
    private int position;
    /**
     * Weak reference to the constructing context, used for source labels, routing, login and the
     * privacy strings.
     */
    private final WeakReference<Context> contextRef;

    /**
     * Registration happens here instead of on attach. The isRegistered check avoids registering
     * twice, which EventBus rejects with an exception.
     */
    public FeedLiveReplayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.contextRef = new WeakReference<>(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pads single digits only: 5 gives "05", 12 gives "12", and 125 stays "125".
     */
    private static String formatTwoDigits(int i) {
        return i < 10 ? ("0" + i) : String.valueOf(i);
    }

    @Override
    public LiveReplay getData() {
        return this.replay;
    }

    /**
     * Stores the replay before binding, so getData returns it even when binding stops early. With
     * a null replay or live, no view is touched and the card keeps its old content.
     */
    @Override
    public void setData(LiveReplay liveReplay) {
        this.replay = liveReplay;
        String str;
        // Any exception ends binding here. Fields not reached yet
        // keep what a recycled view showed before.
        try {
            if (!(this.replay == null || this.replay.live == null)) {
                // The stub is inflated on the first bind even for non-ads; later binds skip it
                // because a ViewStub can be inflated only once.
                if (this.adCoverView == null) {
                    this.adCoverView = (SquareDraweeView) this.adAvatarStub.inflate();
                }
                // Show the author when this is not an ad, when the ad has no adInfo, or when
                // the ad type is a user ad ("user" or "op_user"). Otherwise show the ad's own avatar and name.
                if (!this.replay.live.isAd() || this.replay.live.adInfo == null) {
                    this.avatarView.setVisibility(View.VISIBLE);
                    if (this.adCoverView != null) {
                        this.adCoverView.setVisibility(View.GONE);
                    }
                    if (this.replay.live.user != null) {
                        this.avatarView.setData(this.replay.live.user);
                        this.userView.setText(this.replay.live.user.getName());
                    }
                } else if ("user".equals(this.replay.live.adType) || "op_user".equals(this.replay.live.adType)) {
                    this.avatarView.setVisibility(View.VISIBLE);
                    if (this.adCoverView != null) {
                        this.adCoverView.setVisibility(View.GONE);
                    }
                    if (this.replay.live.user != null) {
                        this.avatarView.setData(this.replay.live.user);
                        this.userView.setText(this.replay.live.user.getName());
                    }
                } else {
                    this.avatarView.setVisibility(View.INVISIBLE);
                    if (this.adCoverView != null) {
                        this.adCoverView.setVisibility(View.VISIBLE);
                    }
                    if (this.replay.live.adUser != null) {
                        if (!TextUtils.isEmpty(this.replay.live.adUser.avatar) && this.adCoverView != null) {
                            this.adCoverView.setUri(Uri.parse(this.replay.live.adUser.avatar));
                        }
                        if (!TextUtils.isEmpty(this.replay.live.adUser.name)) {
                            this.userView.setText(this.replay.live.adUser.name);
                        }
                    }
                }
                if (!(this.timeView == null || this.replay.live == null)) {
                    // endTime is in seconds and is multiplied by 1000 to get milliseconds, then
                    // formatted relative to the current time.
                    this.timeView.setText(TimeUtils.formatTime(NiceApplication.getApplication(), this.replay.live.endTime * 1000L, System.currentTimeMillis()));
                }
                if (this.replay.live.isAd()) {
                    if (this.spreadView == null) {
                        this.spreadView = (TextView) this.spreadStub.inflate();
                    }
                    // When an ad has empty tips, spreadView is neither shown nor hidden and keeps
                    // its earlier visibility.
                    if (!TextUtils.isEmpty(this.replay.live.tips) && this.spreadView != null) {
                        this.spreadView.setVisibility(View.VISIBLE);
                        this.spreadView.setText(this.replay.live.tips);
                    }
                } else if (this.spreadView != null) {
                    this.spreadView.setVisibility(View.GONE);
                }
                // An empty pic leaves whatever cover the image already had.
                if (!TextUtils.isEmpty(this.replay.live.pic)) {
                    this.coverImage.setUri(Uri.parse(this.replay.live.pic));
                }
                // Duration in seconds, shown as hh:mm:ss
                long j = this.replay.live.endTime - this.replay.live.startTime;
                // Example: with a duration of 3725 s, the hours are 1, the minutes are (3725 -
                // 3600) / 60 = 2 and the seconds are 5, giving "01:02:05". A duration of 100 hours
                // or more shows three hour digits.
                int i = (int) (j / 3600);
                int i2 = (int) ((j - ((long) (((i * 60) * 60)))) / 60);
                int i3 = (int) (j % 60);
                this.liveTimeView.setText((formatTwoDigits(i) + ":" + formatTwoDigits(i2)) + ":" + formatTwoDigits(i3));
                TextView textView = this.publishInfoView;
                Resources resources = getResources();
                if (this.replay.live.type == Live.LiveType.FM_LIVE) {
                    str = resources.getString(R.string.user_fm_publist_base);
                } else {
                    str = resources.getString(R.string.user_live_publist_base);
                }
                // A null user gives an empty name.
                textView.setText(String.format(str, this.replay.live.user != null ? this.replay.live.user.getName() : ""));
                // Fills the audience and like counts into two format strings and joins them with a
                // space.
                this.likeNumView.setText(String.format(getResources().getString(R.string.live_watch_num), String.valueOf(this.replay.live.audienceNum)) + " " + String.format(getResources().getString(R.string.replay_like_num), String.valueOf(this.replay.live.likeNum)));
                if (TextUtils.isEmpty(this.replay.live.content)) {
                    this.contentView.setVisibility(View.GONE);
                } else {
                    this.contentView.setText(this.replay.live.content);
                    this.contentView.setVisibility(View.VISIBLE);
                }
                String str2 = "";
                // A null privacy is treated as 1, which leaves the label empty; values 2 to 4 each
                // pick a label, and any other value also leaves it empty.
                switch (this.replay.live.privacy == null ? 1 : this.replay.live.privacy.value) {
                    case 1:
                        break;
                    case 2:
                        str2 = String.valueOf(this.contextRef.get().getString(R.string.live_only_for_fans));
                        break;
                    case 3:
                        str2 = String.valueOf(this.contextRef.get().getString(R.string.live_only_for_mutual_fans));
                        break;
                    case 4:
                        str2 = String.valueOf(this.contextRef.get().getString(R.string.live_only_for_wechat_fans));
                        break;
                }
                // The label is shown only when the author is the current user and a label was
                // chosen.
                if (this.replay.live.user == null || !this.replay.live.user.isMe() || TextUtils.isEmpty(str2)) {
                    this.privacyView.setVisibility(View.GONE);
                } else {
                    this.privacyView.setText(str2);
                    this.privacyView.setVisibility(View.VISIBLE);
                }
                // The FM mark is used for FM lives and the playback mark for every other type.
                this.liveIcon.setImageResource(this.replay.live.type == Live.LiveType.FM_LIVE ? R.drawable.common_fm_mark_icon : R.drawable.common_playback_mark_icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets zaned to z. On true, it increments zanNum and puts a Zan built from Me.getCurrentUser()
     * at the front of zans. On false, it removes one Zan of the current user and decrements
     * zanNum. In both cases it posts FeedLiveReplayDoubleLikeEvent with the replay. It changes
     * only this.replay, which is why the error handler swaps that field in first.
     */
    final void setZans(boolean z) {
        User user = Me.getCurrentUser();
        this.replay.zaned = z;
        if (z) {
            LiveReplay liveReplay = this.replay;
            liveReplay.zanNum++;
            Zan zan = new Zan();
            zan.userId = user.uid;
            zan.userName = user.name;
            zan.avatar = user.getAvatar();
            this.replay.zans.add(0, zan);
        }
        if (!z) {
            // Remove the current user's zan, searching from the end
            int size = this.replay.zans.size();
            // Example: with zans [A, me, B], the loop stops at size 1 and removes "me". Without a
            // match it ends at -1.
            while (true) {
                size--;
                if (size < 0) {
                    break;
                } else if (this.replay.zans.get(size).userId == user.uid) {
                    break;
                }
            }
            // When no matching Zan was found, nothing is removed but zanNum is still decremented
            // below.
            if (size >= 0) {
                this.replay.zans.remove(size);
            }
            LiveReplay liveReplay2 = this.replay;
            liveReplay2.zanNum--;
        }
        EventBus.getDefault().post(new FeedLiveReplayDoubleLikeEvent(this.replay));
    }

    /**
     * On the first call, inflates praiseStub, finds R.id.praise_icon in the result and attaches
     * praiseAnimListener; later calls only replay the animation.
     */
    private void showPraiseIcon(boolean z) {
        if (this.praiseView == null) {
            this.praiseStub.inflate();
            this.praiseView = (PraiseRightHandView) findViewById(R.id.praise_icon);
            this.praiseView.setDoubleClickAnimListener(this.praiseAnimListener);
        }
        this.praiseView.playAnim(z);
    }

    /**
     * Every registered instance receives this event, so each one unregisters itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyFeedLiveReplayViewEvent destroyFeedLiveReplayViewEvent) {
        unregisterEventBus();
    }

    /**
     * Only views whose context is LiveReplayListActivity unregister; feed views stay registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyReplayListEvent destroyReplayListEvent) {
        if (this.contextRef != null && (this.contextRef.get() instanceof LiveReplayListActivity)) {
            unregisterEventBus();
        }
    }

    /**
     * Another place liked a replay: runs the praise animation with false, but only when its lid
     * matches the bound replay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedZanEvent feedZanEvent) {
        if (feedZanEvent != null && feedZanEvent.liveReplay != null && this.replay != null && feedZanEvent.liveReplay.lid == this.replay.lid) {
            showPraiseIcon(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplayListZanEvent replayListZanEvent) {
        if (replayListZanEvent != null && replayListZanEvent.liveReplay != null && this.replay != null && replayListZanEvent.liveReplay.lid == this.replay.lid) {
            showPraiseIcon(false);
        }
    }

    /**
     * The isRegistered check lets both destroy events arrive without unregister being called
     * twice.
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The item type is not used by this view.
     */
    @Override
    public void setType(ItemType itemType) {
    }

    @Click
    protected final void onUserClick() {
        try {
            // Forwards the tap only for non-ads, or for ads that have adInfo and a "user" or
            // "op_user" type. Other ads ignore taps on the avatar and name.
            if (this.replay != null && this.replay.live != null && ((this.replay.live.isAd() && this.replay.live.adInfo != null && ("user".equals(this.replay.live.adType) || "op_user".equals(this.replay.live.adType))) || !this.replay.live.isAd()) && this.listenerRef != null) {
                AdLogAgent.getInstance().reportClick(this.replay.live, AdLogAgent.ClickType.TITLE);
                this.listenerRef.get().onAvatarClick(this.replay.live.user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs live_replay_card_tapped with the source from getPreviewView, the tapped function and
     * replay.lid; replay.lid is read here, not live.liveId. An exception such as a null replay is
     * printed, and the tap is not logged.
     */
    protected final void logClickEvent(String str) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("from", getPreviewView());
            hashMap.put("function_tapped", str);
            hashMap.put("live_id", String.valueOf(this.replay.lid));
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_replay_card_tapped", hashMap);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Labels for the card-tap log: "feed", "profile" or "unknown", taken from the weakly held
     * context.
     */
    protected String getPreviewView() {
        if (this.contextRef != null) {
            if (this.contextRef.get() instanceof MainActivity) {
                return "feed";
            }
            if (this.contextRef.get() instanceof LiveReplayListActivity) {
                return "profile";
            }
        }
        return "unknown";
    }

    @Override
    public void setListener(ItemListener itemListener) {
        this.listenerRef = new WeakReference<>(itemListener);
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int i) {
        this.position = i;
    }

    // A second tap within 250 ms likes the replay; a single tap opens it after 300 ms
    @Click
    protected final void onCoverClick(View view) {
        // Trace: a first tap sets the count to 1 and schedules the check. A second tap within 250
        // ms sees 2, likes the replay and resets to 0, so neither scheduled check opens the live.
        // A second tap after 250 ms but before 300 ms leaves the count at 2; the first check then
        // sees 2 and only resets, so neither action runs.
        this.clickCount++;
        long currentTimeMillis = System.currentTimeMillis();
        if (this.clickCount == 2 && currentTimeMillis - this.lastClickTime < 250) {
            if (this.doubleLikeListener != null) {
                this.doubleLikeListener.onDoubleClick();
            }
            this.clickCount = 0;
        }
        this.lastClickTime = currentTimeMillis;
        // Runs 300 ms after each tap. Only a count of exactly 1 opens the live, and every run
        // resets the count.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (FeedLiveReplayView.this.clickCount == 1) {
                    FeedLiveReplayView.this.clickListener.onItemClick(0);
                }
                FeedLiveReplayView.this.clickCount = 0;
            }
        }, 300);
    }
}
