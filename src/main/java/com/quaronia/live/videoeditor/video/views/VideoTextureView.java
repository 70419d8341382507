/*
 * Plays one video into this view. setVideoPath or setUri stores a Uri and schedules openVideo on
 * WorkerPool. openVideo takes a player from MediaPlayerPoolHelper or VideoUrlHelper and attaches
 * the stored listeners and a Surface that wraps the view's SurfaceTexture. It then resolves the
 * host through DnsUtil and sets the data source and prepares in WorkerPool's queue. The player,
 * surface and released fields are shared between the UI thread, surface callbacks and worker
 * tasks, and the getters copy the volatile player field to a local before using it. releasePlayer
 * hands the player back to the pool or releases it, and marks the view released.
 */
package com.quaronia.live.videoeditor.video.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.video.views.ScalableTextureView;
import com.quaronia.nicevideo.player.Settings;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DnsUtil;
import unnamed.AppVersionUtils;
import unnamed.VideoPlayer;
import unnamed.WorkerPool;
import unnamed.PreviewListener;
import unnamed.MediaPlayerPoolHelper;
import unnamed.VideoUrlHelper;

/**
 * A TextureView that holds one IMediaPlayer and draws it onto a Surface built from its own
 * SurfaceTexture. The player comes from the MediaPlayerPoolHelper pool when one is set, otherwise
 * from VideoUrlHelper.
 */
public class VideoTextureView extends ScalableTextureView implements VideoPlayer,
        TextureView.SurfaceTextureListener {
    private static final String TAG = "VideoTextureView";

    /**
     * Built from the application context in init; it supplies the player type and options to
     * VideoUrlHelper.createPlayer.
     */
    public Settings settings;
    /**
     * The Surface the player renders into. It is created in openVideo or onSurfaceTextureAvailable
     * from the current SurfaceTexture, and released in onSurfaceTextureAvailable or
     * onSurfaceTextureDestroyed.
     */
    public Surface surface;
    /**
     * Set by setUri and read by the worker tasks only when they run, so a second setUri before
     * they run changes what gets loaded.
     */
    public Uri uri;
    /**
     * The setters for these listeners only store them. openVideo attaches them when it builds a
     * new player, so they must be set before that, and later changes do not reach an existing
     * player.
     */
    public IMediaPlayer.OnPreparedListener preparedListener;
    public IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    public IMediaPlayer.OnCompletionListener completionListener;
    public IMediaPlayer.OnErrorListener errorListener;
    public IMediaPlayer.OnInfoListener infoListener;
    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    public IMediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    /**
     * Assigned in onSurfaceTextureAvailable and cleared by releasePlayer; openVideo calls
     * getSurfaceTexture() instead of reading this.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Reset to false before each prepare, so onSurfaceTextureUpdated reports the first frame once
     * per data source.
     */
    public boolean firstFrameReceived = false;
    public FirstFrameListener firstFrameListener;
    /**
     * Set by releasePlayer and cleared when a new data source is set. While it is true, the
     * position, duration and progress getters return -1.
     */
    public volatile boolean released = false;
    /**
     * Width-to-height ratio used by onMeasure. Zero or below, as with the default -1, leaves
     * measuring to the superclass.
     */
    public float sharpRatio = -1f;
    /**
     * When this is non-null, players are obtained from and recycled to MediaPlayerPoolHelper.
     * Those calls are static, so only whether this field is null matters.
     */
    public MediaPlayerPoolHelper playerPoolHelper;
    public boolean hardwareDecode = false;
    public boolean mute;
    public interface FirstFrameListener {
        void onGetFirstFrame();
    }

    public VideoTextureView(Context context) {
        super(context);
        init(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Wraps release so that a failure on a worker thread is printed and reported to CrashReporter
     * instead of propagating.
     */
    private void releaseSafely() {
        try {
            release();
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.log(e);
        }
    }

    @Override
    public void release() {
        // When the owning BaseActivity is already destroyed, the player is freed at once on the
        // calling thread; otherwise releasePlayer is posted to WorkerPool.
        if (getContext() instanceof BaseActivity && ((BaseActivity) getContext()).isDestroyed()) {
            releasePlayer();
        } else {
            WorkerPool.execute(this::releasePlayer);
        }
    }

    @Override
    public void destroy() {
        Logger.d(TAG, "destroy");
        // Always goes through the worker pool, and release may post releasePlayer once more, so
        // the player is freed asynchronously.
        WorkerPool.execute(this::releaseSafely);
    }

    @Override
    public boolean isPlaying() {
        try {
            if (player != null) {
                return player.isPlaying();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public long getCurrentPosition() {
        // Reads the volatile field once, so a concurrent releasePlayer cannot null it between the
        // check and the call.
        IMediaPlayer player = this.player;
        if (player != null && !released) {
            return player.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public long getDuration() {
        IMediaPlayer player = this.player;
        if (player != null && !released) {
            return player.getDuration();
        }
        return -1;
    }

    @Override
    public void setLooping(boolean isLooping) {
        IMediaPlayer player = this.player;
        if (player != null) {
            player.setLooping(isLooping);
        }
    }

    @Override
    public long getProgress() {
        IMediaPlayer player = this.player;
        if (player != null && !released) {
            return player.getCurrentPosition();
        }
        return -1;
    }

    public final void init(Context context) {
        settings = new Settings(context.getApplicationContext());
        this.setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);
        // Calls the superclass setter directly, so this view itself receives the callbacks that
        // create and release its Surface.
        super.setSurfaceTextureListener(this);
    }

    /**
     * The current player, or null before openVideo and after releasePlayer. It is volatile because
     * worker threads and the UI thread both read and replace it.
     */
    public volatile IMediaPlayer player;

    /**
     * Runs openVideo from the worker task posted by setUri and logs any failure, so the exception
     * does not reach the worker thread.
     */
    private void openVideoSafely(boolean releasePlayer, boolean neededProxy) {
        try {
            openVideo(releasePlayer, neededProxy);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d(TAG, "openVideo error=" + e.getMessage());
        }
    }

    /**
     * A player is built and wired only when none exists. An existing player keeps its listeners
     * and surface and just receives the new data source. The pool is tried first and VideoUrlHelper
     * is the fallback.
     */
    public final void openVideo(boolean releasePlayer, boolean needProxy) {
        // With releasePlayer true, the old player is recycled or released first, so the block
        // below builds a fresh one.
        if (releasePlayer) {
            releasePlayer();
        }

        if (player == null) {
            // The pool is tried only when a helper is set; a null from obtain falls through to
            // VideoUrlHelper.
            if (playerPoolHelper != null) {
                player = MediaPlayerPoolHelper.obtain();
                if (player != null) {
                    boolean isIjkPlayer = player instanceof IjkMediaPlayer;
                }
            }

            if(player == null){
                player = VideoUrlHelper.createPlayer(settings.getPlayer(), needProxy, settings, getContext(), hardwareDecode);;
            }

            if (preparedListener != null) {
                player.setOnPreparedListener(preparedListener);
            }
            if (bufferingUpdateListener != null) {
                player.setOnBufferingUpdateListener(bufferingUpdateListener);
            }
            if (completionListener != null) {
                player.setOnCompletionListener(completionListener);
            }
            if (errorListener != null) {
                player.setOnErrorListener(errorListener);
            }
            if (infoListener != null) {
                player.setOnInfoListener(infoListener);
            }
            if (seekCompleteListener != null) {
                player.setOnSeekCompleteListener(seekCompleteListener);
            }
            if (videoSizeListener != null) {
                player.setOnVideoSizeChangedListener(videoSizeListener);
            }

            // Uses an existing Surface if there is one; otherwise it wraps the view's
            // SurfaceTexture if that is already available. If neither exists,
            // onSurfaceTextureAvailable attaches a Surface later.
            try {
                if (surface != null) {
                    player.setSurface(surface);
                } else {
                    SurfaceTexture surfaceTexture = getSurfaceTexture();
                    if (surfaceTexture != null) {
                        surface = new Surface(surfaceTexture);
                        player.setSurface(surface);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs in two steps. A WorkerPool task looks up the host through DnsUtil, and then a task
        // in WorkerPool's queue sets the data source, reading the player and uri fields only at
        // that point.
        if (uri != null) {
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    String url = uri.getHost();
                    if (uri.getHost() != null) {
                        DnsUtil.getRecord(url, DnsUtil.DnsSource.LIVE);
                    }
                    WorkerPool.runInQueue(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Both flags are reset just before the new source is set, so
                                // first-frame detection and the getters apply to this source.
                                firstFrameReceived = false;
                                released = false;
                                player.setDataSource(getContext(), uri);
                                player.prepareAsync();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });

        }
    }

    public void setVideoPathInternal(String videoPath, boolean needProxy) {
        try {
            VideoUrlHelper.Scheme videoSourceType = VideoUrlHelper.Scheme.ofUri(videoPath);
            switch (videoSourceType) {
                case HTTP:
                case HTTPS: {
                    if (videoPath.contains("127.0.0.1")) {
                        setUri(videoPath, needProxy, false);
                    } else {
                        setUri(videoPath, needProxy, true);
                    }
                }
                break;
                default:
                    setUri(videoPath, needProxy, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is derived from width. For example, a width of 1080 px with a ratio of 1.5 gives
        // a height of round(1080 / 1.5) = 720 in EXACTLY mode.
        if (sharpRatio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.round(MeasureSpec.getSize(widthMeasureSpec) / sharpRatio),
                    MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setVideoPath(String videoPath) {
        setVideoPathInternal(videoPath, true);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            Logger.i(TAG, "onSurfaceTextureAvailable," + width + "," + height);
            // With no player yet, nothing happens here, because openVideo wraps
            // getSurfaceTexture() itself later. With a player, the old Surface is released and
            // replaced by one on the new texture, so rendering continues.
            if (player != null) {
                if(this.surface != null){
                    this.surface.release();
                }
                surfaceTexture = surface;
                this.surface = new Surface(surfaceTexture);
                player.setSurface(this.surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }


    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        Logger.i(TAG, "onSurfaceTextureDestroyed " + this + " " + (surfaceTexture == null));
        // The Surface is released here only when AppVersionUtils.isSupported(). Returning false
        // tells TextureView not to release the SurfaceTexture itself.
        if(surface != null && AppVersionUtils.isSupported()){
            surface.release();
            surface = null;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Fires the listener once per data source; openVideo clears the flag before each
        // setDataSource.
        if (!firstFrameReceived) {
            firstFrameReceived = true;
            if (firstFrameListener != null) {
                firstFrameListener.onGetFirstFrame();
            }
        }
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    /**
     * Parses the path and schedules openVideoSafely on WorkerPool, so this returns before any
     * player exists. Parse failures are logged.
     */
    public final void setUri(final String videoPath, final boolean releasePlayer, final boolean neededHttpProxy) {
        try {
            uri = Uri.parse(videoPath);
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    openVideoSafely(releasePlayer, neededHttpProxy);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "setVideoPath error=" + e.getMessage());
        }
    }

    @Override
    public void pause() {
        try {
            if (player != null) {
                player.pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent calls free a given player only once. The field is nulled
     * before the old player is recycled or released, so threads that copy player afterwards see
     * null. The Surface is left in place.
     */
    public final synchronized void releasePlayer() {
        try {
            if (player != null) {
                IMediaPlayer thePlayer = player;
                player = null;
                released = true;
                if (playerPoolHelper != null) {
                    MediaPlayerPoolHelper.recycle(thePlayer);
                }else{
                    Logger.d(TAG, "videoPlayEnd release");
                    thePlayer.release();
                }

            }
            surfaceTexture = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(float left, float right) {
        try {
            if (player != null) {
                player.setVolume(left, right);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        try {
            if (player != null) {
                player.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setOnGetFirstFrameListener(FirstFrameListener firstFrameListener) {
        this.firstFrameListener = firstFrameListener;
    }

    public void setSharpRatio(float sharpRatio) {
        this.sharpRatio = sharpRatio;
    }

    public void setMediaPlayerPoolHelper(MediaPlayerPoolHelper mediaPlayerPoolHelper) {
        this.playerPoolHelper = mediaPlayerPoolHelper;
    }

    public void setIsMute(boolean isMute) {
        this.mute = isMute;
    }

    public void setOnPreviewListener(PreviewListener onPreviewListener) {
    }
}
