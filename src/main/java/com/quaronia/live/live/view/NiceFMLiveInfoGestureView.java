/*
 * Overlay for an FM live room showing the host's avatar, name and star level, a spinning cover, a
 * blurred thumbnail, a marquee, a two-page vertical pager whose first page is the info view, a
 * follow button with a timed tip, and a container for the end-of-live view. Calls follow an order:
 * views are bound, setupViews builds the info view, setLiveData fills the data, start() stamps
 * startTime and shows everything on the UI thread, and reset(), release() or showLiveEnd() hide it
 * again. startTime doubles as the started flag, checked by the tip handler and setLiveData.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.view.FMMarqueeTextView;
import com.quaronia.live.views.LiveStarLayout;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.facebook.imagepipeline.request.BasePostprocessor;
import unnamed.BlurUtils;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import unnamed.FollowCallback;
import unnamed.PreferenceHelper;
import unnamed.UserInfoProvider;
import unnamed.LiveRoomInfo;
import unnamed.LiveInfoListener;
import unnamed.Router;
import unnamed.ContextCallback;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class NiceFMLiveInfoGestureView extends RelativeLayout {

    @ViewById
    protected VerticalViewPager pager;
    @ViewById
    protected ImageView imageView;
    @ViewById
    protected ImageButton exitButton;
    @ViewById
    protected BaseAvatarView avatarView;
    @ViewById
    protected NiceEmojiTextView nameText;
    @ViewById
    protected View followLayout;
    @ViewById
    protected View followTip;
    @ViewById
    protected RemoteDraweeView backgroundView;
    @ViewById
    protected RelativeLayout endContainer;
    @ViewById
    protected LiveStarLayout starLayout;
    @ViewById
    protected SquareDraweeView thumbView;
    @ViewById
    protected RemoteDraweeView rotateView;
    @ViewById
    protected FMMarqueeTextView marqueeText;
    @ViewById
    protected View leftPanel;
    @ViewById
    protected View rightPanel;

    /**
     * Built in setupViews and shared with the pager adapter as page 0; most setters forward to it,
     * so they need setupViews to have run.
     */
    NiceFMLiveInfoView infoView;
    LiveInfoListener liveInfoListener;
    /**
     * Created lazily by updateFollowTips with a callback that updates liveData and the follow UI;
     * FollowClickListener calls it.
     */
    UserInfoProvider followController;
    /** Told when the viewer leaves through the exit button, after the follow dialog if one shows. */
    FollowUserDialog.OnExitListener exitListener;
    /**
     * The follow callbacks and updateLiveInfo read this without a null check, so setLiveData must
     * come first.
     */
    Live liveData;

    /**
     * Remaining follow tips, static so every instance shares it; updateFollowTips loads the stored
     * count only while it is 3, and each shown tip lowers and stores it, e.g. 3, 2, 1, then 0 and
     * no more tips.
     */
    static int followTipCount = 3;
    /**
     * Zero until start() and again after reset() or release(); non-zero means the overlay is
     * running.
     */
    long startTime;
    /**
     * Set by FollowClickListener and cleared by FollowDismissListener.
     */
    boolean following;
    /**
     * Last live id for which a known status was recorded; a status is taken only once per live id.
     */
    private long ownerId = 0;
    /**
     * Status recorded by setLiveData; showLiveEnd tells the end view whether it was LIVING.
     */
    private Live.LiveStatus2 liveStatus = Live.LiveStatus2.UNKNOWN;
    /**
     * Main-looper handler for the follow tip: message 1 shows it, message 2 hides it.
     */
    private Handler tipHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A message handled after reset() is dropped here, since reset() sets startTime to 0.
            if (startTime == 0) {
                return;
            }

            switch (msg.what) {
                case 1: {
                    if (followTipCount <= 0) {
                        return;
                    }

                    // Spend one tip and store the new count under show_follow_owner_tip_v2 before
                    // showing.
                    --followTipCount;
                    PreferenceHelper.put("show_follow_owner_tip_v2", String.valueOf
                            (followTipCount));
                    followTip.setVisibility(View.VISIBLE);
                    // The tip stays up for 5 seconds unless a touch hides it sooner through
                    // dispatchTouchEvent.
                    sendEmptyMessageDelayed(2, 5000);
                    break;
                }
                case 2: {
                    followTip.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };

    public NiceFMLiveInfoGestureView(Context context) {
        super(context);
    }

    public NiceFMLiveInfoGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceFMLiveInfoGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    public final void setupViews() {
        starLayout.setCurrentPage("liveroom_star_tapped");
        infoView = NiceFMLiveInfoView_.build(getContext());
        pager.setAdapter(new InfoPagerAdapter(infoView));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch in the overlay hides the follow tip, and the event is still dispatched as
        // usual.
        followTip.setVisibility(View.GONE);
        return super.dispatchTouchEvent(event);
    }

    /**
     * A null live is ignored; otherwise fills the header and info view, refreshes follow state
     * only if start() has run, and loads the cover twice, plain into rotateView and blurred into
     * thumbView.
     */
    public void setLiveData(Live live) {
        if(live == null)
            return;

        liveData = live;

        // User info;
        if (live.user != null) {
            avatarView.setData(live.user);
            nameText.setText(live.user.getName());
        }
        if (live.user != null && live.user.starLevel != null) {
            starLayout.setStarLevel(-1, live.user.starLevel);
        }
        infoView.setLiveData(live);

        if (startTime != 0) {
            updateFollowTips();
        }

        // Status UNKNOWN is skipped, and for the same live id the first known status is kept; a
        // later different status for that id is not stored.
        if (live.status != Live.LiveStatus2.UNKNOWN && ownerId != live.liveId) {
            ownerId = live.liveId;
            liveStatus = live.status;
        }

        // Marquee
        marqueeText.setText(live.content);

        // Rotate
        rotateView.setUri(Uri.parse(live.getCover()));
        // Background
        Uri uri = Uri.parse(live.getCover());
        // The postprocessor holds only a weak reference to the application context, not the view's
        // context.
        WeakReference<Context> reference = new WeakReference<>(getContext().getApplicationContext());
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setPostprocessor(new BasePostprocessor() {

            @Override
            public String getName() {
                return "fm-live-thumbnail";
            }

            @Override
            public CacheKey getPostprocessorCacheKey() {
                // The key adds a suffix to the cover URI so the blurred bitmap is cached apart
                // from the plain cover loaded into rotateView.
                return new SimpleCacheKey(uri.toString() + "-fm-zoomed");
            }

            @Override
            public void process(Bitmap bitmap) {
                // A failed blur is printed and not rethrown, so processing returns normally.
                try {
                    BlurUtils.blur(reference.get(), bitmap, 15f);
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        thumbView.setUri(builder.build());
    }

    /**
     * Shows or hides the follow button and schedules the tip; with no live, no user or a host
     * already followed, the button and the info view's follow space are hidden and nothing else
     * happens.
     */
    private void updateFollowTips() {
        if (liveData == null || liveData.user == null || liveData.user.follow) {
            followLayout.setVisibility(View.GONE);
            infoView.setFollowSpaceVisibility(View.GONE);
            return;
        }

        // A tip is scheduled only while tips remain and the display_follow_tips_in_live setting is
        // yes in any case; a missing setting counts as no.
        if (followTipCount > 0 && "yes".equalsIgnoreCase(PreferenceUtils.getString
                ("display_follow_tips_in_live", "no"))) {
            // At 3 the stored count is loaded first and the tip is scheduled from its result; an
            // empty stored value keeps 3.
            if (followTipCount == 3) {
                PreferenceHelper.init();
                PreferenceHelper.get("show_follow_owner_tip_v2", new
                        PreferenceHelper.Callback() {
                    @Override
                    public void onResult(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            followTipCount = Integer.parseInt(value);
                        }
                        if (followTipCount <= 0) {
                            return;
                        }

                        // Removing message 1 first keeps at most one pending tip, due 30 seconds
                        // later.
                        tipHandler.removeMessages(1);
                        tipHandler.sendEmptyMessageDelayed(1, 30000);
                    }
                });
            } else {
                tipHandler.removeMessages(1);
                tipHandler.sendEmptyMessageDelayed(1, 30000);
            }
        }
        // Registers for FollowUserEvent only once; reset() and release() unregister.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        followLayout.setSelected(false);
        followLayout.setVisibility(View.VISIBLE);
        infoView.setFollowSpaceVisibility(View.VISIBLE);

        // The controller and its callback are made once and reused for every later live.
        if (followController == null) {
            followController = new UserInfoProvider();
            final FollowCallback callback = new FollowCallback() {
                @Override
                public void onFollowSuccess() {
                    // Each outcome is ignored while the follow button is hidden, for example after
                    // reset().
                    if (followLayout.getVisibility
                            () != View.VISIBLE) {
                        return;
                    }
                    // following is cleared on every outcome. The follow button's click (see the _ class) sets it.
                    following = false;
                    // Updates the stored user in place, then posts a sticky FollowUserEvent that
                    // this view's own onEvent receives to hide the follow button.
                    liveData.user.follow = true;
                    liveData.user.followersNum++;
                    ToastUtils2.makeText(getContext(),
                            R.string.operate_success, 0).show();
                    EventBus.getDefault().postSticky(new
                            FollowUserEvent(liveData.user));
                }

                @Override
                public void onUnfollowSuccess() {
                    if (followLayout.getVisibility
                            () != View.VISIBLE) {
                        return;
                    }

                    following = false;
                    liveData.user.follow = false;
                    // The unfollow event is posted as well, but onEvent acts only on a followed
                    // user.
                    liveData.user.followersNum--;

                    EventBus.getDefault().postSticky(new
                            FollowUserEvent(liveData.user));
                }

                @Override
                public void onError(Throwable error) {
                    if (followLayout.getVisibility
                            () != View.VISIBLE) {
                        return;
                    }

                    following = false;
                    // An error without a message gets no toast or route; otherwise the message is
                    // compared with three fixed codes, two of which show a centred toast and one
                    // opens the host's user page.
                    if (error.getMessage() == null) {
                        return;
                    }
                    if (error.getMessage().equals("100305")) {
                        ToastUtils2 toaster = ToastUtils2
                                .makeText(getContext(),
                                        R.string
                                                .add_you_to_blacklist_tip, 0);
                        toaster.setGravity(Gravity.CENTER, 0,
                                0);
                        toaster.show();
                    }
                    if (error.getMessage().equals("100304")) {
                        ToastUtils2 toaster = ToastUtils2
                                .makeText(getContext(),
                                        R.string
                                                .you_add_him_to_blacklist_tip, 0);
                        toaster.setGravity(Gravity.CENTER, 0,
                                0);
                        toaster.show();
                    }
                    if (error.getMessage().equals("200802")) {
                        Router.routeUri(Router.buildUserUri(liveData.user.uid),
                                new ContextCallback(
                                        getContext()));
                    }
                }
            };

            followController.listener = callback;
        }
    }

    public final boolean hasEndView() {
        // Non-zero children means showLiveEnd added an end view that release() has not yet
        // cleared.
        return endContainer.getChildCount() > 0;
    }

    public final void showBackground() {
        backgroundView.setVisibility(View.VISIBLE);
    }

    public final void hideBackground() {
        backgroundView.setVisibility(View.GONE);
    }

    public void setNiceLiveInfoListener(LiveInfoListener listener) {
        liveInfoListener = listener;
        infoView.setNiceLiveInfoListener(listener);
    }

    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyboardStateListener listener) {
        infoView.setNiceLiveInfoKeyBoardListener(listener);
    }

    public void setBtnExitVisibility(final int visibility) {
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitButton.setVisibility(visibility);
            }
        });
    }

    /**
     * Resets the overlay first, then puts in one fresh end view; living is true only when
     * setLiveData recorded LIVING.
     */
    public final void showLiveEnd(NiceLiveEndView.OnEndViewActionListener listener, boolean showBottomGuide) {
        reset();

        boolean living = liveStatus == Live.LiveStatus2.LIVING;
        // Clearing first keeps at most one end view in the container.
        endContainer.removeAllViews();
        NiceLiveEndView endView = NiceLiveEndView_.build(getContext(), null, liveData, living);
        endView.setLiveEndViewListener(listener);
        endView.setGuideVisible(showBottomGuide);
        endContainer.addView(endView);
        endContainer.setVisibility(View.VISIBLE);
    }

    public final void setOnlineCount(long mCurrentOnlineCount, long mTotalOnlineCount) {
        infoView.updateAudienceCount(mCurrentOnlineCount);
    }

    /**
     * A null update is ignored and liveData must already be set; counts of zero or less keep the
     * previous values, e.g. audienceNum 0 leaves the last count shown.
     */
    public final void updateLiveInfo(LiveRoomInfo v) {
        if(v == null) {
            return;
        }

        infoView.onLiveInfoUpdate(v);

        if (v.audienceAccNum > 0) {
            liveData.audienceAccumNum = v.audienceAccNum;
        }
        if (v.audienceNum > 0) {
            liveData.audienceNum = v.audienceNum;
        }
        if (v.starLevel != null && liveData.user != null) {
            liveData.user.starLevel = v.starLevel;
            starLayout.setStarLevel(-1, liveData.user.starLevel);
            // After a star change, the info view's follow space is re-synced with the follow
            // button's current visibility.
            infoView.setFollowSpaceVisibility(followLayout.getVisibility());
        }

        // Pushes the stored current count to the info view, whether or not this update changed it.
        setOnlineCount(liveData.audienceNum, liveData.audienceAccumNum);
    }

    public final void addGifts(List<LiveGift> gifts) {
        infoView.appendGifts(gifts);
    }

    /**
     * startTime is set on the calling thread before the enter animation is queued, so
     * updateFollowTips inside it sees a started overlay.
     */
    public final void start() {
        startTime = System.currentTimeMillis();
        WorkerPool.runOnUiThread(this::playEnterAnimation);
    }

    private void playEnterAnimation() {
        pager.moveToPage(0, false);

        avatarView.setVisibility(View.VISIBLE);
        nameText.setVisibility(View.VISIBLE);
        starLayout.setVisibility(View.VISIBLE);
        leftPanel.setVisibility(View.VISIBLE);
        rightPanel.setVisibility(View.VISIBLE);
        rotateView.setVisibility(View.VISIBLE);
        thumbView.setVisibility(View.VISIBLE);
        marqueeText.setVisibility(View.VISIBLE);

        updateFollowTips();
        infoView.startLive();

        // One full turn about the view's centre every 30 seconds, repeated forever; the linear
        // interpolator keeps the speed constant.
        Animation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(30 * 1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateView.startAnimation(rotateAnimation);
        marqueeText.startMarquee();
    }

    public final void reset() {
        // Unregistering stops sticky follow events from reaching a reset overlay.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // With startTime 0, setLiveData skips updateFollowTips and tip messages are dropped until
        // start() runs again.
        startTime = 0;

        avatarView.setVisibility(View.GONE);
        starLayout.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);

        infoView.stopLive();
        followTip.setVisibility(View.GONE);
        tipHandler.removeCallbacksAndMessages(null);
        leftPanel.setVisibility(View.GONE);
        rightPanel.setVisibility(View.GONE);
        rotateView.setVisibility(View.GONE);
        thumbView.setVisibility(View.GONE);
        marqueeText.setVisibility(View.GONE);

        stopAnimations();
    }

    private void stopAnimations() {
        rotateView.clearAnimation();
        marqueeText.stopMarquee();
    }

    /**
     * Does everything reset() does, then shows the exit button again and removes the end view.
     */
    public final void release() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        startTime = 0;
        reset();
        setBtnExitVisibility(View.VISIBLE);
        endContainer.removeAllViews();
    }

    public final void checkFirstPage() {
        isFirstPage();
    }

    /**
     * True when the pager shows the info page, page 0.
     */
    public final boolean isFirstPage() {
        return pager.getCurrentItem() == 0;
    }

    public void setLikeLayoutVisibility(int visibility) {
        infoView.setLikeLayoutVisibility(visibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowUserEvent event) {
        // Removes the sticky copy so a later registration does not receive this event again.
        EventBus.getDefault().removeStickyEvent(event);
        if (followLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        User user = event.user;
        // Acts only on a follow of this live's host; the event's user then replaces the stored
        // one, and the follow button and pending tips go away.
        if (liveData != null && liveData.user.uid == user
                .uid && user.follow) {
            liveData.user = user;

            followLayout.setVisibility(View.GONE);
            infoView.setFollowSpaceVisibility(View.GONE);
            tipHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Two-page adapter: page 0 is the shared info view and page 1 an empty View, so moving to page
     * 1 shows no info.
     */
    static final class InfoPagerAdapter extends PagerAdapter {
        private NiceFMLiveInfoView infoView;

        public InfoPagerAdapter(NiceFMLiveInfoView infoView) {
            this.infoView = infoView;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = infoView;
            } else {
                view = new View(container.getContext());
            }
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
