/*
 * Wraps a NiceZegoPlayerView child and drives it for two cases: a live stream taken from a Live
 * record, and a replay opened from a URL. setLiveData creates the child once and wires the
 * preview, size-change and touch listeners into it, so every other call that needs the child
 * either returns early or creates it first. The child's first-frame and error events reach
 * playerCallback through previewListener, and its video-size changes reach adjustLayout, which
 * resizes the child and reports frame show or hide. While a replay is running, replayProgressTask
 * reports elapsed time to replayProgressListener once a second.
 */
package com.quaronia.live.live.view.playerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;

import unnamed.CommonDialog;
import unnamed.ConfigManager;
import unnamed.PlayerFrameChangeListener;
import unnamed.Logger;
import unnamed.PlaybackSource;
import unnamed.PlayerViewCallback;
import unnamed.ReplayProgressListener;
import unnamed.ResultCallback4;
import unnamed.DensityUtils;
import unnamed.SeekCompleteListener;
import unnamed.SizeChangeListener;
import unnamed.WorkerPool;

public class NiceLivePlayerView extends RelativeLayout {

    public Live liveData;
    public PlayerViewCallback playerCallback; // 播放器信息回调
    /**
     * Landscape and 4:3 video is placed this far below the top edge; adjustLayout compares the
     * child's margin against it.
     */
    public final int topMarginPx = DensityUtils.dp2px(118.0F);
    public NiceZegoPlayerView playerView;
    public boolean playing = false;
    /**
     * The lambda always returns false, so touches on the player are never consumed and reach the
     * views beneath it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final View.OnTouchListener onTouchListener = (v, event) -> onTouch(v, event);

    public PlayerFrameChangeListener frameChangeListener = null;
    public final SizeChangeListener sizeChangedListener = (width, height) -> NiceLivePlayerView.this.adjustLayout(width, height);

    public final ResultCallback4 previewListener = new ResultCallback4() {
        @Override
        public void onComplete() {
            if (NiceLivePlayerView.this.playerCallback != null) {
                NiceLivePlayerView.this.playerCallback.onPrepared();
            }
        }

        @Override
        public void onError(int playResult, String eventCode) {
            Logger.debug("NiceLivePlayerView", "OnErrorListener, Error:" + playResult + "," + eventCode);
            // Every error is forwarded except the one exact pair of -10000 with that event code,
            // which is only logged.
            if (playResult != -10000 || !"-875574520".equals(eventCode)) {
                // The callback is handed to WorkerPool.post instead of being called directly from
                // the player's listener.
                WorkerPool.post(() -> notifyError(playResult, eventCode));
            }
        }

        private void notifyError(final int playResult, final String eventCode) {
            if (NiceLivePlayerView.this.playerCallback != null) {
                NiceLivePlayerView.this.playerCallback.onError(playResult, eventCode);
            }
        }
    };

    public NiceLivePlayerView(Context context) {
        super(context);
        setVolumeStream();
    }

    public NiceLivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVolumeStream();
    }

    public NiceLivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVolumeStream();
    }

    private void releasePlayer() {
        if (playerView != null) {
            playerView.destroyPlayer();
        }
    }

    public void releaseLater() {
        // The release runs through WorkerPool.execute, so the stream stops after this method
        // returns and not during it.
        WorkerPool.execute(this::releasePlayer);
    }

    public void resumePlayerView() {
        if (playerView != null) {
            playerView.resume();
        }
    }

    public void onHostStop() {
    }

    public void setVolumeStream() {
        // A context that is not an Activity throws ClassCastException here; it is caught and
        // printed so that the constructor still completes.
        try {
            ((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayerViewCallback(PlayerViewCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public ReplayProgressListener replayProgressListener;
    public SeekCompleteListener seekCompleteListener;
    /**
     * The replay being played, the host and ip it is fetched from, and when it (re)started.
     */
    public String replayUrl;
    public volatile PlaybackSource playbackSource;
    public long replayStartTime;

    /**
     * Tells replayProgressListener the time played since the replay (re)started, in ms, once a
     * second. It stops once the view has left its window.
     */
    public final Runnable replayProgressTask = new Runnable() {
        @Override
        public void run() {
            // The task is not posted again once the view is detached or no replay is set, and this
            // ends the one-second chain.
            if (replayUrl == null || !isAttachedToWindow()) {
                return;
            }
            if (replayProgressListener != null) {
                // For example, a replay opened at elapsedRealtime 5000 and ticking at 8000 reports
                // 3000.
                replayProgressListener.onProgress(SystemClock.elapsedRealtime() - replayStartTime);
            }
            postDelayed(this, 1000);
        }
    };

    public void setOnReplayListener(ReplayProgressListener listener) {
        replayProgressListener = listener;
    }

    public void setPlayerViewSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * Plays a replay from url (which also names its stream). The player view is made here when
     * setLiveData has not made it yet.
     */
    public void play(String url, PlaybackSource source) {
        if (playerView == null) {
            // This passes the current liveData, which may still be null, so the call only creates
            // and wires the player view.
            setLiveData(liveData);
        }
        replayUrl = url;
        playbackSource = source;
        openReplay();
    }

    /**
     * Plays the current replay again from its start, which counts as a seek to 0.
     */
    public void restart() {
        if (playerView == null || replayUrl == null) {
            return;
        }
        // The replay is stopped and then opened again under the same URL; openReplay also resets
        // the start time, so reported progress starts from 0.
        playerView.stopStream();
        openReplay();
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(0L);
        }
    }

    private void openReplay() {
        replayStartTime = SystemClock.elapsedRealtime();
        // The URL serves as both the stream id and the path.
        playerView.openStream(replayUrl, replayUrl);
        Logger.info("NiceLivePlayerView", "NiceLivePlayerView play replay:" + replayUrl);
        // Removing the task before posting it keeps a single one-second chain running when replays
        // are opened again and again.
        removeCallbacks(replayProgressTask);
        postDelayed(replayProgressTask, 1000);
    }

    public void setPlayingState(boolean isPause) {
        if (playerView == null) {
            return;
        }
        if (isPause) {
            playerView.pausePlayback();
        } else {
            playerView.startPlayback();

        }

    }

    public void stopPlayer() {
        if (playerView == null) {
            return;
        }
        playerView.stopStream();
    }

    /**
     * playerView must already exist; this is called only through sizeChangedListener, which
     * setLiveData registers after creating the child.
     */
    public final void adjustLayout(int width, int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        boolean isFullScreen = width == ConfigManager.getInstance().getScreen().getWidth() && height == ConfigManager.getInstance().getScreen().getHeight();
        boolean is34Ratio = 0.75f == (height / (width * 1.0f));
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A 1920x1080 frame is wider than tall, so it gets the 118dp top margin and a height of
        // three quarters of the screen. A 720x1280 frame that is not screen-sized falls through to
        // full height with no margin.
        if (width > height || isFullScreen || is34Ratio) {
            // The layout params are written only when the margin actually changes, so repeated
            // size events do not relayout the child.
            if (layoutParams.topMargin != topMarginPx) {
                layoutParams.topMargin = DensityUtils.dp2px(118.0F);
                layoutParams.height = DensityUtils.getScreenHeight() / 4 * 3;
                playerView.setLayoutParams(layoutParams);
            }
            // The frame listener is told on every size event, but only for a live stream that has
            // no playback.
            if (frameChangeListener != null && liveData != null && !Live.hasPlayback(liveData)) {
                frameChangeListener.onPlayerFrameShow();
            }
        } else {
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.setLayoutParams(layoutParams);
            }
            if (frameChangeListener != null && liveData != null && !Live.hasPlayback(liveData)) {
                frameChangeListener.onPlayerFrameHide();
            }
        }
    }

    public void setPlayerViewFrameChangeListener(PlayerFrameChangeListener listener) {
        frameChangeListener = listener;
    }

    /**
     * This only calls detach on the player view.
     */
    public void resumePlayer() {
        if (playerView != null) {
            playerView.detach();
        }
    }

    public void startReplay() {
        if (playerView == null) {
            return;
        }
        if (liveData == null) {
            playerCallback.onError(-2000, "liveData  is null");
            Logger.warn("NiceLivePlayerView", "start replay liveData  is null");
            return;
        }
        // releaseStream is called only when liveData has no playback; otherwise nothing happens.
        if (!Live.hasPlayback(liveData)) {
            playerView.releaseStream();
        }
    }

    public void showErrorDialog() {
        CommonDialog.builder(getContext()).setCancelable(false).setTitle(
                        getContext().getString(R.string.error_play_url))
                .setCanceledOnTouchOutside(true).setPositiveText(
                        getContext().getString(R.string.retry)).setOnPositiveClickListener(
                        NiceLivePlayerView.this::onRetry).show();
    }

    private void onRetry(View view) {
        // The dialog's positive button lands here and hands the retry to playerCallback.
        playerCallback.onRetry();
    }

    /**
     * A live stream opens only when the child exists, liveData is set and playing is false. Its
     * stream id is liveId as text and its path is playUrl.url.
     */
    public void playStream() {
        if (playerView != null && //保证设置live事，数据不为空
                liveData != null && !playing) {
            String streamId = String.valueOf(liveData.liveId);
            String playPath  = liveData.playUrl.url;
            playerView.openStream(streamId, playPath);
            Logger.info("NiceLivePlayerView", "NiceLivePlayerView play streamId:" + streamId);
        }
    }

    public static boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setLiveData(Live liveData) {
        long start = System.currentTimeMillis();
        Logger.verbose("NiceLivePlayerView", "setLiveData start : " + start);
        this.liveData = liveData;
        // playing is cleared on every call, so playStream can open the new record's stream.
        playing = false;
        if (playerView == null) {
            // The child is created once and is reused on later calls, which only rewire its
            // listeners.
            playerView = new NiceZegoPlayerView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            // Adding the child at index 0 draws it beneath any other children of this layout.
            addView(playerView, 0, params);
        }
        playerView.setOnPreviewListener(previewListener);
        playerView.setOnSizeChangedListener(sizeChangedListener);
        playerView.setOnTouchListener(onTouchListener);
        playerView.setKeepScreenOn(true);
        long end = System.currentTimeMillis();
        Logger.verbose("NiceLivePlayerView", "setLiveData end : " + end);
        Logger.verbose("NiceLivePlayerView", "setLiveData duration : " + (end - start));
    }
}
