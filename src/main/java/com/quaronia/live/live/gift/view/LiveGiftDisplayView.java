/*
 * Shows one gift banner in a live room: sender avatar and name, a scrolling one-line caption, an
 * effect image and a combo count. setupGift stores a LiveGift, derives the timings from the
 * effect's duration and calls prepareGiftAnim, which starts startEnterAnim either at once or,
 * below Android N for webp effects, only after the image loads or fails. The end of the entrance
 * runs playAnimation and startComboAnim, while handler messages switch the caption and call
 * hideWithAnimation, whose end calls resetView. Each phase adds and removes a flag in statusQueue
 * and passes the whole queue to displayListener, which is used without a null check and so must be
 * set before any of these calls.
 */
package com.quaronia.live.live.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.gift.data.GiftStatus;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import com.facebook.drawee.backends.pipeline.Fresco;
import unnamed.DurationAnimatable;
import unnamed.GiftDisplayEndEvent;
import unnamed.GiftResourceManager;
import unnamed.Logger;
import unnamed.DensityUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

@EViewGroup(R.layout.view_ly_gift_display)
public class LiveGiftDisplayView extends RelativeLayout {
    public static final String TAG = LiveGiftDisplayView.class.getSimpleName();
    /**
     * A value of -1 means not yet computed; the first constructor fills both offsets with negative
     * pixel values, and every instance then shares them.
     */
    public static int imageOffset = -1;
    public static int panelOffset = -1;

    /**
     * Each call builds a new TextView; TextSwitcher calls it for its child views when
     * initTextSwitcher passes it to setFactory.
     */
    public final ViewSwitcher.ViewFactory viewFactory = this::createTextView;
    @ViewById(R.id.avatar)
    public BaseAvatarView avatarView;
    @ViewById(R.id.name)
    public TextView nameView;
    @ViewById(R.id.textSwitcher)
    public TextSwitcher textSwitcher;
    @ViewById(R.id.numbers)
    public DribbleNumberView numberView;
    @ViewById(R.id.anim)
    public SimpleDraweeView animView;
    @ViewById(R.id.anim_container)
    public RelativeLayout animContainer;
    @ViewById(R.id.gift_display_top_background)
    public View backgroundView;
    /**
     * Default until setupGift replaces it with the effect duration plus 1000 ms.
     */
    public long hideDelay = 2100L;
    /**
     * Set by setupGift to the effect duration plus 100 ms.
     */
    public long comboDelay;
    public boolean streaming; // 是否在直播中
    public LiveGiftDisplayContainer.GiftDisplayListener displayListener;
    public LiveGift gift;
    public AnimatorSet enterAnimSet; // 顶部显示区域入场动画
    public Animator exitAnimator; // 退场动画
    public ObjectAnimator comboAnimator; // combo显示动画
    public Animatable animatable; // gift animation drawable
    /**
     * Holds the current status flags, and its clear, add and remove calls are how each phase
     * reports progress.
     */
    public final GiftDisplayEndEvent statusQueue = new GiftDisplayEndEvent();
    /**
     * Message 0 hides the banner, and message 1 switches the caption to the like text.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 隐藏礼物个人秀
                    hideWithAnimation();
                    break;
                case 1: // 礼物combo
                    // The caption changes only for a gift with a non-zero like count; otherwise
                    // the text set in setupGift stays.
                    if (gift != null && gift.giftLikeNum != 0) {
                        textSwitcher.setText(String.format("送出%d个赞", gift.giftLikeNum));
                    }
                    break;
            }
        }
    };

    public LiveGiftDisplayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Negative offsets make the entrance animations start to the left of the final position,
        // for example 52 dp for the panel.
        if (panelOffset == -1) panelOffset = -DensityUtils.dpToPx(52f);
        if (imageOffset == -1) imageOffset = -DensityUtils.dpToPx(212f);
    }

    private View createTextView() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv.setTextColor(0xffffffff);
        tv.setMaxLines(1);
        tv.setIncludeFontPadding(false);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * The same queue object is handed to the listener after every change, so it always sees the
     * set as it is right now.
     */
    public final void addStatus(@GiftStatus int status) {
        statusQueue.add(status);
        displayListener.onGiftEvent(statusQueue);
    }

    public final void removeStatus(@GiftStatus int status) {
        statusQueue.remove(status);
        displayListener.onGiftEvent(statusQueue);
    }

    public void resetView() {
        // Pending hide and caption messages are dropped first so they cannot act on the emptied
        // view.
        handler.removeCallbacksAndMessages(null);
        setVisibility(INVISIBLE);
        if (animatable != null && animatable.isRunning()) animatable.stop();
        animatable = null;
        animView.setImageURI((String) null);
        numberView.setVisibility(INVISIBLE);
        gift = null;

        // resetQueue runs last and reports an empty queue to the listener.
        textSwitcher.reset();

        resetQueue();
    }

    public void hideWithAnimation() {
        // After resetView has cleared the gift, a late hide does nothing, so the exit runs at most
        // once per gift.
        if (gift == null) return;
        addStatus(32); // leaving
        // Dropping pending messages stops a queued caption switch or second hide from firing
        // during the exit.
        handler.removeCallbacksAndMessages(null);
        displayListener.onGiftFinished(gift);
        // 上移消失动画
        if (exitAnimator == null) {
            // Built once, on the first hide, with the height measured at that moment; later hides
            // reuse the same animator.
            exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("translationY", 0f, -getMeasuredHeight()),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
            exitAnimator.setDuration(250L);
            exitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // reset
                    LiveGiftDisplayView.this.setTranslationY(0);
                    LiveGiftDisplayView.this.setAlpha(1f);
                    resetView();
                }
            });
        }
        exitAnimator.start();
    }

    public void setupGift(LiveGift liveGift) {
        if (liveGift == null) return;

        try {
            Logger.debug("lll", "initGiftDisplay gift" + liveGift.hashCode() + " isContinued  :" + liveGift.isContinued);
            gift = liveGift;
            // Example: an effect duration of 2000 ms gives a length of 2600 ms, so comboDelay is
            // 2100 ms and hideDelay is 3000 ms.
            long length = GiftResourceManager.getInstance().getDuration(liveGift.effectKey) + 600L;
            comboDelay = length - 500L;
            hideDelay = length + 400L;
            // The queuing flag is added directly, without notifying the listener; the next
            // addStatus or removeStatus reports it.
            statusQueue.clear();
            statusQueue.add(64); // queuing
            handler.removeCallbacksAndMessages(null);
            // The view stays invisible until startEnterAnim shows it.
            setVisibility(INVISIBLE);
            numberView.setVisibility(GONE);
            if (!TextUtils.isEmpty(liveGift.userAvatar)) {
                avatarView.setImgAvatar(Uri.parse(liveGift.userAvatar));
            }
            // The friend badge is requested only while streaming is true.
            avatarView.setVerifiedAndFriend(liveGift.isVerified, streaming && liveGift.isFriend);
            avatarView.setVipMedal(liveGift.vipMedal);
            nameView.setText(liveGift.userName);
            textSwitcher.setText(liveGift.content);
            prepareGiftAnim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initTextSwitcher() {
        // The incoming text slides up from one full height below and the old text slides up out of
        // view, both over 300 ms.
        Animation in = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300L);
        Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(300L);
        textSwitcher.setInAnimation(in);
        textSwitcher.setOutAnimation(out);
        textSwitcher.setFactory(viewFactory);
    }

    @AfterViews
    public void initViews() {
        initTextSwitcher();
    }

    /**
     * Hidden gifts ignore taps; otherwise a User is built from the gift's sender fields and posted
     * on the default EventBus.
     */
    @Click({R.id.avatar, R.id.name})
    public void onUserClick() {
        if (gift == null) return;
        if (gift.hiddenGift) return; // hidden gift click return.

        User user = new User();
        user.setUid(gift.uid);
        user.name = gift.userName;
        user.avatar = gift.userAvatar;
        EventBus.getDefault().post(new ViewUserInfoEvent(null, user));
    }

    /**
     * Runs when the entrance ends. The animating flag is cleared after the DurationAnimatable
     * duration, or after 0 ms for other animatables; with no animatable only the remove call
     * happens.
     */
    public final void playAnimation() {
        if (gift == null) return;
        if (animatable != null) {
            addStatus(8); // animating
            animatable.start();
            long delay = 0L;
            if (animatable instanceof DurationAnimatable) {
                delay = ((DurationAnimatable) animatable).getDuration();
            }
            // This runnable is posted on animView rather than handler, so the
            // removeCallbacksAndMessages calls in this class do not cancel it.
            animView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeStatus(8);
                }
            }, delay);
        } else {
            removeStatus(8);
        }
    }

    public boolean isQueueEmpty() {
        return statusQueue.isEmpty();
    }

    public boolean hasQueued() {
        return statusQueue.hasQueued();
    }

    /**
     * prepare网络资源和gif对象
     */
    public final void prepareGiftAnim() {
        // If the path is empty, no entrance starts, so the view stays invisible and no hide is
        // ever scheduled.
        if (gift == null) return;
        String path = gift.getEffectFilePath();
        if (TextUtils.isEmpty(path)) return;
        Logger.info(TAG, "prepareGiftAnim , " + path);

        Uri uri = Uri.parse(path);
        // Only paths ending in "webp" go through a Fresco controller with callbacks; any other
        // path starts the entrance at once and loads through setImageURI.
        if (path.endsWith("webp")) {
            addStatus(2); // preparing
            BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    // The animatable is kept so playAnimation can start it later, because autoplay
                    // is turned off on the controller.
                    if (animatable != null) {
                        LiveGiftDisplayView.this.animatable = animatable;
                        LiveGiftDisplayView.this.animView.setVisibility(View.VISIBLE);
                    } else {
                        LiveGiftDisplayView.this.animView.setVisibility(View.GONE);
                    }
                    removeStatus(2);
                    // This is the counterpart of the N-and-later branch below. On older versions
                    // only this callback or onFailure starts the entrance.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        startEnterAnim();
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    Logger.debug("lll", "onFailure");
                    LiveGiftDisplayView.this.animView.setVisibility(View.GONE);
                    removeStatus(2);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        startEnterAnim();
                    }
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    Logger.debug("lll", "fresco-onFailure");
                }
            };
            // Passing the old controller lets Fresco reuse it rather than building a new one for
            // each gift.
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(false)
                    .setOldController(animView.getController())
                    .setControllerListener(listener).setUri(uri).build();
            // On N and later the entrance starts before the image loads. Below N it waits for
            // onFinalImageSet or onFailure, so only one of the two branches starts it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                startEnterAnim();
            }
            animView.setController(controller);
        } else {
            startEnterAnim();
            animView.setImageURI(uri);
        }
    }

    /**
     * Empties the flags and notifies the listener, unlike the silent clear in setupGift.
     */
    public final void resetQueue() {
        statusQueue.clear();
        displayListener.onGiftEvent(statusQueue);
    }

    /**
     * 显示礼物combo动画
     */
    public final void startComboAnim() {
        // Only a continued gift with a count of at least 1 shows the combo.
        if (gift == null) return;
        if (!gift.isContinued) return;
        if (gift.continuedNum < 1) return;
        // 弹出combo动画
        addStatus(16); // combo showing
        numberView.setVisibility(View.VISIBLE);
        numberView.setNumber(gift.continuedNum);
        // The pivot sits at the horizontal centre of the text and the vertical centre of the view,
        // so the digits scale in place.
        float cx = numberView.getPaddingLeft() + numberView.getTextWidth() / 2f;
        numberView.setPivotX(cx);
        numberView.setPivotY(numberView.getMeasuredHeight() >> 1);
        if (comboAnimator == null) {
            // Over 350 ms the scale goes from 1.93 down to 0.5 at the halfway point, overshoots to
            // 1.25 at 80%, then settles at 1. Alpha rises from 0 to 1 over the first half and
            // stays at 1.
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe("scaleX",
                    Keyframe.ofFloat(0f, 1.93f),
                    Keyframe.ofFloat(0.5f, 0.5f),
                    Keyframe.ofFloat(0.8f, 1.25f),
                    Keyframe.ofFloat(1f, 1f));
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe("scaleY",
                    Keyframe.ofFloat(0f, 1.93f),
                    Keyframe.ofFloat(0.5f, 0.5f),
                    Keyframe.ofFloat(0.8f, 1.25f),
                    Keyframe.ofFloat(1f, 1f));
            PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe("alpha",
                    Keyframe.ofFloat(0.0f, 0.0f),
                    Keyframe.ofFloat(0.5f, 1.0f));
            comboAnimator = ObjectAnimator.ofPropertyValuesHolder(numberView, scaleX, scaleY, alpha);
            comboAnimator.setDuration(350L);
            comboAnimator.addListener(new AnimatorListenerAdapter() {
                private void removeComboStatus() {
                    LiveGiftDisplayView.this.removeStatus(16);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The combo flag clears 50 ms after the animation ends; a resetView in between
                    // cancels this, but its resetQueue clears the flag anyway.
                    LiveGiftDisplayView.this.handler.postDelayed(() -> removeComboStatus(), 50L);
                }
            });
        }
        comboAnimator.start();
        // This sends message 1 at once and drops the one startEnterAnim scheduled at comboDelay,
        // so for combo gifts the caption switches when the entrance ends.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    /**
     * 开始播放礼物普通入场动画
     */
    public final void startEnterAnim() {
        if (gift == null) return;
        addStatus(4); // entering
        setVisibility(View.VISIBLE);
        // The listener receives hideDelay, which is how long this gift will stay on screen.
        displayListener.onGiftStarted(gift, hideDelay);

        if (enterAnimSet == null) {
            // 礼物panel
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX", panelOffset, 0f);
            PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("alpha", 0.05f, 1f);
            ObjectAnimator enterPanelAnim = ObjectAnimator.ofPropertyValuesHolder(animContainer, holder, holder2);

            PropertyValuesHolder holder2back = PropertyValuesHolder.ofFloat("translationX", panelOffset, 0f);
            PropertyValuesHolder holder3back = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            ObjectAnimator enterBackgroundAnim = ObjectAnimator.ofPropertyValuesHolder(backgroundView, holder2back, holder3back);
            // 礼物动画
            PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("translationX", imageOffset, 0f);
            PropertyValuesHolder holder4 = PropertyValuesHolder.ofFloat("alpha", 0.4f, 1.0f);
            ObjectAnimator enterImageAnim = ObjectAnimator.ofPropertyValuesHolder(animView, holder3, holder4);

            enterAnimSet = new AnimatorSet();
            enterAnimSet.playTogether(enterPanelAnim, enterBackgroundAnim, enterImageAnim);
            enterAnimSet.setDuration(350L);
            enterAnimSet.setInterpolator(new DecelerateInterpolator());
            // Created once; each later entrance replays the same set.
            enterAnimSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    playAnimation();
                    startComboAnim();
                    removeStatus(4);
                }
            });
        }
        enterAnimSet.start();
        // With hideDelay at 3000 ms, hide runs at 2750 ms and the 250 ms exit ends at 3000 ms.
        // These sends never remove earlier messages; setupGift and resetView do that.
        handler.sendEmptyMessageDelayed(0, hideDelay - 250L);
        handler.sendEmptyMessageDelayed(1, comboDelay);
    }

    /**
     * 再次发送礼物
     */
    public void showGift(LiveGift liveGift) {
        // Swaps in the new gift without setupGift, replays the combo, and restarts the full
        // hideDelay from now, without subtracting 250 ms.
        if (liveGift == null) return;
        gift = liveGift;
        startComboAnim();
        // 延长隐藏时间
        handler.removeMessages(0); // 移除原来的hide消息;
        handler.sendEmptyMessageDelayed(0, hideDelay);
    }

    public void setGiftDisplayListener(LiveGiftDisplayContainer.GiftDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public long getGiftGroupId() {
        // Returns 0 when no gift is shown.
        return gift == null ? 0 : gift.clickGroup;
    }
}
