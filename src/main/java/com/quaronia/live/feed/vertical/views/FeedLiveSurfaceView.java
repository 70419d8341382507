/*
 * Plays a muted live-stream preview inside a feed item on a SurfaceView. setVideoPath hands the
 * work to WorkerPool, which resolves the stream host through DnsUtil and takes a player from
 * PlayerPool or builds one with PlayerFactory. The player gets listeners and a square crop, is
 * attached to the surface and is prepared asynchronously, and onPrepared then starts it. Surface
 * callbacks attach and detach the player's display, and video size changes set visibleWidth and
 * visibleHeight for onMeasure. destroy marks the view destroyed, recycles or releases the player
 * and uploads timing and traffic stats for the load.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.nicevideo.player.Settings;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.DnsUtil;
import unnamed.PlaybackSource;
import unnamed.LivePreviewView;
import unnamed.PlayerFactory;
import unnamed.OnPreviewListener;
import unnamed.VideoCacheUtils;
import unnamed.PlayerPool;
import unnamed.StatsUploader;
import unnamed.TrafficStatsHelper;
import unnamed.PlayStats;
import unnamed.PlayStatsFactory;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.DensityUtils;
import unnamed.WorkerPool;

public class FeedLiveSurfaceView extends SurfaceView implements LivePreviewView {

    private static final String TAG = "FeedLiveSurfaceView";
    /**
     * Current player, set on a worker thread in setVideoPathInternal and cleared by releasePlayer
     * or stopAndReleasePlayer; the public getters copy it to a local before use for that reason.
     */
    private IMediaPlayer mediaPlayer;
    /**
     * Size chosen in onVideoSizeChanged for onMeasure; while either value is 0 the view measures
     * like a plain SurfaceView.
     */
    private int visibleWidth;
    private int visibleHeight;
    private PlayerPool playerPool;
    private SurfaceHolder surfaceHolder;
    private Uri videoUri;
    private Settings settings;
    /**
     * Set when a load passes the Wi-Fi check; reportStats uploads only while it is true and clears
     * it first, so a later destroy does not upload the same load again.
     */
    private volatile boolean loading;
    /**
     * Set by destroy and cleared by setVideoPath; checked after the player is built so a destroy
     * during setup releases that player instead of preparing it.
     */
    private volatile boolean destroyed;
    /**
     * Start time and traffic baselines for the current load, captured at load start and subtracted
     * in reportStats.
     */
    private long startTime;
    private long startTxBytes;
    private long startRxBytes;
    private OnPreviewListener previewListener;
    /**
     * surfaceCreated only stores the holder, and the player is attached in surfaceChanged. On
     * destroy the display is detached and the holder dropped, so a later setup falls back to
     * reattachDisplay.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            Logger.debug(TAG, "surfaceChanged");
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(surfaceHolder);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void surfaceCreated(SurfaceHolder surfaceHolder) {
            Logger.debug(TAG, "surfaceCreated");
            FeedLiveSurfaceView.this.surfaceHolder = surfaceHolder;
        }

        public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            Logger.debug(TAG, "surfaceDestroyed");
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
            FeedLiveSurfaceView.this.surfaceHolder = null;
        }
    };
    private PlaybackSource resolvedInfo;
    private boolean completed = false;
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        // Forwards the error code, and the extra code as text, to the preview listener.
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            if (previewListener != null) {
                previewListener.onError(what, String.valueOf(extra));
            }
            return false;
        }
    };
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (previewListener != null) {
                previewListener.onCompletion();
            }
        }
    };
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Mutes an IjkMediaPlayer on top of the zero volume set during setup, then starts
            // playback as soon as preparation ends; a start failure is reported, not thrown.
            if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) mediaPlayer).setMute(1);
            }
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.start();
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            }
        }
    };
    private IMediaPlayer.OnInfoListener2 infoListener = new IMediaPlayer.OnInfoListener2() {
        public boolean onInfo2(IMediaPlayer iMediaPlayer, int what, int extra, long param3, long param4) {
            // 3: first video frame rendered
            if (what == 3 && previewListener != null) {
                previewListener.onRenderingStart();
            }
            return false;
        }
    };
    /**
     * Last nonzero video size seen; onVideoSizeChanged skips rescaling when a new report matches
     * it.
     */
    private int videoHeight;
    private int videoWidth;

    /**
     * Each constructor zeroes the stored video size and registers the surface callback through
     * initView.
     */
    public FeedLiveSurfaceView(Context context) {
        super(context);
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.initView(context);
    }

    public FeedLiveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.initView(context);
    }

    public FeedLiveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.initView(context);
    }

    private void initView(Context context) {
        this.settings = new Settings(context.getApplicationContext());
        this.playerPool = PlayerPool.Holder.getInstance();
        this.surfaceHolder = this.getHolder();
        // The callback is registered before any surface exists, so surfaceCreated can fill
        // surfaceHolder.
        this.surfaceHolder.addCallback(this.surfaceCallback);
        // Above API 18 the surface goes in the media overlay layer, drawn above other SurfaceViews
        // in the window but still behind the window itself.
        if (Build.VERSION.SDK_INT > 18) {
            this.setZOrderMediaOverlay(true);
        }

    }

    @Override
    public void setVideoPath(String path) {
        // Cleared before the worker task runs so a view reused after destroy can load again; DNS
        // and player setup then run off the UI thread.
        this.destroyed = false;
        WorkerPool.execute(() -> {
            this.openVideo(path);
        });
    }

    private void openVideo(String path) {
        try {
            this.videoUri = Uri.parse(path);
            DnsUtil.getInstance();
            // An exception from parsing the path or resolving the host skips setVideoPathInternal
            // entirely, leaving only a stack trace.
            this.resolvedInfo = DnsUtil.resolve(this.videoUri.getHost(), DnsUtil.DnsSource.LIVE);
            this.setVideoPathInternal(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @WorkerThread
    private void setVideoPathInternal(final String path) {
        Logger.error(TAG, "[start loading] setVideoPath path:" + path);
        try {
            // Loads only on Wi-Fi: without it the method returns before notifying the listener,
            // setting loading or touching the current player.
            if (!NetworkUtils.isWifiConnected(NiceApplication.getApplication())) {
                Logger.error(TAG, " no live in feed without wifi. path = " + path);
                return;
            }
            // The listener's start callback is posted to the UI thread while setup continues here.
            WorkerPool.runOnUiThread(() -> {
                this.notifyPreviewStart();
            });
            this.loading = true;
            this.startTime = System.currentTimeMillis();
            // The traffic baseline is taken on another worker task, so it may be read slightly
            // after startTime.
            WorkerPool.execute(() -> {
                this.recordStartStats();
            });

            try {
                // Hands any previous player back to the pool or releases it; this also nulls
                // mediaPlayer, so the block below normally builds a new player.
                this.releasePlayer();
                if (this.mediaPlayer == null) {
                    File cacheDir;
                    if (this.playerPool != null) {
                        // A pooled player gets a cache directory, and the factory is the fallback
                        // when there is no pool or it returns null.
                        this.mediaPlayer = PlayerPool.obtainPlayer();
                        if (this.mediaPlayer != null && this.mediaPlayer instanceof IjkMediaPlayer) {
                            cacheDir = VideoCacheUtils.getCacheDir(this.getContext());

                            ((IjkMediaPlayer) this.mediaPlayer).enableCache(0, cacheDir.getAbsolutePath());
                        }
                    }

                    if (this.mediaPlayer == null) {
                        this.mediaPlayer = PlayerFactory.create(this.settings, this.videoUri, false);
                    }

                    // The ffmpeg crop keeps a vertically centred square as wide as the input: a
                    // 720x1280 input gives 720x720 starting at y = (1280 - 720) / 2 = 280.
                    if ((this.mediaPlayer instanceof IjkMediaPlayer)) {
                        ((IjkMediaPlayer) this.mediaPlayer).setVideoFilter("crop=in_w:in_w:0:(in_h-in_w)/2");
                    }
                    // Zero volume keeps the feed preview silent.
                    this.mediaPlayer.setVolume(0.0F, 0.0F);
                    if (this.preparedListener != null) {
                        this.mediaPlayer.setOnPreparedListener(this.preparedListener);
                    }

                    if (this.completionListener != null) {
                        this.mediaPlayer.setOnCompletionListener(this.completionListener);
                    }

                    if (this.errorListener != null) {
                        this.mediaPlayer.setOnErrorListener(this.errorListener);
                    }

                    if (this.infoListener != null) {
                        this.mediaPlayer.setOnInfoListener2(this.infoListener);
                    }

                    this.mediaPlayer.setScreenOnWhilePlaying(true);
                    // Size reports feed onVideoSizeChanged, which resizes the view.
                    this.mediaPlayer.setOnVideoSizeChangedListener((iMediaPlayer, width, height, sarNum, sarDen) -> {
                        this.onVideoSizeChanged(iMediaPlayer, width, height, sarNum, sarDen);
                    });

                    try {
                        // With no holder yet, attaching the display is deferred to reattachDisplay
                        // on a worker; an attach failure goes to the listener as error -1.
                        if (this.surfaceHolder != null) {
                            this.mediaPlayer.setDisplay(this.surfaceHolder);
                        } else {
                            WorkerPool.execute(() -> {
                                this.reattachDisplay();
                            });
                        }
                    } catch (Exception e) {
                        Logger.warn(TAG, "openVideo error", e);
                        if (this.previewListener != null) {
                            this.previewListener.onError(-1, e.getMessage());
                        }
                    }
                }

                // destroy may have run while the player was being built; the new player is then
                // released and prepare is skipped.
                if (this.destroyed) {
                    this.releasePlayer();
                    return;
                }

                if (this.videoUri != null) {
                    this.completed = false;

                    // Preparation runs as its own worker task, and onPrepared then starts
                    // playback.
                    WorkerPool.execute(() -> {
                        this.prepare();
                    });
                }
            } catch (final Throwable e) {
                e.printStackTrace();
                WorkerPool.runOnUiThread(() -> {
                    this.notifyError(e);
                });
            }

            // Reports a marker exception carrying the path for each load that gets through setup,
            // whether or not the player setup failed.
            CrashReporter.report(new Exception("Feed_Live_Play, path=" + path));
            Logger.error(TAG, "setVideoPath path:" + path);
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }

    }

    /**
     * Swallows listener exceptions so a failing callback does not break the posted task.
     */
    private void notifyPreviewStart() {
        try {
            if (this.previewListener != null) {
                this.previewListener.onPreviewStart();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports failures as code -1 with the throwable's message, which may be null.
     */
    private void notifyError(final Throwable error) {
        if (this.previewListener != null) {
            this.previewListener.onError(-1, error.getMessage());
        }

    }

    private void recordStartStats() {
        this.startTxBytes = TrafficStatsHelper.getTotalTxBytes();
        this.startRxBytes = TrafficStatsHelper.getTotalRxBytes();
    }

    /**
     * Rescales only when the player's getters report a nonzero size that differs from the last one
     * and a surface holder exists; the size arguments themselves are not used.
     */
    private void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        int newWidth = iMediaPlayer.getVideoWidth();
        int newHeight = iMediaPlayer.getVideoHeight();
        if (newWidth != 0 && newHeight != 0) {
            if (this.videoWidth != newWidth || this.videoHeight != newHeight) {
                this.videoWidth = newWidth;
                this.videoHeight = newHeight;
                if (iMediaPlayer != null && newWidth > 0 && newHeight > 0) {

                    try {
                        if (this.surfaceHolder != null) {
                            int displayAreaW = DensityUtils.getScreenWidth();
                            int displayAreaH = DensityUtils.getScreenHeight();
                            int visibleVideoW = this.visibleWidth;
                            int visibleVideoH = this.visibleHeight;
                            // Portrait (orientation 1) scales the shorter video side to the screen
                            // width. On a 1080-wide screen, 1280x720 video gives 1920 wide by 1080
                            // high, and 720x1280 gives 1080 by 1920, so the view can exceed the
                            // screen.
                            if (this.getResources().getConfiguration().orientation == 1) {
                                if (newWidth > newHeight) {
                                    visibleVideoH = displayAreaW;
                                    visibleVideoW = (int)((float)displayAreaW / ((float)newHeight * 1.0F) * (float)newWidth);
                                } else {
                                    visibleVideoW = displayAreaW;
                                    visibleVideoH = (int)((float)displayAreaW / ((float)newWidth * 1.0F) * (float)newHeight);
                                }
                            } else if (this.getResources().getConfiguration().orientation == 2) {
                                if (newHeight * displayAreaW > newWidth * displayAreaH) {
                                    visibleVideoH = displayAreaH;
                                    visibleVideoW = displayAreaH * newWidth / newHeight;
                                } else {
                                    visibleVideoW = displayAreaW;
                                    visibleVideoH = displayAreaW * newHeight / newWidth;
                                }
                            }

                            Logger.info(TAG, "[scaleVideoView] videoWidth = " + newWidth + ";\tvideoHeight = " + newHeight);
                            Logger.info(TAG, "[scaleVideoView] visibleWidth = " + visibleVideoW + ";\tvisibleHeight = " + visibleVideoH);
                            this.visibleWidth = visibleVideoW;
                            this.visibleHeight = visibleVideoH;
                            // The new size takes effect through onMeasure on the next layout pass.
                            this.requestLayout();
                        }
                    } catch (Exception e) {
                        CrashReporter.report(e);
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Takes the holder from getHolder instead of waiting for surfaceCreated and attaches the
     * player on a further worker task; failures there, including a cleared player, only print a
     * stack trace.
     */
    private void reattachDisplay() {
        this.surfaceHolder = this.getHolder();
        WorkerPool.execute(new Runnable() {
            public final void run() {
                try {
                    if (surfaceHolder != null) {
                        FeedLiveSurfaceView.this.mediaPlayer.setDisplay(surfaceHolder);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Runs after setup on a worker: it passes the pre-resolved IP and its timeout to the player,
     * sets the source and starts async preparation, after which onPrepared or errorListener
     * follows. Failures go to the listener as error -1.
     */
    private void prepare() {
        try {
            this.mediaPlayer.setResolvedIP(this.resolvedInfo != null && !TextUtils.isEmpty(this.resolvedInfo.ip) ? this.resolvedInfo.ip : "0.0.0.0");
            this.mediaPlayer.setResolvedIPTimeOutMs(2000000L);
            this.mediaPlayer.setDataSource(this.getContext(), this.videoUri);
            this.mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            e.printStackTrace();
            WorkerPool.runOnUiThread(() -> {
                this.notifyError(e);
            });
        }

    }

    /**
     * Both release methods are synchronized and null the field before handing the player off, so a
     * second call finds nothing to release. With a pool the player is recycled instead of being
     * reset and released here.
     */
    private synchronized void releasePlayer() {
        try {
            if (this.mediaPlayer != null) {
                final IMediaPlayer player = this.mediaPlayer;
                this.mediaPlayer = null;
                if (this.playerPool != null) {
                    PlayerPool.recyclePlayer(player);
                } else {
                    player.reset();
                    player.release();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Differs from releasePlayer only by stopping an unpooled player before the reset.
     */
    private synchronized void stopAndReleasePlayer() {
        try {
            if (this.mediaPlayer != null) {
                final IMediaPlayer player = this.mediaPlayer;
                this.mediaPlayer = null;
                if (this.playerPool != null) {
                    PlayerPool.recyclePlayer(player);
                } else {
                    player.stop();
                    player.reset();
                    player.release();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void setLooping(boolean looping) {
        IMediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.setLooping(looping);
        }

    }

    /**
     * Returns -1 when there is no player, and getProgress does the same.
     */
    public long getDuration() {
        IMediaPlayer player = this.mediaPlayer;
        return player == null ? -1L : player.getDuration();
    }

    public long getProgress() {
        IMediaPlayer player = this.mediaPlayer;
        return player == null ? -1L : player.getCurrentPosition();
    }

    @Override
    public void setOnPreviewListener(OnPreviewListener listener) {
        this.previewListener = listener;
    }

    /**
     * Sets destroyed first so a setup still running on a worker releases its player; the stats
     * upload runs on a worker after the player is gone.
     */
    @Override
    public final void destroy() {
        Logger.error(TAG, "destroy");
        this.destroyed = true;

        try {
            this.stopAndReleasePlayer();
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }

        WorkerPool.execute(() -> {
            this.reportStats();
        });
    }

    /**
     * Builds one record from the time since startTime and the received and sent bytes since the
     * baseline, zeroes the baseline, then uploads it; a failure such as a missing current user is
     * reported.
     */
    private void reportStats() {
        try {
            if (this.loading) {
                this.loading = false;
                PlayStats report = PlayStatsFactory.create(Me.getCurrentUser().uid, this.startTime, TrafficStatsHelper.getNetType(), TrafficStatsHelper.getTotalRxBytes() - this.startRxBytes, TrafficStatsHelper.getTotalTxBytes() - this.startTxBytes, "FeedLivePreview");
                this.startTime = 0L;
                this.startTxBytes = 0L;
                this.startRxBytes = 0L;
                StatsUploader.upload(report);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }

    }

    /**
     * Once both visible dimensions are set, they are used as-is and the parent's measure specs are
     * ignored, so the view may be larger than its container.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (visibleWidth != 0 && visibleHeight != 0) {
            this.setMeasuredDimension(visibleWidth, visibleHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
