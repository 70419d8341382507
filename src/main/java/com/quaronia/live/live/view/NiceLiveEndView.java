/*
 * Shows an end-of-live card with the cover, the creator's avatar, name and live count, a follow
 * button, an optional replay button and a countdown to the next live. It is an AndroidAnnotations
 * view group: after the views are bound, initViews rounds the cover's top corners, hooks
 * followCallback into the follow presenter and binds liveData. Each click handler first cancels
 * the countdown, then routes to the user or replay page, posts a NextLiveEvent, notifies the close
 * listener, or starts a follow or unfollow. Follow results return through followCallback, which
 * updates liveData.user locally and redraws the button. startCountdown ticks once a second and
 * opens the next live when the count reaches zero.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.event.NextLiveEvent;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import unnamed.CommonDialog;
import io.reactivex.Observable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import unnamed.ContextCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.DensityUtils;
import unnamed.UserInfoProvider;
import com.facebook.drawee.generic.RoundingParams;
import unnamed.FollowCallback;
import unnamed.BlockHelper;
import com.facebook.imagepipeline.common.Priority;
import unnamed.Router;

@EViewGroup(2131559009)
public class NiceLiveEndView extends RelativeLayout {
    /**
     * Number shown in countdownText; startCountdown sets it to 4 and each tick subtracts one.
     */
    public int countdown = 0;
    /**
     * When true, the replay button stays hidden whatever the playback data is.
     */
    public boolean showReplay;
    @ViewById(2131362697)
    public SquareDraweeView coverImage;
    @ViewById(2131361956)
    public BaseAvatarView avatar;
    @ViewById(2131364978)
    public TextView nameText;
    @ViewById(2131363162)
    public TextView liveNumText;
    @ViewById(2131362070)
    public TextView followButton;
    @ViewById(2131363839)
    public TextView replayButton;
    @ViewById(2131362562)
    public ImageView guideIcon;
    @ViewById(2131362826)
    public ImageView closeButton;
    @ViewById(2131363295)
    public LinearLayout nextLayout;
    @ViewById(2131364606)
    public TextView countdownText;
    /**
     * Kept so that cancelCountdown and onDetachedFromWindow can stop the timer.
     */
    public Disposable countdownDisposable;
    public Live liveData;
    public OnEndViewActionListener listener;
    /**
     * Weak reference to the construction context, used for routing, analytics and the unfollow
     * dialog; get() returns null once the context has been collected.
     */
    public WeakReference<Context> contextRef;

    /**
     * Applies each follow result to the local user object, changing the follow flag and the
     * follower count by one, then redraws the button; it does nothing if the live has no user.
     */
    public FollowCallback followCallback = new FollowCallback() {
        @Override
        public void onFollowSuccess() {
            if (liveData.user != null) {
                liveData.user.follow = true;
                liveData.user.followersNum++;
                updateFollowState();
            }
        }

        @Override
        public void onUnfollowSuccess() {
            if (liveData.user != null) {
                liveData.user.follow = false;
                liveData.user.followersNum--;
                updateFollowState();
            }
        }

        @Override
        public void onError(Throwable error) {
            // The error message is compared with three numeric codes: the first two each show a
            // toast, the third routes to the follow-apply page for the creator, and any other
            // message is ignored.
            if (String.valueOf(100305).equals(error.getMessage())) {
                Toaster.show(2131820602);
            }
            if (String.valueOf(100304).equals(error.getMessage())) {
                Toaster.show(2131822586);
            }
            if (String.valueOf(200802).equals(error.getMessage())) {
                Uri uri = Router.buildFollowApplyUri(liveData.user.uid);
                Router.routeUri(uri, new ContextCallback(NiceLiveEndView.this.getContext()));
            }
        }
    };

    /**
     * Performs follow and unfollow; initViews sets followCallback as its listener.
     */
    public final UserInfoProvider followPresenter = new UserInfoProvider();

    public NiceLiveEndView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public NiceLiveEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public NiceLiveEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Stores the live and the replay flag; bindLive reads them later, when initViews runs.
     */
    public NiceLiveEndView(Context context, AttributeSet attrs, Live live, boolean showReplay) {
        this(context, attrs);
        this.liveData = live;
        this.showReplay = showReplay;
    }

    @AfterViews
    public void initViews() {
        RoundingParams roundingParams = new RoundingParams();
        // Rounds the top-left and top-right corners by 8 dp and leaves the bottom corners square.
        roundingParams.setCornersRadii(DensityUtils.dp2px(8.0f), DensityUtils.dp2px(8.0f), 0.0f, 0.0f);
        GenericDraweeHierarchy hierarchy = coverImage.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
        coverImage.setHierarchy(hierarchy);
        followPresenter.setListener(followCallback);

        bindLive();
    }

    /**
     * Stops the countdown and logs the playback entry before routing; buildLiveUriOrNull may
     * return a null URI.
     */
    private void onReplayClick(View view) {
        cancelCountdown();
        reportPlayback();
        Uri uri = Router.buildLiveUriOrNull(liveData);
        ContextCallback callback = new ContextCallback(NiceLiveEndView.this.contextRef.get());
        Router.routeUri(uri, callback);
    }

    /**
     * Always sends live_play_entered, and also fm_live_play_entered for an FM live. An exception
     * while filling the first map is caught, so the event is still sent with whatever entries were
     * added before it.
     */
    public void reportPlayback() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("from", "live_end_card");
            params.put("status", "playback");
            params.put("live_id", String.valueOf(liveData.liveId));
            params.put("stat_id", liveData.statId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "live_play_entered", params);

        try {
            if (liveData.type == Live.LiveType.FM_LIVE) {
                Map<String, String> map = new HashMap<>();
                map.put("function_tapped", "live_end_card");
                map.put("live_id", String.valueOf(liveData.liveId));
                map.put("type", "playback");
                NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "fm_live_play_entered", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(2131361956)
    public void onAvatarClick() {
        cancelCountdown();
        // Routes to the creator's user page with the weakly held context.
        Uri uri = Router.buildUserUri(liveData.user);
        ContextCallback callback = new ContextCallback(NiceLiveEndView.this.contextRef.get());
        Router.routeUri(uri, callback);
    }

    @Click(2131363295)
    public void onNextLiveClick() {
        cancelCountdown();
        // Posts to the default EventBus; the countdown reaching zero calls this same method.
        EventBus.getDefault().post(new NextLiveEvent());
    }

    @Click(2131362826)
    public void onCloseClick() {
        cancelCountdown();
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * Checks in order: no user, a limited account, then being blocked by the user, each stopping
     * the action. A user not yet followed is followed after a tap event is logged; a followed user
     * is unfollowed only after the confirmation dialog. Results arrive through followCallback.
     */
    @Click(2131362070)
    public void onFollowClick() {
        cancelCountdown();
        final User user = liveData.user;
        if (user == null) {
            return;
        }
        if (BlockHelper.isLimited()) {
            BlockHelper.showLimitedTip(getContext());
            return;
        }
        if (user.blockMe) {
            BlockHelper.showBlockedTip(getContext());
            return;
        }
        if (!user.follow) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("live_id", String.valueOf(liveData.liveId));
                map.put("live_creator_id", String.valueOf(liveData.user.uid));
                map.put("type", "player_follow_recorder");
                map.put("page", "live");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_follow_tapped", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            followPresenter.follow(user);
        } else {
            new CommonDialog.ConfirmDialogBuilder(contextRef.get())
                    .setMessage(contextRef.get().getResources().getString(2131820796))
                    .setPositiveText(contextRef.get().getString(2131821840))
                    .setNegativeText(contextRef.get().getString(2131820859))
                    .setOnPositiveClickListener(view -> unfollowUser(user, view))
                    .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                    .setCancelable(false)
                    .show();
        }
    }

    private void unfollowUser(final User user, View callbackView) {
        followPresenter.unfollow(user);
    }

    /**
     * Does nothing without a live. A null cover URL stops it after WebP is enabled, so the avatar,
     * name, count, follow and replay views stay unbound.
     */
    public void bindLive() {
        if (liveData != null) {
            coverImage.setWebPEnabled(true);
            String pic = liveData.pic;
            if (pic == null) {
                return;
            }
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(pic)).setRequestPriority(Priority.HIGH).build();
            coverImage.setUri(request);

            avatar.setData(liveData.user);
            nameText.setText(liveData.user.getName());
            // The live count is converted to a string and inserted into the format resource.
            String liveNumStr = String.format(getContext().getResources().getString(2131821507), String.valueOf(liveData.user.liveNum));
            liveNumText.setText(liveNumStr);
            // Hidden on the user's own live; updateFollowState returns early for the user's own
            // live, so the button stays hidden.
            followButton.setVisibility(liveData.user.isMe() ? View.GONE : View.VISIBLE);
            updateFollowState();
            // Replay is shown only when showReplay is false, the status is END and the playback
            // URL object and its URL string are both present and non-empty.
            if (showReplay || (liveData.playbackUrl == null || liveData.status != Live.LiveStatus2.END ||
                    TextUtils.isEmpty(liveData.playbackUrl.getUrl()))) {
                replayButton.setVisibility(View.GONE);
            } else {
                replayButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        onReplayClick(view);
                    }
                });
                replayButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown when the view leaves the window, so later ticks do not update its
        // text or open the next live.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Picks one of three labels: not followed, followed, or followed while the user also follows
     * back. Selection and text colour depend only on the follow flag, and the button is made
     * visible whenever this passes the guard.
     */
    public final void updateFollowState() {
        User user = liveData.user;
        if (user == null || user.isMe()) {
            return;
        }
        boolean selected = false;
        int textColor = getContext().getResources().getColor(2131099834);
        int stringId;
        if (user.follow) {
            selected = true;
            textColor = getContext().getResources().getColor(2131100025);
            stringId = user.followMe ? 2131821243 : 2131821242;
        } else {
            stringId = 2131821235;
        }
        followButton.setSelected(selected);
        followButton.setTextColor(textColor);
        followButton.setText(stringId);
        if (followButton.getVisibility() != View.VISIBLE) {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    public void setLiveEndViewListener(OnEndViewActionListener listener) {
        this.listener = listener;
    }

    public interface OnEndViewActionListener {
        void onAction();
    }

    /**
     * The interval has no initial delay, so the first tick at once turns 4 into 3; then 2, 1 and 0
     * follow at one-second steps, and at 0, about three seconds in, the next live opens.
     */
    public void startCountdown() {
        nextLayout.setVisibility(View.VISIBLE);
        countdown = 4;
        countdownText.setText(getContext().getString(2131821746, countdown));
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onCountdownTick(tick));
    }

    private void onCountdownTick(Long tick) throws Exception {
        countdown--;
        countdownText.setText(getContext().getString(2131821746, countdown));
        if (countdown == 0) {
            // onNextLiveClick also disposes this timer and clears the text before the layout is
            // hidden.
            onNextLiveClick();
            nextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the text but leaves nextLayout visible; only the countdown reaching zero or
     * setGuideVisible(false) hides it.
     */
    public final void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownText.setText("");
    }

    public Live getLiveData() {
        return liveData;
    }

    /**
     * The guide icon and the next-live layout are always shown or hidden together.
     */
    public void setGuideVisible(boolean visible) {
        if (visible) {
            guideIcon.setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.VISIBLE);
        } else {
            guideIcon.setVisibility(View.GONE);
            nextLayout.setVisibility(View.GONE);
        }
    }
}
