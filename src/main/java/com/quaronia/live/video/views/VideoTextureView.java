/*
 * Plays one video source at a time on a TextureView through an IMediaPlayer that is either taken
 * from MediaPlayerPoolHelper or built by VideoUrlHelper. setVideoPath decides whether caching is
 * on and calls openVideo. On worker threads, openVideo releases the previous player, builds a new
 * one and wires it to the stored listeners and the current Surface, looks the host up through
 * DnsUtil, then sets the data source and prepares asynchronously. The SurfaceTextureListener
 * callbacks keep the player's Surface in step with the view's texture and report the first
 * rendered frame. The volatile mediaPlayer field and the released flag are shared across these
 * threads, and the position and duration getters return -1 when there is no live player.
 */
package com.quaronia.live.video.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.live.event.OtherVideoPlayEvent;
import com.quaronia.nicevideo.player.Settings;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.CacheDirHelper;
import unnamed.CrashReporter;
import unnamed.DnsUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppVersionUtils;
import unnamed.Logger;
import unnamed.MediaPlayerPoolHelper;
import unnamed.PlaybackSource;
import unnamed.PreviewListener;
import unnamed.WorkerPool;
import unnamed.VideoPlayer;
import unnamed.VideoUrlHelper;

/**
 * TextureView that plays a source through one IMediaPlayer at a time. Creating, configuring and
 * releasing the player run through WorkerPool.execute, so the player can still be null for a
 * while after setVideoPath returns.
 */
public class VideoTextureView extends ScalableTextureView implements TextureView.SurfaceTextureListener, VideoPlayer {

    /**
     * Built from the application context in init and read by openVideo only when it creates a new
     * player through VideoUrlHelper.
     */
    protected Settings settings;
    /**
     * Volatile because worker tasks assign and clear it while UI calls read it; readers copy it
     * into a local first, so the null check and the call use the same instance.
     */
    protected volatile IMediaPlayer mediaPlayer;
    public Surface surface;
    private SurfaceTexture surfaceTexture;
    private MediaPlayerPoolHelper mediaPlayerPoolHelper;
    private boolean mute;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    /**
     * A value of zero or less leaves onMeasure unchanged; a positive value makes the height follow
     * the width.
     */
    private float sharpRatio = -1;
    /**
     * Read only when openVideo builds a player through VideoUrlHelper, so it must be set before
     * setVideoPath to take effect.
     */
    private boolean usingMediaCodec = false;

    public VideoTextureView(Context context) {
        super(context);
        init(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        settings = new Settings(context.getApplicationContext());
        setScaleType(ScaleType.CENTER_CROP);
        // Calls super directly so the view itself is the listener for texture availability,
        // destruction and frame updates.
        super.setSurfaceTextureListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (sharpRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 900 with sharpRatio 1.5 gives a height of 600. The height spec
            // is forced to EXACTLY and then overrides whatever the superclass measured.
            int height = Math.round(width / sharpRatio);
            int newHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeightSpec);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public interface FirstFrameListener {
        void onFirstFrame();
    }

    /**
     * Reset to false in the task that sets the data source, so the first-frame listener fires once
     * per opened source.
     */
    boolean firstFrameRendered = false;
    /**
     * Set to true by releasePlayer and back to false just before setDataSource. While it is true,
     * getDuration, getCurrentPosition and getProgress return -1.
     */
    volatile boolean released = false;
    private FirstFrameListener firstFrameListener;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            Logger.log("VideoTextureView", "onSurfaceTextureAvailable," + width + "," + height);
            // Runs only when a player already exists. If the player is created later, openVideo
            // wraps getSurfaceTexture() itself.
            if (mediaPlayer != null) {
                if (this.surface != null) {
                    // Releases the previous Surface before a new one is wrapped around the new
                    // texture, so only one Surface is handed to the player.
                    this.surface.release();
                }
                surfaceTexture = surface;
                this.surface = new Surface(this.surfaceTexture);
                mediaPlayer.setSurface(this.surface);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.log("VideoTextureView", "onSurfaceTextureDestroyed " + this + " " + (surfaceTexture == null));
        if (this.surface != null) {
            // The Surface is released only when AppVersionUtils.isSupported() is true. Otherwise it
            // is kept and reused by the next openVideo.
            if (AppVersionUtils.isSupported()) {
                this.surface.release();
                this.surface = null;
            }
        }
        // Under the TextureView contract, returning false means the view does not release the
        // SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // The first texture update after a source is opened counts as the first frame. Later
        // updates do nothing until firstFrameRendered is reset.
        if (!firstFrameRendered) {
            firstFrameRendered = true;
            if (firstFrameListener != null) {
                firstFrameListener.onFirstFrame();
            }
        }
    }

    /**
     * Only stored. openVideo reads it to decide whether to post the play event, and it does not
     * change the volume.
     */
    public void setIsMute(boolean mute) {
        this.mute = mute;
    }

    Uri videoUri;

    private void openVideo(final String path, final boolean releasePre, final boolean useCache) {
        try {
            // Parsed on the caller's thread into a field. The nested tasks read the field when
            // they run, so a later setVideoPath that runs before them makes them use the newer
            // URI.
            videoUri = Uri.parse(path);
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // setVideoPath always passes true, so any earlier player is recycled or
                        // released before a new one is obtained.
                        if (releasePre) {
                            releasePlayer();
                        }
                        if (mediaPlayer == null) {
                            // The pool is used only when a helper has been set with
                            // setMediaPlayerPoolHelper, even though obtain is called statically.
                            if (mediaPlayerPoolHelper != null) {
                                mediaPlayer = MediaPlayerPoolHelper.obtain();
                                if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
                                    // enableCache is given 1 when caching is on and 0 when it is
                                    // off, always with the same cache directory.
                                    if (useCache) {
                                        ((IjkMediaPlayer) mediaPlayer).enableCache(1, CacheDirHelper.getCacheDir(getContext()).getAbsolutePath());
                                    } else {
                                        ((IjkMediaPlayer) mediaPlayer).enableCache(0, CacheDirHelper.getCacheDir(getContext()).getAbsolutePath());
                                    }
                                }
                            }
                            // This is the fallback when there is no pool helper, the pool returned
                            // null, or the pooled player is not used.
                            if (mediaPlayer == null) {
                                mediaPlayer = VideoUrlHelper.createPlayer(settings.getPlayer(), useCache, settings, getContext(), usingMediaCodec);
                            }
                            // Only listeners set before this point reach the new player. A
                            // listener set afterwards is stored but not applied until the next
                            // player is created.
                            if (preparedListener != null) {
                                mediaPlayer.setOnPreparedListener(preparedListener);
                            }
                            if (bufferingUpdateListener != null) {
                                mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
                            }
                            if (completionListener != null) {
                                mediaPlayer.setOnCompletionListener(completionListener);
                            }
                            if (errorListener != null) {
                                mediaPlayer.setOnErrorListener(errorListener);
                            }
                            if (infoListener != null) {
                                mediaPlayer.setOnInfoListener(infoListener);
                            }
                            if (seekCompleteListener != null) {
                                mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
                            }
                            if (videoSizeChangedListener != null) {
                                mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
                            }

                            try {
                                // Reuses a Surface kept from an earlier texture. Otherwise it
                                // wraps the view's current texture, if there is one yet.
                                if (surface != null) {
                                    mediaPlayer.setSurface(surface);
                                } else {
                                    SurfaceTexture surfaceTexture = getSurfaceTexture();
                                    if (surfaceTexture != null) {
                                        surface = new Surface(surfaceTexture);
                                        mediaPlayer.setSurface(surface);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (videoUri != null) {
                            // The DNS lookup runs in its own worker task. A URI without a host,
                            // such as a bare file path, skips the lookup and gets a null record.
                            WorkerPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    final PlaybackSource playbackSource;
                                    if (videoUri.getHost() == null) {
                                        playbackSource = null;
                                    } else {
                                        DnsUtil.getInstance();
                                        playbackSource = DnsUtil.getRecord(videoUri.getHost(), DnsUtil.DnsSource.PLAYER);
                                    }
                                    // Reads mediaPlayer again when it runs. If releasePlayer
                                    // cleared it in between, the exception is caught and printed
                                    // here.
                                    WorkerPool.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The record's IP is used when it is present and
                                                // non-empty; otherwise the fixed fallback string is
                                                // passed.
                                                mediaPlayer.setResolvedIP(playbackSource != null && !TextUtils.isEmpty(playbackSource.ip)
                                                        ? playbackSource.ip : "0.0.0.0");
                                                firstFrameRendered = false;
                                                // Cleared here, not when the player is created, so
                                                // the getters keep returning -1 until the data
                                                // source is being set.
                                                released = false;
                                                mediaPlayer.setResolvedIPTimeOutMs(2000000L);
                                                mediaPlayer.setDataSource(getContext(), videoUri);
                                                mediaPlayer.prepareAsync();
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        // The play event is posted once the player is set up, without waiting for
                        // preparation. It is skipped when setIsMute(true) was called earlier.
                        if (!mute) {
                            EventBus.getDefault().post(new OtherVideoPlayEvent(1, true));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        CrashReporter.report(e);
                    }
                }
            });
            // Logged right after the task is queued, usually before the player exists.
            CrashReporter.log(2, "VideoTextureView", "setVideoPath path:" + path + " cache:" + useCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that two queued releases cannot both take the same player. The field is
     * cleared before the player is recycled or released, so other readers stop using it first.
     */
    private synchronized void releasePlayer() {
        try {
            if (this.mediaPlayer != null) {
                IMediaPlayer player = this.mediaPlayer;
                this.mediaPlayer = null;
                released = true;
                // A player goes back to the pool when a pool helper is set; otherwise it is
                // released for good.
                if (mediaPlayerPoolHelper != null) {
                    MediaPlayerPoolHelper.recycle(player);
                } else {
                    Logger.e("VideoTextureView", "videoPlayEnd release");
                    player.release();
                }
            }
            // Only the texture reference is dropped. The Surface is kept and may be reused by the
            // next openVideo.
            surfaceTexture = null;

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void start() {
        try {
            // Until openVideo's worker task has created the player, this and the other direct
            // player calls do nothing.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                // The paused event is posted only when a player exists.
                EventBus.getDefault().post(new OtherVideoPlayEvent(1, false));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        // When the hosting BaseActivity is already destroyed, the player is released at once on
        // the calling thread rather than queued.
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
        boolean isPlaying = false;
        try {
            if (mediaPlayer != null) {
                isPlaying = mediaPlayer.isPlaying();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isPlaying;
    }

    @Override
    public void setLooping(boolean isLooping) {
        // Applies only to the current player. A player created by a later setVideoPath does not
        // inherit this setting.
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setLooping(isLooping);
        }
    }

    public void setUsingMediaCodecFlag(boolean useMediaCodec) {
        this.usingMediaCodec = useMediaCodec;
    }

    public final void setPlaybackRates(List<Long> times, List<Float> rates) {
        IMediaPlayer player = mediaPlayer;
        // Only IjkMediaPlayer supports rate lists; other players ignore the call. rates must have
        // at least as many entries as times.
        if (player != null && player instanceof IjkMediaPlayer) {
            int size = times.size();
            long[] tms = new long[times.size()];
            float[] rts = new float[times.size()];
            // Example: times [0, 5000] and rates [1.0, 2.0] become arrays of length 2, and size 2
            // is passed along with them.
            for (int i = 0; i < size; i++) {
                tms[i] = times.get(i);
                rts[i] = rates.get(i);
            }
            ((IjkMediaPlayer) player).setPlayRateList(1, tms, rts, size);
        }
    }

    public void setSharpRatio(float sharpRatio) {
        this.sharpRatio = sharpRatio;
    }

    @Override
    public long getDuration() {
        IMediaPlayer player = mediaPlayer;
        // Returns -1 when there is no player or it has been released, so callers can tell that no
        // duration is available.
        if (player != null && !released) {
            return player.getDuration();
        }
        return -1;
    }

    public long getCurrentPosition() {
        IMediaPlayer player = mediaPlayer;
        if (player != null && !released) {
            return player.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public final void setVolume(float v1, float v2) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(v1, v2);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setOnPreviewListener(PreviewListener listener) {

    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener) {
        this.videoSizeChangedListener = videoSizeChangedListener;
    }

    public void setOnGetFirstFrameListener(final FirstFrameListener listener) {
        this.firstFrameListener = listener;
    }

    public void setMediaPlayerPoolHelper(MediaPlayerPoolHelper mediaPlayerPoolHelper) {
        this.mediaPlayerPoolHelper = mediaPlayerPoolHelper;
    }

    @Override
    public void destroy() {
        Logger.e("VideoTextureView", "destroy");
        // Runs release() on a worker. Unless the activity is destroyed, release() then queues
        // releasePlayer as a further task, so the stop event may be posted before the player is
        // freed.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    release();
                    EventBus.getDefault().post(new OtherVideoPlayEvent(1, false));
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            }
        });
    }

    @Override
    public long getProgress() {
        IMediaPlayer player = mediaPlayer;
        // Same result as getCurrentPosition, exposed through the VideoPlayer interface.
        if (player != null && !released) {
            return player.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public void setVideoPath(String path) {
        try {
            // Only remote http(s) streams that are not served by the local proxy use the cache
            boolean useCache = false;
            switch (VideoUrlHelper.Scheme.ofUri(path)) {
                case HTTP:
                case HTTPS:
                    if (!path.contains("127.0.0.1")) {
                        useCache = true;
                    } else {
                        useCache = false;
                    }
                    break;
                default:
                    break;
            }
            openVideo(path, true, useCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
