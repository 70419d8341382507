/*
 * Stacks a stream player, a full-size mask and a gesture-aware info overlay in one FrameLayout and
 * acts as the single entry point for a live room's screen. bindLive stores the live and chooses
 * between the playback path and the live path; startPlay needs that bound live. Player callbacks
 * are forwarded to optional outside listeners and also drive the view: errors reset the overlay,
 * preparation re-applies the mask, and frame changes end the live or clear messages. The shared
 * flags isPaused and isPlayback gate most of the show and update methods, which drop data rather
 * than queue it. The mask and mute logic depends on whether the bound live is paid content not yet
 * paid.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveLinkIngInfo;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.LivePkResult;
import com.quaronia.live.live.data.MixPkStatus;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.pojo.LiveTagPoJo;
import com.quaronia.live.live.view.playerview.NiceLivePlayerView;

import java.util.List;

import unnamed.ChatItem;
import unnamed.Logger;
import unnamed.LiveRoomInfo;
import unnamed.MediaControlListener;
import unnamed.PlayerFrameChangeListener;
import unnamed.PlayerViewCallback;
import unnamed.WorkerPool;

public class NiceLiveView extends FrameLayout implements INiceLiveView{
    /**
     * Room bound by bindLive; null before the first bind. startPlay then does nothing, and
     * isSpecialLive returns false.
     */
    public Live live;
    /**
     * Set by onPause and cleared by onResume and onDestroy. While true, most show and update
     * methods drop their data. volatile makes a write on one thread visible to reads on another,
     * such as the task posted by postInfo.
     */
    public volatile boolean isPaused;
    /**
     * Derived from the live in bindLive. True means the room has a playback: the overlay is hidden
     * and showGifts ignores gift lists.
     */
    public volatile boolean isPlayback;
    /**
     * Full-size view above the player and below infoView; shown by muteAndShowMask and hidden by
     * hideMask.
     */
    public final View maskView;
    /**
     * Outside listeners that the player's own callbacks forward to; either may be null, and the
     * forwarding then skips it.
     */
    @Nullable
    public PlayerViewCallback playerViewCallback;
    @Nullable
    public PlayerFrameChangeListener frameChangeListener;
    public final NiceLivePlayerView playerView;
    public final NiceLiveInfoGestureView infoView;

    public NiceLiveView(Context context) {
        this(context, null);
    }

    public NiceLiveView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Children are added in the order player, mask, info overlay, so in this FrameLayout the
     * overlay draws on top and is offered touches first. infoView starts GONE and becomes visible
     * only when bindLive binds a live without playback.
     */
    public NiceLiveView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.isPaused = false;
        this.isPlayback = false;
        this.frameChangeListener = null;
        this.playerView = new NiceLivePlayerView(context);
        this.playerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(this.playerView);
        this.maskView = new View(context);
        this.maskView.setBackgroundColor(ContextCompat.getColor(context, 2131099698));
        this.maskView.setVisibility(View.GONE);
        addView(this.maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.infoView = NiceLiveInfoGestureView_.build(context, null);
        this.infoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.infoView.setVisibility(View.GONE);
        // When the info view reports the audience end screen, the player is hidden and stays
        // hidden until startPlay sets it visible again.
        this.infoView.setLiveAudienceEndShowListener(() -> hidePlayerView());
        addView(this.infoView);
        this.playerView.setPlayerViewCallback(new PlayerViewCallback() {
            @Override
            public void onPlayStart() {
                if (NiceLiveView.this.playerViewCallback != null) {
                    NiceLiveView.this.playerViewCallback.onPlayStart();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (NiceLiveView.this.playerViewCallback != null) {
                    NiceLiveView.this.playerViewCallback.onError(code, message);
                }
                // Errors on a live without playback restore the cover and reset the info views.
                // For a room with playback, or before any bind, only the outside callback hears of
                // the error.
                if (NiceLiveView.this.live != null && !Live.hasPlayback(NiceLiveView.this.live)) {
                    NiceLiveView.this.refreshView();
                    NiceLiveView.this.clearState();
                }
            }

            @Override
            public void onPrepared() {
                // The mask and mute check runs before the outside onPrepared, so that listener
                // sees the locked state already applied.
                NiceLiveView.this.showMask();
                if (NiceLiveView.this.playerViewCallback != null) {
                    NiceLiveView.this.playerViewCallback.onPrepared();
                }
            }
        });
        this.playerView.setPlayerViewFrameChangeListener(new PlayerFrameChangeListener() {
            @Override
            public void onPlayerFrameShow() {
                if (NiceLiveView.this.frameChangeListener != null) {
                    NiceLiveView.this.frameChangeListener.onPlayerFrameShow();
                }
                // Showing a player frame also tells the info view that the live has ended; hiding
                // a frame clears its messages instead.
                NiceLiveView.this.infoView.onLiveEnd();
            }

            @Override
            public void onPlayerFrameHide() {
                if (NiceLiveView.this.frameChangeListener != null) {
                    NiceLiveView.this.frameChangeListener.onPlayerFrameHide();
                }
                NiceLiveView.this.infoView.clearMessages();
            }
        });
    }


    public void resetPlayer() {
        this.playerView.showErrorDialog();
    }

    private void forwardToInfo(String title, String message, String extra) {
        if (!this.isPaused && this.infoView != null) {
            this.infoView.showNotice(title, message, extra);
        }
    }

    /**
     * The pause check happens when the posted task runs, not when it is posted, so a notice posted
     * just before onPause is dropped.
     */
    public void postInfo(final String title, final String message, final String extra) {
        WorkerPool.post(() -> forwardToInfo(title, message, extra));
    }

    /**
     * These LifecycleOwner callbacks only run INiceLiveView's default bodies; the view's own
     * onPause, onResume and onDestroy are separate no-argument methods.
     */
    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        INiceLiveView.super.onDestroy(lifecycleOwner);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        INiceLiveView.super.onPause(lifecycleOwner);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        INiceLiveView.super.onResume(lifecycleOwner);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        INiceLiveView.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        INiceLiveView.super.onStart(lifecycleOwner);
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        INiceLiveView.super.onStop(lifecycleOwner);
    }

    /**
     * Example: a live with playback hides the overlay, releases the player and ignores autoPlay. A
     * live without playback shows and binds the overlay, hands the live to the player and, with
     * autoPlay, starts it, which still does nothing while isPaused is true. The mask check runs
     * first in both cases, against the new live.
     */
    @Override
    public void bindLive(Live live, boolean showInfo, boolean autoPlay) {
        this.live = live;
        this.isPlayback = Live.hasPlayback(this.live);
        muteAndShowMask();
        Logger.info("NiceLiveView", "showMaskView");
        if (this.isPlayback) {
            this.infoView.setVisibility(View.GONE);
            this.playerView.releaseLater();
        } else {
            this.infoView.setVisibility(View.VISIBLE);
            this.infoView.bindLive(live, showInfo);
            this.playerView.setLiveData(live);
            if (autoPlay) {
                startPlay();
            }
        }
    }

    /**
     * Clears isPaused so a later bindLive with autoPlay can play. It then releases the overlay and
     * the player, puts the cover back and removes the mask.
     */
    @Override
    public void onDestroy() {
        Logger.debug("NiceLiveView", "onDestroy");
        this.isPaused = false;
        this.infoView.release();
        this.playerView.releaseLater();
        refreshView();
        hideMask();
    }

    @Override
    public void refreshView() {
        this.infoView.showCover();
    }

    public void showTags(List<ChatItem> list) {
        this.infoView.addComments(list);
    }

    @Override
    public void onPause() {
        Logger.debug("NiceLiveView", "onPause");
        this.isPaused = true;
    }

    public void pausePlayer() {
        if (this.playerView != null) {
            this.playerView.resumePlayer();
        }
    }

    public void onResume() {
        Logger.debug("NiceLiveView", "onResume");
        this.playerView.resumePlayerView();
        this.isPaused = false;
    }

    public void stopPlayback() {
        if (!this.isPaused) {
            this.playerView.startReplay();
        }
    }

    @Override
    public Live getLiveData() {
        return this.live;
    }

    public void showPkResult(@NonNull LivePkResult livePkResult, String message) {
        this.infoView.setPkResult(livePkResult, message);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setNiceLiveInfoListener(MediaControlListener mediaControlListener) {
        this.infoView.setNiceLiveInfoListener(mediaControlListener);
    }

    public void setBtnExitVisibility(int visibility) {
        this.infoView.setBtnExitVisibility(visibility);
    }

    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyboardStateListener keyboardStateListener) {
        this.infoView.setNiceLiveInfoKeyBoardListener(keyboardStateListener);
    }

    public void setLivePkData(@NonNull MixPkStatus mixPkStatus) {
        this.infoView.setLivePkData(mixPkStatus);
    }

    public void setInfoHidden(boolean isInfoEnpanded) {
        if (this.infoView != null) {
            this.infoView.setInfoEnabled(isInfoEnpanded);
        }
    }

    /**
     * Runs on every onPrepared. For a paid live not yet paid it covers and mutes; otherwise it
     * removes any mask. In both cases the overlay is then shown with a delay.
     */
    public void showMask() {
        muteAndShowMask();
        Logger.info("NiceLiveView", "showMaskView");
        this.infoView.showWithDelay();
    }

    public void setInfoVisible(boolean showChat) {
        if (this.infoView != null) {
            this.infoView.setChatEnabled(showChat);
        }
    }

    public void refreshInfo() {
        if (this.infoView != null) {
            this.infoView.resumeInfo();
        }
    }

    public void dismissInfo() {
        if (this.infoView != null) {
            this.infoView.pauseInfo();
        }
    }

    public void showTagInfo(String tag, LiveTagPoJo liveTagPoJo) {
        if (this.infoView != null) {
            this.infoView.setTagInfo(tag, liveTagPoJo);
        }
    }

    public void showMessages(List<LiveNoticeMessage> list) {
        if (this.infoView != null) {
            this.infoView.addNoticeMessages(list);
        }
    }

    public void showNotice(SystemNotice systemNotice) {
        if (this.infoView != null) {
            this.infoView.showSystemNotice(systemNotice);
        }
    }

    /**
     * Unlike showNotice, this has no null check and drops the whole list while paused.
     */
    public void showSystemNotices(List<SystemNotice> list) {
        if (!this.isPaused) {
            this.infoView.setSystemNotices(list);
        }
    }

    /**
     * The cover is shown on every call, but the end view is added only once. While one is showing,
     * later calls are logged and ignored, so a different listener or follow state passed then is
     * not applied.
     */
    public void showLiveEnd(NiceLiveEndView.OnEndViewActionListener onEndViewActionListener, boolean isFollowed) {
        this.infoView.showCover();
        Logger.debug("NiceLiveView", "showLiveEndView NiceLiveView:" + this);
        if (this.infoView.hasEndView()) {
            Logger.debug("NiceLiveView", "showLiveEndView ignore for showing NiceLiveView:" + this);
        } else {
            this.infoView.showLiveEnd(onEndViewActionListener, isFollowed);
        }
    }

    public void showTitle(String text) {
        if (this.infoView != null) {
            this.infoView.setStatusText(text);
        }
    }

    public void setLiveLinkMicData(LiveLinkIngInfo liveLinkIngInfo) {
        this.infoView.setLiveLinkMicData(liveLinkIngInfo);
    }

    public void showInfoData(LiveRoomInfo liveRoomInfo) {
        if (!this.isPaused) {
            this.infoView.setStarLevelInfo(liveRoomInfo);
        }
    }

    public void showGift(LiveGift liveGift) {
        if (!this.isPaused) {
            this.infoView.addGift(liveGift);
        }
    }

    /**
     * Unlike showGift, lists are also dropped for rooms with playback.
     */
    public void showGifts(List<LiveGift> list) {
        if (!this.isPaused && !this.isPlayback) {
            this.infoView.addGifts(list);
        }
    }

    public void clearInfo() {
        if (!this.isPaused) {
            this.infoView.onInfoRefresh();
        }
    }

    @Override
    public ALinkAudienceHolderView getAudienceLinkHolderView() {
        if (this.infoView != null) {
            return this.infoView.getAudienceLinkHolderView();
        }
        return null;
    }

    public void showAudience(List<User> list) {
        if (!this.isPaused) {
            this.infoView.setAudienceList(list);
        }
    }

    /**
     * While the end view exists, every touch goes straight to infoView and its result is returned,
     * so the player and the mask get none. Otherwise normal FrameLayout dispatch applies.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (this.infoView.hasEndView()) {
            return this.infoView.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void updateCount(int count) {
        if (!this.isPaused) {
            this.infoView.setLinkMicState(count);
        }
    }

    public void suspendPlayer() {
        this.playerView.stopPlayer();
    }

    /**
     * Needs a bound live and an unpaused view; otherwise nothing happens, not even the visibility
     * change. Visibility is restored here because hidePlayerView may have set the player GONE.
     */
    public void startPlay() {
        if (!this.isPaused && this.live != null) {
            this.playerView.setVisibility(View.VISIBLE);
            this.playerView.playStream();
            Logger.log("PlayTime", "NiceLiveView startPlay streamId:" + this.live.liveId);
        }
    }

    public void showPlayerCover() {
        this.playerView.setPlayingState(true);
    }

    public void releasePlayer() {
        if (this.playerView != null) {
            this.playerView.releaseLater();
        }
    }

    /**
     * The cover stays for a paid live not yet paid, so hideMask still leaves the stream covered in
     * that case.
     */
    public void hidePlayerCover() {
        if (this.playerView != null && !isSpecialLive()) {
            this.playerView.setPlayingState(false);
        }
    }

    public final void hidePlayerView() {
        this.playerView.setVisibility(View.GONE);
    }

    public void clearState() {
        this.infoView.resetViews();
    }

    public void resetInfo() {
        if (!this.isPaused) {
            this.infoView.refreshLiveInfo();
        }
    }

    public void setLikeLayoutVisibility(int visibility) {
        if (this.infoView != null) {
            this.infoView.setLikeLayoutVisibility(visibility);
        }
    }

    // A paid live that has not been paid for is covered by the mask and muted.
    public void muteAndShowMask() {
        // Fades the mask in from fully transparent to opaque over 400 ms and adjusts the audio
        // stream volume, then returns so hideMask is not reached. Any other live, or no live at
        // all, takes hideMask instead.
        if (isSpecialLive()) {
            showPlayerCover();
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(400);
            this.maskView.setVisibility(View.VISIBLE);
            this.maskView.startAnimation(alphaAnimation);
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustStreamVolume(3, -100, 0);
            Logger.info("NiceLiveView", "playerView.mute();");
            return;
        }
        hideMask();
    }

    /**
     * clearAnimation stops any fade still running. The volume adjustment uses the opposite sign to
     * the one in muteAndShowMask.
     */
    public void hideMask() {
        hidePlayerCover();
        this.maskView.setVisibility(View.GONE);
        this.maskView.clearAnimation();
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(3, 100, 0);
    }

    /**
     * Marks the live's paid content as paid, so isSpecialLive then returns false and later
     * muteAndShowMask and hidePlayerCover calls treat the room as unlocked. It changes no view by
     * itself.
     */
    public void resetSpecialLive() {
        if (this.live != null && this.live.specialLive != null) {
            this.live.specialLive.setPayed(1);
        }
    }

    /**
     * True only when a live is bound, it has specialLive data, that content is a pay live and it
     * is not yet paid. A null live or null specialLive gives false.
     */
    public final boolean isSpecialLive() {
        return this.live != null && this.live.specialLive != null && this.live.specialLive.isPayLive() && !this.live.specialLive.isPayed();
    }

    public void setPlayerViewFrameChangeListener(PlayerFrameChangeListener playerFrameChangeListener) {
        this.frameChangeListener = playerFrameChangeListener;
    }

    public void setPlayerViewCallback(PlayerViewCallback playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    public void setReplayInfoViewCleanMode(boolean cleanMode) {
    }
}
