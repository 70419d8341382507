/*
 * Shows one live replay as a card in a vertical feed: setData fills the avatar, name, relative
 * start time, cover, optional text, duration and like and audience counts from the replay's live
 * record. Taps on the content area are sorted by onContentClick into single and double taps. A
 * single tap opens the live page, after a mobile-data confirm dialog when one is needed. A double
 * tap likes the replay through LiveReplayZanApi, with a local update that is rolled back on error.
 * While attached, the view listens on EventBus, and a matching DetailZanStatusUpdateEvent inflates
 * the praise stub on demand and plays its animation.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.widget.Toast;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.DetailZanStatusUpdateEvent;
import com.quaronia.live.helpers.events.FeedLiveReplayDoubleLikeEvent;
import com.quaronia.live.views.PraiseRightHandView;
import com.quaronia.live.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;
import unnamed.CommonDialog;
import unnamed.TimeUtils;
import unnamed.ContextCallback;
import unnamed.FeedGuideManager;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.LiveReplayZanApi;
import unnamed.LoginChecker;
import unnamed.NetworkUtils;
import unnamed.PraiseAnimCallback;
import unnamed.PositionClickListener;
import unnamed.DoubleClickListener;
import unnamed.RxConsumers;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.Router;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class PlaybackDetailView extends RelativeLayout implements FeedItemView2<LiveReplay> {
    @ViewById
    protected AvatarView avatarView;
    @ViewById
    protected TextView userNameView;
    @ViewById
    protected TextView liveTimeView;
    @ViewById
    protected TextView likeCountView;
    @ViewById
    protected TextView audienceCountView;
    @ViewById
    protected TextView durationView;
    @ViewById
    protected SquareDraweeView coverView;
    @ViewById
    protected NiceEmojiTextView contentView;
    /**
     * Inflated at most once, from onEvent; praiseView stays null until then, so double-tap
     * animations are skipped before the first matching event.
     */
    @ViewById
    protected ViewStub praiseStub;

    private PraiseRightHandView praiseView;

    /**
     * Item currently bound; every setData replaces it, which is why the like error handler
     * captures its own reference.
     */
    protected LiveReplay liveReplay;
    /**
     * Held weakly so the card does not keep the list's listener alive; onUserClick checks only
     * that setListener has been called.
     */
    private WeakReference<ItemListener> listenerRef;
    private int position;
    /**
     * Context from the constructor, used for routing, login and the feed guide; kept weakly so the
     * card does not pin it.
     */
    private WeakReference<Context> contextRef;
    /**
     * clickCount and lastClickTime are shared between onContentClick and the delayed check it
     * posts, and together they tell single from double taps.
     */
    private int clickCount = 0;
    private long lastClickTime;

    public PlaybackDetailView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
        setBackgroundResource(R.color.low_background_color);
    }

    public LiveReplay getData() {
        return liveReplay;
    }

    @Override
    public void setData(LiveReplay data) {
        this.liveReplay = data;

        // A null replay or live record returns before touching any view, so the card keeps what
        // the previous item showed while liveReplay already holds the new value.
        if (this.liveReplay == null || this.liveReplay.live == null) {
            return;
        }

        if (this.liveReplay.live.user != null) {
            avatarView.setData(this.liveReplay.live.user);
            userNameView.setText(this.liveReplay.live.user.getName());

        }
        // addTime is in seconds; the L suffix makes the product a long count of milliseconds,
        // matching the current clock passed next to it.
        if (liveTimeView != null && this.liveReplay.live != null) {
            liveTimeView.setText(TimeUtils.formatTime(NiceApplication.getApplication(),
                    this.liveReplay.live.addTime * 1000L,
                    System.currentTimeMillis()));
        }
        coverView.setUri(Uri.parse(liveReplay.live.pic));
        if (TextUtils.isEmpty(liveReplay.live.content)) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setText(liveReplay.live.content);
            contentView.setVisibility(VISIBLE);
        }

        // The span is treated as seconds and split into h:m:s; for 3725 seconds, hour = 1, min =
        // (3725 - 3600) / 60 = 2 and s = 5, giving the hour label followed by 01:02:05.
        long seconds = liveReplay.live.endTime - liveReplay.live.startTime;
        int hour = (int) (seconds / 3600);
        int min = (int) ((seconds - hour * 3600) / 60);
        int s = (int) (seconds % 60);
        String timeStr = (getResources().getString(R.string.live_streaming_time_hour)
                + " " + padTwoDigits(hour) + ":" + padTwoDigits(min) + ":" + padTwoDigits(s));
        durationView.setText(timeStr);

        // The shown count comes from live.likeNum; setZans changes liveReplay.zanNum and does not
        // touch this view.
        likeCountView.setText(String.format(getResources().getString(R.string.value_live_likes),
                liveReplay.live.likeNum));
        audienceCountView.setText(String.format(getResources().getString(R.string.value_live_audience),
                liveReplay.live.audienceNum));
    }

    /**
     * Applies a like (true) or unlike (false) to liveReplay in memory and posts
     * FeedLiveReplayDoubleLikeEvent in either case. A like increments zanNum and puts a Zan for
     * the current user at the head of zans. It works on the field, so a caller targeting another
     * replay must bind it first, as the error handler does.
     */
    final void setZans(boolean isZan) {
        final User user = Me.getCurrentUser();
        liveReplay.zaned = isZan;
        if (isZan) {
            liveReplay.zanNum++;
            Zan zan = new Zan();
            zan.userId = user.uid;
            zan.userName = user.name;
            zan.avatar = user.getAvatar();
            liveReplay.zans.add(0, zan);
        }
        if (!isZan) {
            // An unlike scans zans from the end for the current user's uid; with three entries and
            // no match, position steps 2, 1, 0, -1 and nothing is removed. zanNum is decremented
            // whether or not an entry was found.
            int size = liveReplay.zans.size();
            int position = size - 1;
            while (size > 0 && liveReplay.zans.get(position).userId != user.uid) {
                size--;
                position--;
            }
            if (position >= 0) {
                liveReplay.zans.remove(position);
            }
            liveReplay.zanNum--;
        }
        EventBus.getDefault().post(new FeedLiveReplayDoubleLikeEvent(this.liveReplay));
    }

    /**
     * Pads single digits only: 5 gives 05, 12 stays 12 and 100 stays 100.
     */
    private static String padTwoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /**
     * Wired to the avatar and name views; forwards the live author to the list listener.
     */
    @Click
    protected final void onUserClick() {
        if (listenerRef != null) {
            listenerRef.get().onAvatarClick(liveReplay.live.user);
        }
    }

    /**
     * Each tap increments the count and schedules a check 300 ms later. A second tap within 250 ms
     * of the previous one fires doubleTapListener and resets the count. A lone tap leaves the
     * count at 1 when the check runs, which fires singleTapListener. Every check clears the count
     * afterward.
     */
    @Click
    protected final void onContentClick(View view) {
        clickCount++;
        long clickTime = System.currentTimeMillis();
        long mss = clickTime - lastClickTime;
        // Taps at 0 and 100 ms: the second sees count 2 and a 100 ms gap, so this branch runs, and
        // both delayed checks later find count 0 and do nothing.
        if (clickCount == 2 && mss < 250) {
            //双击喜欢
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleClick();
            }
            clickCount = 0;
        }
        lastClickTime = clickTime;
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount == 1) {
                    //单击跳直播间详情
                    if (singleTapListener != null) {
                        singleTapListener.onItemClick(0);
                    }
                }
                clickCount = 0;
            }
        }, 300);
    }


    @Override
    public void setListener(ItemListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setType(ItemType type) {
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
     * Delivered on the main thread; acts only for a positive status on the same lid as the bound
     * replay. The first match inflates praiseStub, finds praise_icon in it and hooks animListener,
     * and later matches reuse that view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailZanStatusUpdateEvent event) {
        if (null != event && event.zanStatus && null != event.liveReplay && liveReplay != null) {
            if (event.liveReplay.lid == liveReplay.lid) {
                if (null == praiseView) {
                    praiseStub.inflate();
                    praiseView = findViewById(R.id.praise_icon);
                    praiseView.setDoubleClickAnimListener(animListener);
                }
                if (null != praiseView) {
                    praiseView.playAnim(false);
                }
            }
        }
    }

    /**
     * When an animation ends with finish false, asks FeedGuideManager to show its guide, passing
     * the stored context and this card.
     */
    private PraiseAnimCallback animListener = new PraiseAnimCallback() {
        @Override
        public void onAnimEnd(boolean finish) {
            if (!finish) {
                FeedGuideManager.getInstance().showGuide(contextRef.get(), PlaybackDetailView.this);
            }
        }
    };

    /**
     * Opens the live page built from liveReplay.live. Off Wi-Fi, and until the app-wide
     * mobileNetworkWatchAllowed flag is set, a non-cancelable dialog asks first, and choosing
     * continue sets the flag so later taps route straight through. The tap is logged as
     * live_content whether or not the dialog is shown.
     */
    private PositionClickListener singleTapListener = new PositionClickListener() {
        @Override
        public void onItemClick(int position) {
            try {
                if (!NetworkUtils.isWifi(getContext()) && !NiceApplication.mobileNetworkWatchAllowed) {
                    CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getContext());
                    builder.message = getContext().getString(R.string.live_network_watch_tip);
                    builder.cancelable = false;
                    builder.canceledOnTouchOutside = false;
                    builder.positiveText = getContext().getString(R.string.continue_watch);
                    builder.positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                NiceApplication.mobileNetworkWatchAllowed = true;
                                Router.routeUri(Router.buildLiveUri(liveReplay.live),
                                        new ContextCallback(contextRef.get()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    builder.negativeText = getContext().getString(R.string.cancel_watch);
                    builder.negativeListener = new CommonDialog.DialogCallback();
                    builder.show();
                } else {
                    Router.routeUri(Router.buildLiveUri(liveReplay.live),
                            new ContextCallback(contextRef.get()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            logFunctionTap("live_content");
        }
    };

    /**
     * The animation plays only if the praise view was already inflated, and the guide action is
     * recorded on every double tap. Like work happens only when the replay is not yet liked: a
     * logged-out user is sent to login, and otherwise the like request is sent and the local state
     * is updated.
     */
    private DoubleClickListener doubleTapListener = new DoubleClickListener() {
        @Override
        public void onDoubleClick() {
            if (praiseView != null) {
                praiseView.playAnim(true);
            }
            FeedGuideManager.getInstance().recordAction(2);
            if (null != liveReplay && !liveReplay.zaned) {
                if (LoginChecker.needLogin()) {
                    LoginChecker.startLogin(contextRef.get());
                } else {
                    // mLiveReplay pins the replay being liked, since the field may point at
                    // another item by the time the request fails.
                    final LiveReplay mLiveReplay = liveReplay;
                    if (null != liveReplay) {
                        try {
                            // !mLiveReplay.zaned is true here because of the check above, so this
                            // requests a like.
                            LiveReplayZanApi.zan(mLiveReplay, !mLiveReplay.zaned).subscribe(RxConsumers.EMPTY, new Consumer() {
                                @Override
                                public void accept(Object throwable) throws Exception {
                                    showZanError((Throwable) throwable);
                                    // roll back the local like state of the replay that was liked
                                    LiveReplay bound = liveReplay;
                                    // setZans works on the field, so the field is pointed at the
                                    // captured replay for this call and restored in finally,
                                    // leaving the card's current binding untouched; the argument
                                    // inverts whatever zaned holds at that moment.
                                    liveReplay = mLiveReplay;
                                    try {
                                        setZans(!mLiveReplay.zaned);
                                    } finally {
                                        liveReplay = bound;
                                    }
                                }
                            });
                            // Local update applied right after subscribing rather than in a
                            // success callback; with zaned false this is setZans(true).
                            setZans(!mLiveReplay.zaned);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Logged for every double tap on an unliked replay, including those sent to login.
                logFunctionTap("live_double_like");
            }
        }
    };

    /**
     * Sends a live_replay_card_tapped action with the source, the tapped function and the replay
     * id. Any failure, such as a null liveReplay, is caught and printed, so analytics never throw
     * out of a tap.
     */
    protected final void logFunctionTap(String funName) {
        try {
            Map<String, String> values = new HashMap<>();
            values.put("from", "live_detail");
            values.put("function_tapped", funName);
            values.put("live_id", String.valueOf(liveReplay.lid));
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_replay_card_tapped", values);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered checks keep repeated attach calls from registering twice, which
        // EventBus rejects, and skip unregistering when not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // server error codes for blacklist relations between the viewer and the author
    private void showZanError(Throwable e) {
        // Compares the error message with the two codes and shows a centered short toast for each
        // match. A null message throws inside the try and is caught, so no toast appears.
        try {
            if (e.getMessage().equals("100305")) {
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (e.getMessage().equals("100304")) {
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
