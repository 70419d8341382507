/*
 * A single gift button that sends a gift on each tap; for CONTINUED gifts it runs a combo shown as
 * a progress ring. Touch DOWN shrinks the image and drains the ring. Touch UP restores the image
 * and calls sendGift, which checks login and the cached coin balance, advances comboState, posts
 * the send through LiveRepository and logs it. During a combo, showProgress refills the ring over
 * 3000 ms, and when the refill finishes reset ends the combo, so each tap inside that window stays
 * in the same click group. The balance is shared through the nice_coin_balance preference: it is
 * read before each send and written from each successful reply.
 */
package com.quaronia.live.live.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.event.LiveHideSingleGiftGuideEvent;
import com.quaronia.live.live.event.ShowNoMoneyRechargeDialogEvent;
import com.quaronia.live.live.gift.data.DisplaySendGiftEvent;
import com.quaronia.live.live.gift.data.GiftType;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.ui.progressbar.DonutProgress;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.ApiCallback;
import unnamed.DribbleListener;
import unnamed.GiftComboState;
import unnamed.LiveLogger;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

@EViewGroup(R.layout.layout_live_single_gift_view)
public class SingleGiftView extends RelativeLayout {
    @ViewById(R.id.gift_image)
    public RemoteDraweeView giftImage;

    @ViewById(R.id.progress)
    public DonutProgress progressBar;

    /**
     * These animations are created once in the constructors, and cancelAnimations stops them
     * before each new touch phase.
     */
    public ScaleAnimation pressAnimation;
    public ScaleAnimation releaseAnimation;
    public ObjectAnimator progressAnimator;
    /**
     * Set by bind. sendGift and buildLogParams read it together with live, so bind must run before
     * the first tap.
     */
    public LiveGiftInfo giftInfo;
    public Live live;
    public DribbleListener dribbleListener;
    /**
     * The state is NONE before any tap and NORMAL after the first. It becomes DRIBBLING after the
     * second CONTINUED tap in one combo, and reset returns it to NONE.
     */
    public GiftComboState comboState = GiftComboState.NONE;

    /**
     * Start time of the current click group. It is sent as click_group and groupid, so every send
     * in one combo shares it.
     */
    public long clickTime = 0;

    public SingleGiftView(Context context) {
        super(context);
        initAnimations(context);
    }

    public SingleGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context);
    }

    public SingleGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations(context);
    }

    public void setDribbleListener(DribbleListener listener) {
        this.dribbleListener = listener;
    }

    public void bind(Live live, LiveGiftInfo giftInfo) {
        this.giftInfo = giftInfo;
        this.live = live;

        // Without a picture address, the image keeps whatever it showed before.
        if (this.giftInfo != null && !TextUtils.isEmpty(this.giftInfo.picUrl)) {
            this.giftImage.setUri(Uri.parse(giftInfo.picUrl));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true, so this view keeps receiving the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                EventBus.getDefault().post(new LiveHideSingleGiftGuideEvent());

                // The progress is read before cancelAnimations, so the ring drains from where it
                // stands; for example, from 60 to 0 over 200 ms.
                float currentProgress = progressBar.getProgress();
                cancelAnimations();
                giftImage.startAnimation(pressAnimation);
                // There is no auto reset here, because draining to zero must not end the combo;
                // only the 3000 ms refill does that.
                animateProgress(currentProgress, 0, 200, false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture sends nothing. A running combo ends, since its ring was drained on DOWN.
                if (progressBar.getVisibility() == VISIBLE) {
                    reset();
                } else {
                    cancelAnimations();
                }
                giftImage.startAnimation(releaseAnimation);
                break;
            case MotionEvent.ACTION_UP:
                // UP always sends, even when the finger lifts after a long press.
                cancelAnimations();
                giftImage.startAnimation(releaseAnimation);
                sendGift(giftInfo);
                break;
        }
        return true;
    }

    public final void initAnimations(Context context) {
        initPressAnimation();
        initReleaseAnimation();
    }

    public final void initPressAnimation() {
        // Shrinks to 80% about the centre over 200 ms; the release animation grows from 90% back
        // to full size.
        pressAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pressAnimation.setDuration(200);
    }

    public final void initReleaseAnimation() {
        releaseAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        releaseAnimation.setDuration(200);
    }

    /**
     * Listeners are removed before cancel, so a pending autoReset cannot run reset when an
     * animation is cut short.
     */
    public final void cancelAnimations() {
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }

        if (pressAnimation != null) {
            pressAnimation.cancel();
        }

        if (releaseAnimation != null) {
            releaseAnimation.cancel();
        }

        // Clears any view animation and restores full scale, so the next animation starts from
        // 1.0.
        giftImage.clearAnimation();
        giftImage.setScaleX(1.0f);
        giftImage.setScaleY(1.0f);
    }

    public final void sendGift(LiveGiftInfo giftInfo) {
        // Returns early when checkLoginDialog reports true; in that case nothing is sent or
        // logged.
        if (UserManager.checkLoginDialog()) {
            return;
        }

        try {
            // With too little balance, any combo ends and the recharge dialog event is posted
            // instead of sending.
            if (!hasEnoughBalance(giftInfo)) {
                EventBus.getDefault().post(new ShowNoMoneyRechargeDialogEvent("live_zan", true));
                reset();
                LiveLogger.logRechargeTapped(getContext(), "display_insufficient_balance_win", "live_room");
                return;
            }

            // CONTINUED gifts restart the 3000 ms ring on every tap. The first tap opens a click
            // group and the second moves the state to DRIBBLING.
            if (GiftType.CONTINUED == giftInfo.type) {
                showProgress();

                if (GiftComboState.NONE == comboState) {
                    comboState = GiftComboState.NORMAL;
                    clickTime = System.currentTimeMillis();
                } else if (GiftComboState.NORMAL == comboState) {
                    comboState = GiftComboState.DRIBBLING;
                }
            } else {
                // Every other gift type starts a fresh click group on each tap.
                comboState = GiftComboState.NORMAL;
                clickTime = System.currentTimeMillis();
            }

            // For example, the first tap of a combo is sent and logged as NORMAL, and the second
            // and later taps as CONTINUED; gifts of any other type are always NORMAL.
            GiftType type = (GiftComboState.DRIBBLING == comboState) ? GiftType.CONTINUED : GiftType.NORMAL;
            HashMap<String, String> extra = buildLogParams(type);
            LiveRepository.getInstance().sendGiftWithParams(extra, live.liveId).subscribe(new ApiCallback<LiveGift>() {
                @Override
                public void onSuccess(@NonNull LiveGift liveGift) {
                    liveGift.fromSingleGift = true;

                    // Updates the cached balance that hasEnoughBalance reads, so the next tap is
                    // checked against the reply's figure.
                    String remainingCoin = liveGift.remainingCoin;
                    if (!TextUtils.isEmpty(remainingCoin)) {
                        PreferenceUtils.putInt("nice_coin_balance", Integer.parseInt(remainingCoin));
                    }

                    EventBus.getDefault().post(new DisplaySendGiftEvent(liveGift));
                }

                @Override
                public void onFailed(@NonNull ApiException e) {
                    // Three error codes get their own toasts; any other error shows a toast only
                    // if it is recoverable.
                    if (e.getCode() == 203600) {
                        Toaster.show("demo币不足");
                    } else if (e.getCode() == 203601) {
                        Toaster.show("限制发送");
                    } else if (e.getCode() == 203602) {
                        Toaster.show(R.string.stock_gift_not_enough);
                    } else {
                        if (e.isRecoverable()) {
                            Toaster.show(R.string.network_error_retry);
                        }
                    }
                }
            });
            // Logged here as soon as the request is issued rather than from the callbacks, so the
            // log entry does not depend on the outcome.
            logDeliverGift(live.liveId, giftInfo.giftId, type.label, clickTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印送花的日志
    public final void logDeliverGift(long liveId, long giftId, String giftType, long clickTime) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", "from_live_room");
            map.put("live_id", String.valueOf(liveId));
            map.put("id", String.valueOf(giftId));
            map.put("type", giftType);
            map.put("groupid", String.valueOf(clickTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map always reaches the agent, even if filling it stopped partway.
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "deliver_gift", map);
    }

    /**
     * On the first show, the ring starts full and fades in over 300 ms, then onDribbleStart is
     * called and the refill begins. Later taps restart the refill at once.
     */
    public final void showProgress() {
        if (progressBar.getVisibility() != VISIBLE) {
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(100);
            progressBar.setAlpha(0);
            progressBar.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (dribbleListener != null) {
                        dribbleListener.onDribbleStart(giftInfo);
                    }
                    animateProgress(0, 100, 3000, true);
                }
            }).start();
        } else {
            animateProgress(0, 100, 3000, true);
        }
    }

    /**
     * Reuses one ObjectAnimator on the progressBar's progress property, clearing old listeners
     * first so only the latest autoReset applies.
     */
    public final void animateProgress(float startValue, float endValue, int duration,
                                 boolean autoReset) {
        if (progressAnimator == null) {
            progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress",
                startValue, endValue);
        } else {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator.setFloatValues(startValue, endValue);
        }

        progressAnimator.setDuration(duration);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (autoReset) {
                    reset();
                }
            }
        });
        progressAnimator.start();
    }

    /**
     * Ends the combo: stops the animations, hides the ring, sets comboState back to NONE and tells
     * the listener the combo is over.
     */
    public final void reset() {
        cancelAnimations();
        progressBar.setVisibility(GONE);
        comboState = GiftComboState.NONE;
        if (dribbleListener != null) {
            dribbleListener.onDribbleEnd();
        }
    }

    /**
     * Compares the cached balance, which defaults to 0, with the gift's actual price; for example,
     * balance 50 and price 60 returns false. If the comparison throws, sending is allowed.
     */
    public final boolean hasEnoughBalance(LiveGiftInfo giftInfo) {
        int balance = PreferenceUtils.getInt("nice_coin_balance", 0);
        try {
            return !(balance < giftInfo.getActualPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public final HashMap<String, String> buildLogParams(GiftType showType) {
        // Request parameters for the send: unique_id differs on every call, while click_group is
        // shared within one click group.
        HashMap<String, String> extra = new HashMap<>(8);
        extra.put("uid", String.valueOf(live.ownerUid));
        extra.put("live_id", String.valueOf(live.liveId));
        extra.put("gift_id", String.valueOf(giftInfo.giftId));
        extra.put("type", showType.code);
        extra.put("count", String.valueOf(giftInfo.realCount));
        extra.put("click_group", String.valueOf(clickTime));
        extra.put("unique_id", String.valueOf(System.currentTimeMillis()));
        extra.put("privilege", "none");

        // activity_id is added only when the room has a special live with a non-empty activity id.
        if (live.specialLive != null && !TextUtils.isEmpty(live.specialLive.getActivityId())) {
            extra.put("activity_id", live.specialLive.getActivityId());
        }
        return extra;
    }
}
