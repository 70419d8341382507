/*
 * Queues incoming live-room gifts and plays each one on the right overlay: two small display
 * slots, a full-screen webp view, an alpha-channel MP4 player, and graffiti, letter, super-gift
 * and game views. appendGifts expands and orders gifts into giftQueue, then pollGift walks the
 * queue and hands gifts to whichever views are free. The views report back through
 * giftDisplayListener, playGiftGameListener and the graffiti and video end callbacks, and each of
 * these calls pollGift again, so the queue drains one effect at a time. Gifts are only accepted
 * once setStreamingMode has set isActivated; resetGifts clears that flag.
 */
package com.quaronia.live.live.gift.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.event.LiveShowGiftsGuideEvent;
import com.quaronia.live.live.gift.data.GraffitiGift;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.Mp4Resource;
import com.quaronia.live.live.gift.view.graffiti.GraffitiDisplayView;
import com.quaronia.live.live.gift.webp.IWebpImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.AppInstalledChecker;
import unnamed.DensityUtils;
import unnamed.FaceGiftListener;
import unnamed.GiftDisplayEndEvent;
import unnamed.GiftResourceManager;
import unnamed.LiveResourceManager;
import unnamed.Logger;
import unnamed.WorkerPool;

@EViewGroup(R.layout.live_gift_display_container)
public class LiveGiftDisplayContainer extends FrameLayout {
    private static final String TAG = "LiveGiftDisplayContainer";

    /**
     * Running count for each click group of the current user's own gifts; addGiftToQueue uses it
     * to number consecutive gifts in a combo.
     */
    public final Map<Long, Integer> giftCountByGroup = new HashMap<>();
    /**
     * Pending gifts, kept in descending flag-count order for flagged gifts, with unflagged gifts
     * appended at the tail; pollGift removes entries as it displays or drops them.
     */
    public final LinkedList<LiveGift> giftQueue = new LinkedList<>();
    /**
     * Scratch list of small display slots that pollGift may still fill during one pass; it is
     * rebuilt for each ordinary gift.
     */
    public final List<LiveGiftDisplayView> availableViews = new ArrayList<>(2);
    /**
     * Gift id whose queue length is capped at 100 by isGiftQueueFull; -1 turns the cap off.
     */
    public long filterFreeGiftId = -1;

    /**
     * Times face-gift effects; releaseHandler cancels its callbacks and sets it to null.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();
    /**
     * When true, the show methods skip their effect and call pollGift straight away, so the queue
     * keeps moving without animations.
     */
    public boolean isHideGiftEffect = false;
    /**
     * Gate for appendGifts: set by setStreamingMode, cleared by resetGifts.
     */
    public boolean isActivated;
    /**
     * Number of delayed retries appendGifts has already made while the container was inactive.
     */
    public int appendDelayCount = 0;

    /**
     * Posts the gift guide event unless the current user sent the gift; showGiftGuide schedules it
     * after an effect's duration.
     */
    public static void postGiftGuideEvent(LiveGift liveGift) {
        if (liveGift.uid != Me.getCurrentUser().uid) {
            EventBus.getDefault().post(new LiveShowGiftsGuideEvent());
        }
    }

    public LiveGiftDisplayContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById(R.id.small_gift_container)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout smallGiftContainer;
    @ViewById(R.id.first_gift_view)
    @SuppressLint("NonConstantResourceId")
    public LiveGiftDisplayView firstGiftView;
    @ViewById(R.id.second_gift_view)
    @SuppressLint("NonConstantResourceId")
    public LiveGiftDisplayView secondGiftView;
    @ViewById(R.id.whole_screen_gift_view)
    @SuppressLint("NonConstantResourceId")
    public LiveGiftWholeScreenView wholeScreenGiftView;
    @ViewById(R.id.gift_test_view)
    @SuppressLint("NonConstantResourceId")
    public LiveGiftGameView giftGameView;
    @ViewById(R.id.super_gift_view)
    @SuppressLint("NonConstantResourceId")
    public LiveSuperGiftView superGiftView;
    @ViewById(R.id.letter_gift_view)
    @SuppressLint("NonConstantResourceId")
    public LiveLetterDisplayView letterGiftView;

    @ViewById(R.id.graffiti_view)
    @SuppressLint("NonConstantResourceId")
    public GraffitiDisplayView graffitiView;

    @ViewById(R.id.alpha_video_view)
    @SuppressLint("NonConstantResourceId")
    public AlphaVideoView alphaVideoView;

    @ViewById(R.id.prop_entry_effect_view)
    @SuppressLint("NonConstantResourceId")
    public LivePropEntryEffectView propEntryEffectView;

    public boolean isFaceGiftPlaying;

    /**
     * Receives callbacks from the small slots, the super-gift view and the letter view, and
     * forwards them to containerListener.
     */
    public final GiftDisplayListener giftDisplayListener = new GiftDisplayListener() {
        @Override
        public void onGiftStarted(LiveGift liveGift, long totalDuration) {
            // Game gifts (isEffectNeedsUpdate) are reported through playGiftGameListener instead,
            // so they are not forwarded here.
            if (containerListener != null && !liveGift.isEffectNeedsUpdate()) {
                containerListener.onGiftShown(liveGift, totalDuration);
            }
        }

        @Override
        public void onGiftFinished(LiveGift liveGift) {
            if (containerListener != null && !liveGift.isEffectNeedsUpdate()) {
                containerListener.onGiftQueued(liveGift);
            }
            // Identity comparison: an overlay is cleared only if it still holds this exact gift
            // instance, so a slot finishing a different gift leaves the overlay running.
            if (liveGift == wholeScreenGiftView.getLiveGift()) {
                wholeScreenGiftView.hideGift();
            }
            if (liveGift == giftGameView.getLiveGift()) {
                giftGameView.stopGame(true);
            }
            if (liveGift == superGiftView.getLiveGift()) {
                superGiftView.hide();
            }
        }

        @Override
        public void onGiftEvent(GiftDisplayEndEvent event) {
            // An end event means a slot is free again, so the queue is polled for the next gift.
            if (event.isEnd()) {
                pollGift();
            }
        }
    };

    /**
     * Game-view callbacks. A starting game also shows its gift in the first slot, and game events
     * are forwarded to containerListener without the game-gift filter used above.
     */
    public final PlayGiftGameListener playGiftGameListener = new PlayGiftGameListener() {
        @Override
        public void onGameGiftStarted(LiveGift liveGift, long totalDuration) {
            firstGiftView.setupGift(liveGift);
            if (containerListener != null) {
                containerListener.onGiftShown(liveGift, totalDuration);
            }
        }

        @Override
        public void onGameGiftFinished(LiveGift liveGift) {
            if (containerListener != null) {
                containerListener.onGiftQueued(liveGift);
            }
        }

        @Override
        public void onGameEvent(GiftDisplayEndEvent event) {
            if (event.isEnd()) {
                pollGift();
            }
        }
    };

    /**
     * Runs once the layout views are bound. Every view that can end an effect gets a callback that
     * leads back to pollGift; the alpha video player is also set up here.
     */
    @AfterViews
    public void initListeners() {
        firstGiftView.setGiftDisplayListener(giftDisplayListener);
        secondGiftView.setGiftDisplayListener(giftDisplayListener);
        superGiftView.setGiftDisplayListener(giftDisplayListener);
        giftGameView.setPlayGiftGameListener(playGiftGameListener);
        letterGiftView.setGiftDisplayListener(giftDisplayListener);
        graffitiView.setListener(this::pollGift);
        alphaVideoView.initPlayer();
        alphaVideoView.setListener(this::onAlphaVideoEnd);
    }

    /**
     * Tears down the MP4 player and hides the prop entry view before polling, because pollGift
     * returns early while alphaVideoView reports it is playing.
     */
    private void onAlphaVideoEnd() {
        alphaVideoView.detachPlayerView();
        alphaVideoView.reset();
        alphaVideoView.setVisibility(GONE);
        propEntryEffectView.fadeOut();
        Logger.log(TAG, "alphaVideoView onPlayEnd");
        pollGift();
    }

    /**
     * Scheduled by pollGift after the effect duration. Clearing the flag first lets the next
     * pollGift pass get past its busy check.
     */
    private void onFaceGiftEnd() {
        isFaceGiftPlaying = false;
        pollGift();
    }

    public interface GiftContainerListener {
        void onGiftShown(LiveGift giftInfo, long showDelay);

        void onGiftQueued(LiveGift giftInfo);
    }

    public interface PlayGiftGameListener {
        void onGameGiftFinished(LiveGift liveGift);

        void onGameGiftStarted(LiveGift liveGift, long totalDuration);

        void onGameEvent(GiftDisplayEndEvent event);
    }

    public interface GiftDisplayListener {
        void onGiftFinished(LiveGift liveGift);

        void onGiftStarted(LiveGift liveGift, long totalDuration);

        void onGiftEvent(GiftDisplayEndEvent event);
    }

    /**
     * Optional receiver of show and finish notifications; each use is guarded by a null check.
     */
    public GiftContainerListener containerListener;

    public void setGiftContainerListener(GiftContainerListener listener) {
        containerListener = listener;
    }

    /**
     * Only gifts matching filterFreeGiftId are limited. Example: with the filter set to 5 and 100
     * gifts queued, gift 5 is rejected while gift 6 is still accepted.
     */
    public final boolean isGiftQueueFull(long giftId) {
        return this.filterFreeGiftId != -1 && this.filterFreeGiftId == giftId &&
                this.giftQueue.size() >= 100;
    }

    /**
     * Numbers the current user's combo gifts and inserts the gift at its priority position. Both
     * steps run before pollGift sees the gift.
     */
    public final void addGiftToQueue(LiveGift gift) {
        if (isGiftQueueFull(gift.giftId)) {
            return;
        }
        // Example: two earlier gifts in click group 7 left a count of 2, so the next gift without
        // a continuedNumList gets continuedNum 3. A gift that has a list keeps its own
        // continuedNum, and that value replaces the stored count.
        if (gift.isSelfGift() && !gift.isEffectNeedsUpdate()) {
            int count;
            final long groupId = gift.clickGroup;
            if (giftCountByGroup.containsKey(groupId)) {
                count = giftCountByGroup.get(groupId);
            } else {
                count = 0;
            }
            if (gift.continuedNumList != null) {
                count = gift.continuedNum;
            } else {
                count++;
            }
            gift.continuedNum = count;
            giftCountByGroup.put(groupId, count);
        }
        // Scans from the tail so that gifts with equal flag counts keep their arrival order.
        // Example: counts [3,0,2,0] plus a new gift with count 2 becomes [3,0,2,2,0]. If no queued
        // count is at least as high, the gift goes to the front.
        if (gift.getFlagCount() != 0) {
            // insert after the last queued gift whose flag count is not lower
            int index = 0;
            for (int i = giftQueue.size() - 1; i >= 0; i--) {
                if (giftQueue.get(i).getFlagCount() >= gift.getFlagCount()) {
                    index = i + 1;
                    break;
                }
            }
            giftQueue.add(index, gift);
        } else {
            giftQueue.add(gift);
        }
    }

    /**
     * Entry point for a batch of incoming gifts; ends with a pollGift so playback starts straight
     * away.
     */
    public void appendGifts(List<LiveGift> gifts) {
        // While inactive, the batch is retried twice, one second apart, on WorkerPool, then
        // dropped. Trace: count 0→1 retry, 1→2 retry, 2 > 1 resets to 0 and returns. The counter
        // is shared across all batches.
        if (!isActivated) {
            if (appendDelayCount > 1) {
                appendDelayCount = 0;
                Logger.log(TAG, "appendGift return for isActivated = false");
                return;
            }
            appendDelayCount++;
            Logger.log(TAG, "appendGift delay 1s for isActivated = false");
            WorkerPool.postDelayed(() -> appendGiftsDelayed(gifts), 1000);
            return;
        }
        Logger.log(TAG, "appendGift " + gifts.size());
        for (LiveGift giftInfo : gifts) {
            int[] continuedNums = null;
            if (!TextUtils.isEmpty(giftInfo.continuedNumList)) {
                try {
                    continuedNums = AppInstalledChecker.parseIntArray(giftInfo.continuedNumList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If the list is empty or fails to parse, the gift is queued once as it is.
            if (continuedNums == null || continuedNums.length == 0) {
                addGiftToQueue(giftInfo);
            } else {
                // Each parsed number becomes its own copy of the gift, marked isContinued, so one
                // combo message expands into one queued gift per count. A copy that fails is
                // logged and skipped; the rest still go in.
                for (int num : continuedNums) {
                    try {
                        LiveGift giftInfoNew = giftInfo.copy();
                        giftInfoNew.continuedNum = num;
                        giftInfoNew.isContinued = true;
                        addGiftToQueue(giftInfoNew);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log(TAG, "加入礼物队列失败" + e.toString());
                    }
                }
            }
        }
        pollGift();
    }

    private void appendGiftsDelayed(List<LiveGift> gifts) {
        appendGifts(gifts);
    }

    /**
     * Clears the queue and stops every overlay, and deactivates, so later appendGifts calls go
     * through the retry-then-drop path. giftCountByGroup is not cleared.
     */
    public void resetGifts() {
        giftQueue.clear();
        isActivated = false;
        this.setVisibility(GONE);
        firstGiftView.resetView();
        secondGiftView.resetView();
        wholeScreenGiftView.hideGift();
        giftGameView.stopGame(true);
        superGiftView.hide();
        graffitiView.reset();
        propEntryEffectView.hide();
    }

    /**
     * Activates the container so appendGifts accepts gifts. It also drops anything queued and
     * passes the anchor flag to both small slots.
     */
    public void setStreamingMode(boolean isAnchor) {
        giftQueue.clear();
        isActivated = true;
        this.setVisibility(VISIBLE);
        firstGiftView.setStreaming(isAnchor);
        secondGiftView.setStreaming(isAnchor);
    }

    /**
     * Shows the gifts again after hide; animated fades them in. The queue goes on as it was.
     */
    public void show(boolean animated) {
        // Returning when already visible keeps a fade that is in progress from restarting at alpha
        // 0.
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        if (animated) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300L).start();
        } else {
            setAlpha(1f);
        }
    }

    /**
     * Hides the gifts without dropping the queue, so show brings them back.
     */
    public void hide() {
        // Cancelling first stops an in-progress fade-in from changing alpha after the view is
        // gone.
        animate().cancel();
        setVisibility(GONE);
    }

    /**
     * The cast requires propEntryEffectView to sit in a RelativeLayout; any other parent throws
     * ClassCastException.
     */
    public void setSmallGiftContainerBottomMargin(int margin) {
        smallGiftContainer.setPadding(0, 0, 0, margin);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) propEntryEffectView.getLayoutParams();
        layoutParams.bottomMargin = margin;
        propEntryEffectView.setLayoutParams(layoutParams);
    }

    /**
     * Drops pending face-gift end callbacks and detaches the video surface. handler stays null
     * afterwards.
     */
    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        alphaVideoView.detachPlayerView();
    }

    /**
     * Plays an MP4 effect in the alpha video view, sized by mode. If the resource is not
     * downloaded, it moves on to the next gift instead.
     */
    public final void showMp4Gift(final LiveGift gift, boolean isFullScreen) {
        if (isHideGiftEffect) {
            Logger.d(TAG, "isHideGiftEffect true, ignore gift:" + gift);
            pollGift();
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) alphaVideoView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // The show type falls back to "common" when there is no prop entry info or its showType is
        // empty.
        String showType = "common";
        if (gift.propEnterInfo != null && !TextUtils.isEmpty(gift.propEnterInfo.showType)) {
            showType = gift.propEnterInfo.showType;
        }
        boolean isSpecialProp = TextUtils.equals("special", showType);
        // Sizes with a 1080×1920 screen: full screen fills the parent; "special" is 1080/3*2 = 720
        // square with a 47dp bottom margin; any other type is 540×960.
        if (isFullScreen) {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.bottomMargin = 0;
        } else if (isSpecialProp) {
            layoutParams.width = DensityUtils.getScreenWidth() / 3 * 2;
            layoutParams.height = DensityUtils.getScreenWidth() / 3 * 2;
            layoutParams.bottomMargin = DensityUtils.dp2px(47f);
        } else {
            layoutParams.width = DensityUtils.getScreenWidth() / 2;
            layoutParams.height = DensityUtils.getScreenHeight() / 2;
            layoutParams.bottomMargin = 0;
        }
        alphaVideoView.setLayoutParams(layoutParams);

        propEntryEffectView.setVisibility(GONE);

        // Only a downloaded resource is played, from the file that LiveResourceManager builds for
        // its key.
        final Mp4Resource mp4Resource = new Mp4Resource(gift.mp4Resource);
        if (mp4Resource.isDownloaded()) {
            File videoFile = LiveResourceManager.getInstance().buildGiftFile(mp4Resource.getKey(),
                    mp4Resource.getResource(), "MP4");
            alphaVideoView.setVisibility(VISIBLE);
            alphaVideoView.attachPlayerView();
            alphaVideoView.playVideo(videoFile);
            // Special props overlay the sender's name and avatar on the video.
            if (isSpecialProp && gift.propEnterInfo != null) {
                alphaVideoView.showUser(gift.propEnterInfo.name, gift.propEnterInfo.avatar);
            }
            boolean showEntry = TextUtils.isEmpty(showType) || TextUtils.equals(showType, "common");
            // The entry banner appears only for a non-full-screen MP4 whose show type is common
            // and that has prop info.
            if (!isFullScreen && gift.propEnterInfo != null && showEntry) {
                propEntryEffectView.showGift(gift);
            }
        } else {
            pollGift();
        }
    }

    /**
     * Full-screen effect for letter and super gifts: MP4 when the gift has one, otherwise the webp
     * view with animation and scale type 1.
     */
    public final void showGiftEffect(LiveGift gift) {
        if (isHideGiftEffect) {
            Logger.d(TAG, "isHideGiftEffect true, ignore gift:" + gift);
            pollGift();
            return;
        }
        if (gift.hasMp4Resource()) {
            Logger.i(TAG, "pollGift3 display gift MP4:" + gift);
            showMp4Gift(gift, true);
        } else {
            Logger.i(TAG, "pollGift3 display gift webp:" + gift);
            wholeScreenGiftView.setVisibility(VISIBLE);
            wholeScreenGiftView.showGift(gift, true, 1);
        }
    }

    /**
     * Graffiti playback; graffitiView's listener calls pollGift when it ends.
     */
    public final void showGraffitiGift(@NonNull GraffitiGift gift) {
        if (isHideGiftEffect) {
            Logger.d(TAG, "isHideGiftEffect true, ignore gift:" + gift);
            pollGift();
            return;
        }
        graffitiView.setVisibility(VISIBLE);
        graffitiView.setData(gift);
    }

    /**
     * Same routing as showGiftEffect, but the caller picks the webp animation flag and scale type;
     * the MP4 path ignores both.
     */
    public final void showWebpGift(final LiveGift gift, boolean useAnim, @IWebpImageView.ScaleType int scaleType) {
        if (isHideGiftEffect) {
            Logger.d(TAG, "isHideGiftEffect true, ignore gift:" + gift);
            pollGift();
            return;
        }
        if (gift.hasMp4Resource()) {
            Logger.i(TAG, "pollGift3 display gift MP4:" + gift);
            showMp4Gift(gift, true);
        } else {
            Logger.i(TAG, "pollGift3 display gift webp:" + gift);
            wholeScreenGiftView.setVisibility(VISIBLE);
            wholeScreenGiftView.showGift(gift, useAnim, scaleType);
        }
    }

    /**
     * Central dispatcher. It walks the queue from the front and routes each gift by type. A branch
     * that starts an exclusive effect, or cannot place its gift, returns and leaves later gifts
     * waiting. Ordinary gifts and game results continue, so one pass can fill both small slots.
     * Any exception is printed and ends the pass.
     */
    public final void pollGift() {
        try {
            Logger.i(TAG, "pollGift0 start");
            // While any exclusive full-screen effect runs, nothing is dequeued; that effect's end
            // callback triggers the next poll.
            if (wholeScreenGiftView.isShowing() || graffitiView.isAnimating() || isFaceGiftPlaying
                    || alphaVideoView.isPlaying()) {
                Logger.i(TAG, "pollGift return for anim is playing");
                return;
            }
            // Runs before the walk so the guide decision sees the queue before anything is
            // removed.
            showGiftGuide();
            Iterator<LiveGift> iterator = giftQueue.iterator();
            LiveGift gift;
            while (iterator.hasNext()) {
                gift = iterator.next();
                Logger.i(TAG, "pollGift1 handle gift:" + gift);
                // A gift with id 0 and an MP4 resource plays as a smaller, non-full-screen MP4.
                if (gift.giftId == 0 && !TextUtils.isEmpty(gift.mp4Resource)) {
                    iterator.remove();
                    Logger.i(TAG, "pollGift2 show 座驾资源 :" + gift);
                    showMp4Gift(gift, false);
                    return;
                } else if (gift.isEffectDownloading() && (firstGiftView.hasQueued() || secondGiftView.hasQueued())) {
                    // A gift whose effect is still downloading is handed to faceGiftListener,
                    // provided a slot reports hasQueued. isFaceGiftPlaying blocks polling until
                    // onFaceGiftEnd fires after the effect's duration.
                    iterator.remove();
                    Logger.i(TAG, "pollGift2 show 人脸特效 :" + gift);
                    long duration = GiftResourceManager.getInstance().getDuration(gift.effectKey);
                    isFaceGiftPlaying = true;
                    if (faceGiftListener != null) {
                        faceGiftListener.onFaceGift(gift.effectKey, duration);
                    }
                    if (firstGiftView.hasQueued()) {
                        firstGiftView.setupGift(gift);
                    } else if (secondGiftView.hasQueued()) {
                        secondGiftView.setupGift(gift);
                    }
                    handler.postDelayed(this::onFaceGiftEnd, duration);
                    return;
                }
                // extra is parsed as a graffiti gift. Parse errors are swallowed, and the gift
                // falls through to the checks below unless it has a positive size and at least one
                // point.
                if (!TextUtils.isEmpty(gift.extra)) {
                    GraffitiGift graffitiGift = null;
                    try {
                        graffitiGift = LoganSquare.parse(gift.extra, GraffitiGift.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (graffitiGift != null && graffitiGift.getWidth() > 0 && graffitiGift.getHeight() > 0
                            && graffitiGift.getPoints() != null && !graffitiGift.getPoints().isEmpty()) {
                        iterator.remove();
                        Logger.i(TAG, "pollGift2 show 涂鸦礼物 :" + gift);
                        showGraffitiGift(graffitiGift);
                        return;
                    }
                }
                // A "DP46" gift needs an idle letter view plus a slot; otherwise it stays at the
                // head and the pass stops.
                if ("DP46".equals(gift.effectKey)) {
                    if (letterGiftView.isIdle() && (firstGiftView.hasQueued() || secondGiftView.hasQueued())) {
                        iterator.remove();
                        Logger.i(TAG, "pollGift2 show 告白纸条 :" + gift);
                        if (firstGiftView.hasQueued()) {
                            availableViews.remove(firstGiftView);
                            firstGiftView.setupGift(gift);
                        } else if (secondGiftView.hasQueued()) {
                            availableViews.remove(secondGiftView);
                            secondGiftView.setupGift(gift);
                        }
                        letterGiftView.setVisibility(VISIBLE);
                        letterGiftView.setLiveGift(gift);
                        showGiftEffect(gift);
                    }
                    return;
                } else if (gift.hasSuperGiftTypes()) {
                    // Super gifts wait for an idle super-gift view and room in the first slot;
                    // only the first slot is tried.
                    if (superGiftView.isIdle() && firstGiftView.hasQueued()) {
                        iterator.remove();
                        Logger.i(TAG, "pollGift2 show 超级后援团 :" + gift);
                        availableViews.remove(firstGiftView);
                        firstGiftView.setupGift(gift);
                        superGiftView.setVisibility(VISIBLE);
                        superGiftView.setLiveGift(gift);
                        showGiftEffect(gift);
                    }
                    return;
                } else if (gift.isEffectNeedsUpdate()) {
                    // Game gifts. continuedNum 0 starts a game. Later gifts are results: a result
                    // is shown if its giftRecordId matches the active game and dropped otherwise.
                    // Either way the walk continues.
                    Logger.i(TAG, "pollGift2 show 礼物游戏 :" + gift);
                    if (!giftGameView.canStartStatus()) {
                        return;
                    }
                    if (gift.continuedNum == 0) {
                        if (giftGameView.canStopStatus() && firstGiftView.hasQueued()) {
                            iterator.remove();
                            showWebpGift(gift, false, 1);
                            giftGameView.setVisibility(VISIBLE);
                            giftGameView.setLiveGift(gift);
                        }
                        return;
                    } else {
                        if (giftGameView.isGameActive() && giftGameView.getGameId() == gift.giftRecordId) {
                            iterator.remove();
                            giftGameView.showResult(gift);
                            continue;
                        } else {
                            iterator.remove();
                            continue;
                        }
                    }
                } else if (giftGameView.isGameActive()) {
                    // While a game is active, non-game gifts wait behind it.
                    return;
                } else if (gift.hasMp4Resource() || gift.isEffectReady()) {
                    Logger.i(TAG, "pollGift2 show 全屏礼物 :" + gift);
                    if (secondGiftView.hasQueued()) {
                        iterator.remove();
                        availableViews.remove(secondGiftView);
                        secondGiftView.setupGift(gift);
                        showGiftEffect(gift);
                    }
                    return;
                } else {
                    // Ordinary gifts: a gift in the same click group as a slot's current gift goes
                    // to that slot; otherwise it takes the first empty slot that reports
                    // hasQueued.
                    Logger.i(TAG, "pollGift2 show 普通礼物 :" + gift);
                    availableViews.clear();
                    if (firstGiftView.isQueueEmpty())
                        availableViews.add(firstGiftView);
                    if (secondGiftView.isQueueEmpty())
                        availableViews.add(secondGiftView);
                    if (availableViews.size() == 0) {
                        Logger.i(TAG, "pollGift2 show 普通礼物 无可用展示位 结束 1");
                        return;
                    } else {
                        // Maps each slot's group id to the slot. If both slots share an id, the
                        // second slot holds the key.
                        Map<Long, LiveGiftDisplayView> groupViews = new HashMap<>(2);
                        groupViews.put(firstGiftView.getGiftGroupId(), firstGiftView);
                        groupViews.put(secondGiftView.getGiftGroupId(), secondGiftView);
                        // Removing key 0 stops ungrouped slots from matching gifts with clickGroup
                        // 0.
                        groupViews.remove(0L);
                        LiveGiftDisplayView targetView = null;
                        if (gift.clickGroup != 0) {
                            targetView = groupViews.get(gift.clickGroup);
                        }
                        // No group match: the gift goes to the first free slot that accepts a
                        // setup; if neither does, the pass ends with the gift still queued.
                        if (targetView == null) {
                            for (LiveGiftDisplayView view : availableViews) {
                                if (view.hasQueued()) {
                                    targetView = view;
                                    break;
                                }
                            }
                            if (targetView == null) {
                                Logger.i(TAG, "pollGift2 show 普通礼物 无可用展示位 结束 2");
                                return;
                            }
                            iterator.remove();
                            availableViews.remove(targetView);
                            if (targetView.hasQueued()) {
                                targetView.setupGift(gift);
                            }
                            continue;
                        } else if (availableViews.contains(targetView)) {
                            iterator.remove();
                            availableViews.remove(targetView);
                            targetView.showGift(gift);
                            continue;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether to post the gift guide event from the head gift and the few gifts after it.
     */
    public final synchronized void showGiftGuide() {
        if (giftQueue == null || giftQueue.isEmpty()) {
            return;
        }
        LiveGift giftInfo = giftQueue.getFirst();
        // Head effect neither local nor a game: the guide is posted at once, but only if none of
        // positions 1–3 is local or a game and the head gift came from another user.
        if (!giftInfo.isEffectLocal() && !giftInfo.isEffectNeedsUpdate()) {
            boolean isSomeGiftInLocal = true;
            for (int i = 0; i < giftQueue.size(); i++) {
                if (i > 0 && i < 4) {
                    LiveGift item = giftQueue.get(i);
                    if (item.isEffectLocal() || item.isEffectNeedsUpdate()) {
                        isSomeGiftInLocal = false;
                    }
                }
            }
            if (isSomeGiftInLocal) {
                if (giftInfo.uid == Me.getCurrentUser().uid) {
                    return;
                }
                if (giftInfo.isEffectLocal() || giftInfo.isEffectNeedsUpdate()) {
                    return;
                }
                LiveShowGiftsGuideEvent event = new LiveShowGiftsGuideEvent();
                EventBus.getDefault().post(event);
            }
        } else {
            // Head effect local or a game: positions 1–4 are checked the same way. The guide is
            // then posted after the head effect's duration, through postGiftGuideEvent, which
            // skips the current user's own gifts.
            boolean isSomeGiftDownloadDownloading = true;
            for (int i = 0; i < giftQueue.size(); i++) {
                if (i > 0 && i < 5) {
                    LiveGift item = giftQueue.get(i);
                    if (item.isEffectLocal() || item.isEffectNeedsUpdate()) {
                        isSomeGiftDownloadDownloading = false;
                    }
                }
            }
            int duration = (int) GiftResourceManager.getInstance().getDuration(giftInfo.effectKey);
            if (isSomeGiftDownloadDownloading) {
                // show the guide once the first gift's effect has finished
                WorkerPool.postDelayed(() -> postGiftGuideEvent(giftInfo), duration);
            }
        }
    }

    /**
     * Flips effect hiding and shows a toast with the new state; it takes effect from the next show
     * call.
     */
    public void toggleHideGiftEffect() {
        isHideGiftEffect = !isHideGiftEffect;
        Toaster.show(isHideGiftEffect ? "礼物特效已隐藏" : "礼物特效已开启");
    }

    /**
     * Receives face-effect keys and durations from pollGift; the call is skipped when it is null.
     */
    public FaceGiftListener faceGiftListener;

    public void setOnFaceGiftListener(FaceGiftListener listener) {
        faceGiftListener = listener;
    }

    /**
     * Pass -1 to lift the queue cap in isGiftQueueFull.
     */
    public void setFilterFreeGiftId(long filterFreeGiftId) {
        this.filterFreeGiftId = filterFreeGiftId;
    }
}
