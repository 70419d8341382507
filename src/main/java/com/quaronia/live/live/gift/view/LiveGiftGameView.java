/*
 * Runs the interactive kiss gift game that plays over a whole-screen gift animation. setLiveGift
 * arms the game, registers for bus events and starts a timeout. startGame loads drawables on a
 * worker thread, and completeGame runs once both that load and the animation's loaded event have
 * posted message 1. Frame events then drive updateStage, which shows the kiss controls at frame 18
 * and hides them at frame 68. The owner presses the hand image to send kisses through
 * KissGameManager, whose success callback plays a like burst; stopGame runs on timeout or on a
 * type-2 animation event and clears all per-game state.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import com.facebook.drawee.backends.pipeline.Fresco;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.live.event.ShowWholeScreenGiftEvent;
import com.quaronia.live.live.event.WholeScreenAnimationEvent;
import com.quaronia.live.live.gift.data.GiftStatus;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.kiss.KissFactory;
import com.quaronia.live.live.gift.webp.IWebpImageView;
import com.quaronia.live.live.view.like.LikeTextureView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.GiftDisplayEndEvent;
import unnamed.ILikeView;
import com.facebook.drawee.interfaces.DraweeController;
import unnamed.ImageLoader;
import unnamed.KissGameManager;
import unnamed.PreferenceUtils;
import unnamed.WorkerPool;

@EViewGroup(R.layout.view_live_gift_game_layout)
public class LiveGiftGameView extends RelativeLayout {
    public static final Uri guideUri = Uri.parse("asset:///gift/kiss/guide/shouzhi.webp");
    @ViewById(R.id.iv_gift_game)
    public ImageView gameImage;
    @ViewById(R.id.rdv_gift_game_guide)
    public RemoteDraweeView guideView;
    @ViewById(R.id.iv_gift_game_guide)
    public ImageView guideTipView;
    /**
     * Built in initImageController and set again in startKissSequence, which makes the guide
     * animation show each time the controls appear.
     */
    public DraweeController imageController;
    public LiveGiftDisplayContainer.PlayGiftGameListener gameListener;
    public LiveGift liveGift;
    /**
     * Holds the current gift's giftRecordId while a game runs, and 0 when idle.
     */
    public long gameId = 0;
    /**
     * Counts successful kisses in the current game, so each result message carries the running
     * total; stopGame resets it.
     */
    public int kissCount = 0;
    public boolean owner;
    /**
     * Counts readiness signals (message 1). One comes from startGame after the drawables load, one
     * from the animation's loaded event, and the game completes on the second.
     */
    public int tapCount;
    /**
     * Holds the highest frame index seen so far, starting at -1, so updateStage reacts to each
     * threshold at most once per game.
     */
    public int stage = -1;
    /**
     * Holds the GiftStatus flags; every add, remove or reset is pushed straight to gameListener.
     */
    public final GiftDisplayEndEvent statusMachine = new GiftDisplayEndEvent();
    /**
     * Set from the loaded event's reference; null before loading and after stopGame.
     */
    public WeakReference<IWebpImageView> webpView;
    public int guideTimes;
    /**
     * True between startKissSequence and hideGameView or stopGame, so message 2 cannot restart a
     * sequence that is already running.
     */
    public boolean animating = false;
    /**
     * True from setLiveGift until stopGame. Nearly every method returns early when it is false, so
     * callbacks that arrive after a stop do nothing.
     */
    public boolean active;
    /**
     * Bound to the main looper, so messages posted from the worker thread in startGame are handled
     * on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tapCount++;
                    if (tapCount >= 2) {
                        completeGame();
                    }
                    break;
                case 2:
                    if (!animating) {
                        startKissSequence();
                    }
                    break;
                // The timeout armed in setLiveGift fires 14014 ms after the game starts, ending
                // the game and notifying the server.
                case 4:
                    stopGame(true);
                    break;
            }
        }
    };
    public AnimationDrawable downAnimation;
    public AnimationDrawable upAnimation;
    public AnimationDrawable resultAnimation;
    public final KissGameManager.Callback kissListener = new KissGameManager.Callback() {
        @Override
        public void onKissSuccess() {
            try {
                // A clone is used so the displayed result can carry this kiss's count and message
                // without changing liveGift. A failed clone only prints the stack trace.
                LiveGift gift = liveGift.clone();
                kissCount += 1;
                gift.continuedNum = kissCount;
                gift.giftMsg = String.format("索取了主播%s个KISS", kissCount);
                showResult(gift);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(int error) {

        }
    };
    public ILikeView likeView;
    public boolean inPhotoSelect;

    public LiveGiftGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getContext() instanceof NicePhotoSelectActivity) {
            inPhotoSelect = true;
        }
        // The like view is added in the constructor, before the layout children that
        // LiveGiftGameView_ inflates later, so those children draw on top of the like animation.
        likeView = new LikeTextureView(getContext());
        likeView.setFrameInterval(45);
        // Setting the maximum to Integer.MAX_VALUE means the number of likes is not capped.
        likeView.setMaxNumber(Integer.MAX_VALUE);
        ((View) likeView).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView((View) likeView);
        game = new KissGameManager(kissListener);
        // An empty click listener still makes this view clickable, so touches on it are consumed
        // instead of reaching views behind it.
        setOnClickListener(v -> {
        });
    }

    public final KissGameManager game;

    /**
     * Frame indexes that repeat or go backwards are ignored, and only an exact match with 18 or 68
     * triggers an action. For example, frames 17, 18, 18, 19 start the sequence once, at the first
     * 18.
     */
    public final void updateStage(int stage) {
        if (stage <= this.stage) {
            return;
        }
        this.stage = stage;
        switch (stage) {
            case 18:
                startKissSequence();
                break;
            case 68:
                hideGameView();
                break;
        }
    }

    @Touch(R.id.iv_gift_game)
    public void handleTouch(MotionEvent event) {
        // Only the gift's owner can play. Press shows the down animation. Release or cancel shows
        // the up animation; only a release sends one kiss, so a cancelled touch does not count.
        if (active && liveGift != null && owner) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    guideView.setVisibility(View.GONE);
                    downAnimation.stop();
                    upAnimation.stop();
                    gameImage.setImageDrawable(downAnimation);
                    downAnimation.start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downAnimation.stop();
                    upAnimation.stop();
                    gameImage.setImageDrawable(upAnimation);
                    upAnimation.start();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        game.sendKiss(liveGift.lid, liveGift.giftId, liveGift.giftRecordId);
                    }
                    break;
            }
        }
    }

    /**
     * The hand image and guide stay hidden until frame 18. The owner loads the press and release
     * animations used by handleTouch, and everyone else loads the result animation used by
     * showResult.
     */
    public final void startGame() {
        if (!active || liveGift == null) {
            return;
        }
        removeStatus(2);
        setVisibility(View.VISIBLE);
        ((View) likeView).setVisibility(View.VISIBLE);
        gameImage.setVisibility(View.GONE);
        guideView.setVisibility(View.GONE);
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                if (owner) {
                    downAnimation = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.live_gift_kiss_anim_2_owner_no);
                    upAnimation = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.live_gift_kiss_anim_2_owner_yes);
                } else {
                    resultAnimation = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.live_gift_kiss_anim_2_owner_result);
                }
                KissFactory.getInstance(getContext()).initOptions(getContext());
                // This is the first of the two readiness messages that completeGame waits for.
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Runs on the second readiness message. It swaps status 4 for status 2, tells the listener,
     * and starts the whole-screen animation if its view is still referenced.
     */
    public final void completeGame() {
        if (!active || liveGift == null) {
            return;
        }
        addStatus(2);
        removeStatus(4);
        gameListener.onGameGiftStarted(liveGift, 7007L);
        if (webpView != null && webpView.get() != null) {
            webpView.get().start();
        }
    }

    public final void resetStatus() {
        statusMachine.reset();
        gameListener.onGameEvent(statusMachine);
    }

    /**
     * The tip shows for 3 s in each of the first three games, counted in preferences. If the
     * stored value is 2, the tip shows, the count becomes 3, and it does not show again.
     */
    public final void showGuide() {
        guideTimes = PreferenceUtils.getInt("key_play_guide_times", 0);
        if (guideTimes < 3) {
            guideTipView.setVisibility(View.VISIBLE);
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideTipView.setVisibility(View.GONE);
                    guideTimes++;
                    PreferenceUtils.putInt("key_play_guide_times", guideTimes);
                }
            }, 3000);
        }
    }

    /**
     * The guide and tip are shown only to the owner, while every viewer gets the opening burst of
     * likes.
     */
    public final void startKissSequence() {
        if (!active || liveGift == null) {
            return;
        }
        animating = true;
        addStatus(4);
        gameImage.setVisibility(View.VISIBLE);
        gameImage.setImageResource(R.drawable.live_gift_hand);
        if (owner) {
            guideView.setVisibility(View.VISIBLE);
            guideView.setController(imageController);
            showGuide();
        } else {
            guideView.setVisibility(View.GONE);
        }
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                // Math.random() is in [0,1), so the product is in [0,2) and truncates to 0 or 1.
                // Adding 3 gives either 3 or 4 likes, played 100 ms apart on the worker thread.
                int repeat = ((int) (Math.random() * 2D)) + 3;
                for (int j = 0; j < repeat; j++) {
                    playLikeAnimation();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Neither this method nor removeStatus checks for null, so gameListener must be set before any
     * game starts.
     */
    public final void addStatus(@GiftStatus int status) {
        statusMachine.addStatus(status);
        gameListener.onGameEvent(statusMachine);
    }

    public final void removeStatus(@GiftStatus int status) {
        statusMachine.removeStatus(status);
        gameListener.onGameEvent(statusMachine);
    }

    /**
     * For a non-owner, stopping before starting makes the result animation replay from its first
     * frame. Every viewer then gets one like.
     */
    public void showResult(LiveGift kiss) {
        if (!active || kiss == null) {
            return;
        }
        if (!owner) {
            gameImage.setImageDrawable(resultAnimation);
            resultAnimation.stop();
            resultAnimation.start();
        }
        playLikeAnimation();
    }

    public final void playLikeAnimation() {
        if (!active || liveGift == null) {
            return;
        }
        likeView.addLike();
    }

    public final void hideGameView() {
        if (!active || liveGift == null) {
            return;
        }
        animating = false;
        gameImage.setVisibility(View.GONE);
        guideView.setVisibility(View.GONE);
    }

    public long getGameId() {
        return gameId;
    }

    public LiveGift getLiveGift() {
        return liveGift;
    }

    public void setPlayGiftGameListener(LiveGiftDisplayContainer.PlayGiftGameListener listener) {
        gameListener = listener;
    }

    /**
     * A null gift is ignored and leaves the current game untouched.
     */
    public void setLiveGift(LiveGift gift) {
        if (gift == null) {
            return;
        }
        liveGift = gift;
        active = true;
        gameId = gift.giftRecordId;
        // The check is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        statusMachine.reset();
        statusMachine.removeStatus(64);
        // The player counts as owner only when the gift's uid equals the signed-in user's uid.
        owner = liveGift.uid == Me.getCurrentUser().uid;
        // Clearing all messages drops any timeout or readiness signals left from a previous game
        // before the new timeout is armed.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(4, 14014);
        EventBus.getDefault().post(new ShowWholeScreenGiftEvent(liveGift));
        startGame();
    }

    public void stopGame(boolean notifyServer) {
        if (!active || liveGift == null) {
            return;
        }
        // active is cleared first, so a second call, such as a timeout racing the finish event,
        // returns at the guard.
        active = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (notifyServer) {
            game.endGame(liveGift.lid, liveGift.giftRecordId);
        }
        // The listener is called before liveGift is cleared, so it still receives the finished
        // gift.
        gameListener.onGameGiftFinished(liveGift);
        liveGift = null;
        gameId = 0;
        kissCount = 0;
        tapCount = 0;
        stage = -1;
        animating = false;
        handler.removeCallbacksAndMessages(null);
        likeView.hide();
        gameImage.setVisibility(View.GONE);
        guideView.setVisibility(View.GONE);
        webpView = null;
        setVisibility(View.GONE);
        resetStatus();
    }

    public boolean canStartStatus() {
        return statusMachine.canStart();
    }

    public boolean canStopStatus() {
        return statusMachine.canStop();
    }

    public boolean isGameActive() {
        return liveGift != null && active;
    }

    @Subscribe
    public void onEvent(WholeScreenAnimationEvent event) {
        // The gift is compared by reference, so events carrying any other LiveGift object are
        // ignored.
        if (!active || event.gift != liveGift) {
            return;
        }
        switch (event.state) {
            case 0:
                // animation loaded
                webpView = event.viewRef;
                handler.sendEmptyMessage(1);
                break;
            case 1:  // frame progress
                updateStage(event.duration);
                break;
            case 2:  // animation finished
                stopGame(true);
                break;
        }
    }

    @AfterViews
    public void initImageController() {
        // The guide animation is loaded from the bundled assets and plays automatically once
        // attached.
        imageController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(guideUri).build();
        guideView.setController(imageController);
    }
}
