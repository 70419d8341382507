/*
 * Plays a muted, square-cropped live preview inside a TextureView and reports its lifecycle to a
 * PreviewListener. setVideoPath hands the work to a worker thread, which parses the URI, resolves
 * its host through DnsUtil and runs setVideoPathInternal. That method stops unless Wi-Fi is
 * connected, records start times, swaps in a fresh player with listeners and a Surface, and queues
 * setDataSource and prepareAsync on the UI thread. The prepared listener starts playback, video
 * size changes go to scaleVideoView, and onMeasure applies the size it computes. destroy releases
 * the player and Surface, then reports play statistics once per start.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.video.views.ScalableTextureView;
import com.quaronia.nicevideo.player.Settings;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.CacheDirs;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import unnamed.DnsUtil;
import unnamed.ElapsedTime;
import unnamed.Logger;
import unnamed.MediaPlayerCreator;
import unnamed.NetworkUtils;
import unnamed.PlayStats;
import unnamed.PlayStatsFactory;
import unnamed.PlaybackSource;
import unnamed.PlayerFactory;
import unnamed.PreviewListener;
import unnamed.PreviewView;
import unnamed.StatsReporter;
import unnamed.WorkerPool;

public class FeedLiveTextureView extends ScalableTextureView implements TextureView.SurfaceTextureListener, PreviewView {
    /**
     * Read and written from both the UI thread and worker threads; releasePlayer and releaseAll
     * null it before giving the player back, which is why the getters copy it into a local before
     * use.
     */
    IMediaPlayer mediaPlayer;
    /**
     * Wraps the current SurfaceTexture. onSurfaceTextureAvailable replaces it and releases the old
     * one, setVideoPathInternal creates it lazily when missing, and releaseAll releases it and
     * clears it.
     */
    Surface surface;
    Uri videoUri;
    PlaybackSource ipInfo;
    /**
     * Wall-clock start, set in setVideoPathInternal; the realtime and thread-time fields below are
     * captured in a separate worker task, and destroy reports each as a difference from now.
     */
    long startTime;
    long startThreadTime;
    long startRealtime;
    /**
     * Volatile because a worker sets it in setVideoPathInternal while destroy's nested task reads
     * and clears it; it makes sure stats are reported at most once per start.
     */
    volatile boolean started;
    /**
     * Size computed by scaleVideoView; while both values are nonzero, onMeasure uses them instead
     * of the parent's measurement.
     */
    private int measuredWidth;
    private int measuredHeight;
    private Settings settings;
    private PlayerFactory playerFactory;
    private SurfaceTexture surfaceTexture;
    private boolean frameUpdated = false;
    private PreviewListener previewListener;
    /**
     * Forwards the error code, with extra turned into a String. Returning false marks the error as
     * not handled here.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            if (previewListener != null) {
                previewListener.onError(what, String.valueOf(extra));
            }
            return false;
        }
    };
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (previewListener != null) {
                previewListener.onCompletion();
            }
        }
    };
    /**
     * Mute and start sit in separate try blocks, so a failing setMute still lets playback start.
     * Each Throwable is only logged and reported.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                try {
                    ((IjkMediaPlayer) mediaPlayer).setMute(1);
                } catch (Throwable t) {
                    t.printStackTrace();
                    CrashReporter.report(t);
                }
            }

            if (mediaPlayer != null) {
                try {
                    mediaPlayer.start();
                } catch (Throwable t) {
                    t.printStackTrace();
                    CrashReporter.report(t);
                }
            }
        }
    };

    private IMediaPlayer.OnInfoListener2 infoListener = new IMediaPlayer.OnInfoListener2() {
        @Override
        public boolean onInfo2(IMediaPlayer iMediaPlayer, int what, int i1, long extra1, long extra2) {
            // Only info code 3 is forwarded, as onRenderingStart; all other codes are ignored, and
            // false is returned in every case.
            if(what == 3 && previewListener != null){
                previewListener.onRenderingStart();
            }
            return false;
        }
    };

    public FeedLiveTextureView(Context context) {
        super(context);
        initView(context);
    }

    public FeedLiveTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedLiveTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. It registers this view as its own SurfaceTextureListener
     * and caches the factory singleton; whether playerFactory is non-null later decides between
     * recycling a player and resetting and releasing it.
     */
    private void initView(Context context) {
        settings = new Settings(context.getApplicationContext());
        setScaleType(ScaleType.CENTER_CROP);
        super.setSurfaceTextureListener(this);
        playerFactory = PlayerFactory.Holder.getInstance();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            Logger.verbose("FeedLiveTextureView", "onSurfaceTextureAvailable," + width + "," + height);
            if (mediaPlayer != null) {
                if (this.surface != null) {
                    this.surface.release();
                }
                surfaceTexture = surface;
                this.surface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(this.surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger.verbose("FeedLiveTextureView", "onSurfaceTextureSizeChanged," + width + "," + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.verbose("FeedLiveTextureView", "onSurfaceTextureDestroyed " + (surfaceTexture == null));
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (!frameUpdated) {
            frameUpdated = true;
        }
    }

    /**
     * Returns at once; parsing, DNS resolution and loading run on a worker. An exception in any of
     * these steps is only printed, so the listener receives no callback for it.
     */
    @Override
    public void setVideoPath(String path) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    videoUri = Uri.parse(path);
                    DnsUtil.getInstance();
                    ipInfo = DnsUtil.resolve(videoUri.getHost(), DnsUtil.DnsSource.DEFAULT);
                    setVideoPathInternal(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run off the UI thread. It returns before onStart and before started is set when Wi-Fi
     * is off, so destroy then reports no statistics. After that check, failures go to
     * previewListener.onError with code -1.
     */
    @WorkerThread
    private void setVideoPathInternal(final String path) {
        Logger.info("FeedLiveTextureView", "[start loading] setVideoPath path:" + path);
        try {
            if (!NetworkUtils.isWifiConnected(NiceApplication.getApplication())) {
                Logger.info("FeedLiveTextureView", " no live in feed without wifi. path = " + path);
                return;
            }

            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (previewListener != null) {
                            previewListener.onStart();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });

            // Set before the player is built, so a load that later fails still counts as a started
            // session.
            started = true;
            startTime = System.currentTimeMillis();

            // Captured in a separate worker task, so these two values are taken slightly after
            // startTime.
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    startRealtime = ElapsedTime.realtime();
                    startThreadTime = ElapsedTime.threadTime();
                }
            });

            try {
                // Clears mediaPlayer under the lock, so the block below always builds a new player
                // unless another thread has set one in the meantime.
                releasePlayer();
                if (mediaPlayer == null) {
                    if (playerFactory != null) {
                        // A factory-supplied Ijk player gets caching turned on, using the app's
                        // video cache directory.
                        mediaPlayer = PlayerFactory.obtainPlayer();
                        if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                            ((IjkMediaPlayer) mediaPlayer).enableCache(0, CacheDirs.getVideoCacheDir(getContext()).getAbsolutePath());
                        }
                    }
                    // Falls back to MediaPlayerCreator when there is no factory or the factory
                    // returned no player.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayerCreator.create(settings, videoUri, false);
                    }
                    // FFmpeg crop filter that keeps a centered square as wide as the input: for a
                    // 720x1280 frame it takes 720x720 starting at y = (1280-720)/2 = 280.
                    if(mediaPlayer instanceof IjkMediaPlayer) {
                        ((IjkMediaPlayer) mediaPlayer).setVideoFilter("crop=in_w:in_w:0:(in_h-in_w)/2");
                    }
                    // Silences output on every player type; the Ijk-only setMute in onPrepared
                    // comes on top of this.
                    mediaPlayer.setVolume(0.0f, 0.0f);
                    if (preparedListener != null) {
                        mediaPlayer.setOnPreparedListener(preparedListener);
                    }
                    if (completionListener != null) {
                        mediaPlayer.setOnCompletionListener(completionListener);
                    }
                    if (errorListener != null) {
                        mediaPlayer.setOnErrorListener(errorListener);
                    }
                    if (infoListener != null) {
                        mediaPlayer.setOnInfoListener2(infoListener);
                    }

                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.setOnVideoSizeChangedListener(this::scaleVideoView);
                    try {
                        // Reuses an existing Surface. Otherwise it reads the SurfaceTexture on the
                        // UI thread, then creates and attaches the Surface on a worker. If the
                        // texture does not exist yet, nothing is attached here, and
                        // onSurfaceTextureAvailable attaches it later because mediaPlayer is set.
                        if (surface != null) {
                            mediaPlayer.setSurface(surface);
                        } else {
                            WorkerPool.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final SurfaceTexture surfaceTexture = getSurfaceTexture();
                                    WorkerPool.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (surfaceTexture != null && mediaPlayer != null) {
                                                    surface = new Surface(surfaceTexture);
                                                    Logger.debug("FeedLiveTextureView", " surface = " + surface);
                                                    mediaPlayer.setSurface(surface);
                                                }
                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    } catch (Exception e) {
                        Logger.error("FeedLiveTextureView", "openVideo error", e);
                        if (previewListener != null) {
                            previewListener.onError(-1, e.getMessage());
                        }
                    }
                }

                // Data source and prepare run on the UI thread after the player is configured;
                // onPrepared then starts playback. If ipInfo is null, the call below throws, and
                // that is reported through onError with -1.
                if (videoUri != null) {
                    frameUpdated = false;
                    WorkerPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mediaPlayer.setResolvedIP(!TextUtils.isEmpty(ipInfo.ip) ? ipInfo.ip : "0.0.0.0");
                                mediaPlayer.setResolvedIPTimeOutMs(2000 * 1000);
                                mediaPlayer.setDataSource(getContext(), videoUri);
                                mediaPlayer.prepareAsync();
                            } catch (Throwable e) {
                                e.printStackTrace();
                                if (previewListener != null) {
                                    previewListener.onError(-1, e.getMessage());
                                }
                            }
                        }
                    });
                }


            } catch (final Throwable throwable) {
                // Any failure while building or configuring the player is sent to the listener on
                // the UI thread.
                throwable.printStackTrace();
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (previewListener != null) {
                            previewListener.onError(-1, throwable.getMessage());
                        }
                    }
                });
            }
            // Runs once setup has gone past the Wi-Fi check: a marker exception carrying the path
            // is sent to CrashReporter.
            CrashReporter.report(new Exception("Feed_Live_Play, path=" + path));
            Logger.info("FeedLiveTextureView", "setVideoPath path:" + path);
        } catch (Throwable t) {
            t.printStackTrace();
            CrashReporter.report(t);
        }
    }

    /**
     * Last video size handled by scaleVideoView; a callback that repeats this size returns early.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    /**
     * Uses the player's reported size, not the callback arguments. In portrait the video is scaled
     * until its shorter side matches the screen width: on a 1080-wide screen, 1280x720 becomes
     * 1920x1080 and 720x1280 becomes 1080x1920. In landscape it fits inside the screen: on
     * 1920x1080, 640x480 gives 1920*480 > 1080*640, so height is 1080 and width is
     * ceil(1080*640/480) = 1440.
     */
    private void scaleVideoView(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        if (this.videoWidth == videoWidth && this.videoHeight == videoHeight) {
            return;
        }

        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        if (mp != null && videoWidth > 0 && videoHeight > 0) {
            try {
                // Without a Surface nothing is measured, yet the size has already been recorded
                // above, so a later callback with the same size returns early. Orientations other
                // than portrait and landscape leave the measured size unchanged.
                if (surface != null) {
                    int containerWidth = DensityUtils.getScreenWidth();
                    int containerHeight = DensityUtils.getScreenHeight();

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (videoWidth > videoHeight) {
                            measuredHeight = containerWidth;
                            measuredWidth = (int) (((float) containerWidth / ((float) videoHeight * 1.0f)) * videoWidth);
                        } else {
                            measuredWidth = containerWidth;
                            measuredHeight = (int) (((float) containerWidth / ((float) videoWidth * 1.0f)) * videoHeight);
                        }
                    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (containerWidth * videoHeight > containerHeight * videoWidth) {
                            measuredHeight = containerHeight;
                            measuredWidth = (int) Math.ceil((float) (measuredHeight * videoWidth) / (videoHeight * 1.0f));
                        } else {
                            measuredWidth = containerWidth;
                            measuredHeight = (int) Math.ceil((float) (measuredWidth * videoHeight) / (videoWidth * 1.0f));
                        }

                    }

                    Logger.debug("FeedLiveTextureView", "[scaleVideoView] videoWidth = " + videoWidth + ";\t" + "videoHeight = " + videoHeight);
                    Logger.debug("FeedLiveTextureView", "[scaleVideoView] visibleWidth = " + measuredWidth + ";\t" + "visibleHeight = " + measuredHeight);

                    // Triggers onMeasure, which applies measuredWidth and measuredHeight.
                    requestLayout();
                }
            } catch (Exception e) {
                CrashReporter.report(e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Shares the lock with releaseAll. It clears the field before handing the player off, so later
     * readers see null. Unlike releaseAll, it skips stop and keeps the Surface so the next player
     * can reuse it.
     */
    @WorkerThread
    private synchronized void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                IMediaPlayer player = mediaPlayer;
                mediaPlayer = null;
                if (playerFactory != null) {
                    PlayerFactory.recyclePlayer(player);
                } else {
                    player.reset();
                    player.release();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Like releasePlayer, but it also stops a non-factory player and releases the Surface. The
     * SurfaceTexture itself is released when onSurfaceTextureDestroyed returns true.
     */
    public final synchronized void releaseAll() {
        try {
            if (mediaPlayer != null) {
                IMediaPlayer player = mediaPlayer;
                mediaPlayer = null;
                if (playerFactory != null) {
                    PlayerFactory.recyclePlayer(player);
                } else {
                    player.stop();
                    player.reset();
                    player.release();
                }
            }
            // Only drops the reference; the texture itself is left alone here.
            if (surfaceTexture != null) {
                surfaceTexture = null;
            }

            if (surface != null) {
                surface.release();
                surface = null;
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setLooping(boolean looping) {
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /**
     * Returns -1 when no player is attached, for example after release; getProgress follows the
     * same rule.
     */
    public long getDuration() {
        IMediaPlayer player = mediaPlayer;
        if (player == null) {
            return -1;
        }

        return player.getDuration();
    }

    public long getProgress() {
        IMediaPlayer player = mediaPlayer;
        if (player == null) {
            return -1;
        }

        return player.getCurrentPosition();
    }

    @Override
    public void setOnPreviewListener(PreviewListener videoPreviewListener) {
        previewListener = videoPreviewListener;
    }

    @Override
    public final void destroy() {
        Logger.info("FeedLiveTextureView", "destroy");
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    releaseAll();
                } catch (Throwable t) {
                    t.printStackTrace();
                    CrashReporter.report(t);
                }
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (started) {
                                started = false;

                                // Records the wall-clock span from startTime plus thread-time and
                                // realtime differences against the values captured at load.
                                PlayStats statistics = PlayStatsFactory.create(Me.getCurrentUser().uid,
                                        startTime,
                                        ElapsedTime.currentTime(),
                                        ElapsedTime.threadTime() - startThreadTime,
                                        ElapsedTime.realtime() - startRealtime,
                                        "FeedLivePreview");
                                startTime = 0;
                                startRealtime = 0;
                                startThreadTime = 0;
                                StatsReporter.report(statistics);
                            }
                        } catch (Exception e) {
                            CrashReporter.report(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both values must be nonzero to override; until scaleVideoView has run, the superclass
        // measures as usual.
        if (measuredWidth != 0 && measuredHeight != 0) {
            this.setMeasuredDimension(measuredWidth, measuredHeight);

            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
