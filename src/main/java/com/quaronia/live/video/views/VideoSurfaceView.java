/*
 * A SurfaceView that plays video through an IMediaPlayer, which it builds on a worker thread and
 * binds to its own surface. setVideoPath chooses whether caching is enabled and calls openVideo.
 * openVideo releases the old player and obtains a new one from the pool or VideoUrlHelper, then
 * attaches the stored listeners and holder. It then resolves the host and queues setDataSource and
 * prepareAsync. The surface callback keeps surfaceHolder and the player's display in step with the
 * surface lifecycle. releaseCount acts as a generation counter: release() bumps it, and an open
 * started under an older value stops or frees what it built.
 */
package com.quaronia.live.video.views;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.live.event.OtherVideoPlayEvent;
import com.quaronia.nicevideo.player.Settings;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.CacheDirHelper;
import unnamed.CrashReporter;
import unnamed.DnsUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.MediaPlayerPoolHelper;
import unnamed.PlaybackSource;
import unnamed.PreviewListener;
import unnamed.WorkerPool;
import unnamed.VideoPlayer;
import unnamed.VideoUrlHelper;

public class VideoSurfaceView extends SurfaceView implements VideoPlayer {

    /**
     * When non-null, releasePlayer hands players to MediaPlayerPoolHelper.recycle instead of
     * calling release on them.
     */
    private MediaPlayerPoolHelper mediaPlayerPool;

    /**
     * Current player, written by worker threads in openVideo and cleared by releasePlayer; it is
     * null while no video is open, which the playback methods check before use.
     */
    protected IMediaPlayer mediaPlayer;
    protected Settings settings;

    /**
     * The listener fields are only stored by the setters; openVideo applies the non-null ones when
     * it builds a new player, so they must be set before setVideoPath to reach that player.
     */
    private IMediaPlayer.OnPreparedListener     onPreparedListener;

    private IMediaPlayer.OnBufferingUpdateListener  onBufferingUpdateListener;

    private IMediaPlayer.OnCompletionListener       onCompletionListener;

    private IMediaPlayer.OnErrorListener            onErrorListener;

    private IMediaPlayer.OnInfoListener             onInfoListener;

    private IMediaPlayer.OnSeekCompleteListener     onSeekCompleteListener;

    private IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;

    private VideoTextureView.FirstFrameListener firstFrameListener;

    private SurfaceHolder surfaceHolder;


    /**
     * Keeps the player's display bound to the live surface: a change reattaches it, and
     * destruction detaches it and drops the holder so openVideo fetches a fresh one.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
        {
            Logger.debug("VideoSurfaceView", "surfaceChanged");
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(surfaceHolder);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        @Override
        public final void surfaceCreated(SurfaceHolder holder)
        {
            Logger.debug("VideoSurfaceView", "surfaceCreated");
            VideoSurfaceView.this.surfaceHolder = holder;
        }
        @Override
        public final void surfaceDestroyed(SurfaceHolder holder)
        {
            Logger.debug("VideoSurfaceView", "surfaceDestroyed");
            if (mediaPlayer != null) {
                // Detaching first keeps the player from rendering into a surface that is being
                // destroyed.
                mediaPlayer.setDisplay(null);
            }
            VideoSurfaceView.this.surfaceHolder = null;
        }
    };


    /**
     * Set on the caller's thread before the worker starts; the queued prepare step reads this
     * field when it runs, so a later openVideo call can change which URI it gets.
     */
    Uri videoUri;

    boolean preparing = false;

    /**
     * True from releasePlayer until the next queued prepare step starts; during that time
     * getDuration and getProgress return -1.
     */
    volatile boolean released = false;

    /**
     * Bumped by release(); an open task compares it with the value it captured at start to know
     * whether it has been cancelled.
     */
    private volatile int releaseCount = 0;

    /**
     * Width-to-height ratio for onMeasure; zero or below, as with the default -1, leaves measuring
     * to SurfaceView.
     */
    private float sharpRatio = -1;
    private boolean mute;

    public VideoSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setUsingMediaCodecFlag(boolean usingMediaCodec) {
        useMediaCodec = usingMediaCodec;
    }

    /**
     * Passed only to VideoUrlHelper.createPlayer, so it has no effect on a player taken from the
     * pool and is read only when a new player is built.
     */
    private boolean useMediaCodec = false;

    private void init(Context context) {
        settings = new Settings(context.getApplicationContext());
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setZOrderMediaOverlay(true);
        }
    }

    public void setSharpRatio(float sharpRatio) {
        this.sharpRatio = sharpRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the width from the spec and forces the height to that width divided by sharpRatio:
        // a 1080 px width with ratio 1.5 gives 720 px. The height is passed down as an EXACTLY
        // spec and then set as the measured size.
        if (sharpRatio > 0) {
            int height = View.MeasureSpec.getSize(widthMeasureSpec);
            int width = Math.round(height / sharpRatio);
            int sizeSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, sizeSpec);
            setMeasuredDimension(height, width);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only suppresses the OtherVideoPlayEvent posted when a video opens; it does not change the
     * player's volume.
     */
    public void setIsMute(boolean mute) {
        this.mute = mute;
    }
    /**
     * On the caller's thread this only parses the path and schedules work. The player is set up in
     * the WorkerPool task below and prepared in a second queued task, so nothing has been prepared
     * when this returns. generation snapshots releaseCount, so a release() in between cancels the
     * open.
     */
    private void openVideo(final String path, final boolean release, final boolean cache) {
        try {
            videoUri = Uri.parse(path);
            final int generation = releaseCount;
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A release() after scheduling bumped releaseCount, so this open is stale
                        // and must not create a player.
                        if (generation != releaseCount) {
                            return;
                        }
                        // Frees the previous video's player so that a new one, with the current
                        // listeners and cache setting, is created below.
                        if (release) {
                            releasePlayer();
                        }
                        if (mediaPlayer == null) {
                            if (mediaPlayerPool != null) {
                                // The pool is reached through its static obtain; the instance
                                // field only decides whether the pool is tried at all.
                                mediaPlayer = MediaPlayerPoolHelper.obtain();
                                IjkMediaPlayer mIjkMediaPlayer = null;
                                // Only an IjkMediaPlayer from the pool gets its cache configured
                                // here; a player from createPlayer receives the cache flag as an
                                // argument instead.
                                if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                                    mIjkMediaPlayer = (IjkMediaPlayer) mediaPlayer;
                                    // The first enableCache argument is 1 when caching was
                                    // requested and 0 otherwise; both cases use the app's cache
                                    // directory.
                                    if (cache) {
                                        mIjkMediaPlayer.enableCache(1, CacheDirHelper.getCacheDir(getContext()).getAbsolutePath());
                                    } else {
                                        mIjkMediaPlayer.enableCache(0, CacheDirHelper.getCacheDir(getContext()).getAbsolutePath());
                                    }
                                }
                            }
                            // Also reached when obtain returned null, so a fresh player is built
                            // from the configured player type.
                            if (mediaPlayer == null) {
                                mediaPlayer = VideoUrlHelper.createPlayer(settings.getPlayer(), cache, settings, getContext(), useMediaCodec);
                            }
                            IMediaPlayer.OnPreparedListener listener = onPreparedListener;
                            if (listener != null) {
                                mediaPlayer.setOnPreparedListener(listener);
                            }
                            IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = onBufferingUpdateListener;
                            if (bufferingUpdateListener != null) {
                                mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
                            }
                            IMediaPlayer.OnCompletionListener completionListener = onCompletionListener;
                            if (completionListener != null) {
                                mediaPlayer.setOnCompletionListener(completionListener);
                            }
                            IMediaPlayer.OnErrorListener errorListener = onErrorListener;
                            if (errorListener != null) {
                                mediaPlayer.setOnErrorListener(errorListener);
                            }
                            IMediaPlayer.OnInfoListener infoListener = onInfoListener;
                            if (infoListener != null) {
                                mediaPlayer.setOnInfoListener(infoListener);
                            }
                            IMediaPlayer.OnSeekCompleteListener seekCompleteListener = onSeekCompleteListener;
                            if (seekCompleteListener != null) {
                                mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
                            }
                            IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = onVideoSizeChangedListener;
                            if (videoSizeChangedListener != null) {
                                mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
                            }
                            // A holder dropped by surfaceDestroyed is fetched again from the view;
                            // display errors are only printed, so setup continues without a
                            // display.
                            try {
                                if (surfaceHolder != null) {
                                    mediaPlayer.setDisplay(surfaceHolder);
                                } else {
                                    surfaceHolder = getHolder();
                                    if (surfaceHolder != null) {
                                        mediaPlayer.setDisplay(surfaceHolder);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                         }
                        // release() may have run while the player was being built; the new player
                        // is freed here so it does not outlive that release.
                        if (generation != releaseCount) {
                            releasePlayer();
                            return;
                        }

                        if (videoUri != null) {
                            final PlaybackSource source;
                            if (videoUri.getHost() == null) {
                                source = null;
                            } else {
                                DnsUtil.getInstance();
                                // The host lookup runs on this worker thread; only its result is
                                // handed to the queued prepare step.
                                source = DnsUtil.getRecord(
                                            videoUri.getHost(), DnsUtil.DnsSource.DEFAULT);
                            }
                            // The data source and prepareAsync run in a separate queued task that
                            // reads the player field again when it runs; if a release has cleared
                            // it by then, the exception is caught and printed.
                            WorkerPool.runInQueue(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Falls back to 0.0.0.0 when no address was resolved for the host.
                                        String ip = "0.0.0.0";
                                        if (source != null && !TextUtils.isEmpty(source.ip)) {
                                            ip = source.ip;
                                        }
                                        mediaPlayer.setResolvedIP(ip);
                                        // Clearing released here re-enables getDuration and
                                        // getProgress for the new player before preparation
                                        // starts.
                                        preparing = false;
                                        released = false;
                                        mediaPlayer.setResolvedIPTimeOutMs(2000000l);
                                        mediaPlayer.setDataSource(getContext(), videoUri);
                                        mediaPlayer.prepareAsync();
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                }
                            });
                        }
                        // Posted once the prepare step has been queued, not when playback starts,
                        // and skipped entirely when muted.
                        if (!mute) {
                            EventBus.getDefault().post(new OtherVideoPlayEvent(1, true));
                        }
                    } catch (Throwable throwable1) {
                        throwable1.printStackTrace();
                        CrashReporter.logException(throwable1);
                    }
                }
            });
            // Logged as soon as the task is scheduled, before any player exists.
            CrashReporter.log(Log.VERBOSE, "VideoSurfaceView", "setVideoPath path:" + path +" cache:" + cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the current player, handing it back to the pool when a pool helper is set.
     */
    private synchronized void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                IMediaPlayer player = mediaPlayer;
                // The field is cleared before the player is recycled or released, so other threads
                // see null rather than a player being torn down. Because the method is
                // synchronized, two releases cannot hand back the same player twice.
                mediaPlayer = null;
                released = true;
                if (mediaPlayerPool != null) {
                    MediaPlayerPoolHelper.recycle(player);
                } else {
                    player.release();
                }
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void start() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                // The stop event is posted only when there was a player to pause.
                EventBus.getDefault().post(new OtherVideoPlayEvent(1, false));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void release() {
        // Bumping the generation first cancels any open task that has not yet passed its checks.
        releaseCount++;
        // When the hosting BaseActivity is already destroyed, the player is freed at once on the
        // calling thread; otherwise releasing runs on a worker thread and finishes later.
        if (getContext() instanceof BaseActivity && ((BaseActivity) getContext()).isDestroyed()) {
            releasePlayer();
        } else {
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    releasePlayer();
                }
            });
        }
    }

    @Override
    public final boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public long getDuration() {
        // Returns -1 when no player is open or the current one is marked released.
        if (mediaPlayer != null && !released) {
            return mediaPlayer.getDuration();
        }

        return -1;
    }

    public void setOnGetFirstFrameListener(VideoTextureView.FirstFrameListener firstFrameListener) {
        this.firstFrameListener = firstFrameListener;
    }

    @Override
    public final void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public void setOnPreviewListener(PreviewListener previewListener) {
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setMediaPlayerPoolHelper(MediaPlayerPoolHelper poolHelper) {
        mediaPlayerPool = poolHelper;
    }

    @Override
    public final void destroy() {
        Logger.error("VideoSurfaceView", "destroy");
        try {
            // release() may release on another thread, so the release can finish after this event
            // is posted.
            release();
            EventBus.getDefault().post(new OtherVideoPlayEvent(1, false));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CrashReporter.logException(throwable);
        }
    }

    @Override
    public long getProgress() {
        // Same rule as getDuration: -1 when there is no player or it is marked released.
        if (mediaPlayer != null && !released) {
            return mediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public void setVideoPath(String path) {
        try {
            // Remote URLs are played with caching unless they point at localhost.
            VideoUrlHelper.Scheme type = VideoUrlHelper.Scheme.ofUri(path);
            switch (type) {
                case HTTP:
                case HTTPS:
                    if (!path.contains("127.0.0.1")) {
                        openVideo(path, true, true);
                        return;
                    }
                    break;
            }
            openVideo(path, true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
