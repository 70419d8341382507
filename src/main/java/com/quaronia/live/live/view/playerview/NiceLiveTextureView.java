/*
 * Plays a preview video stream on a TextureView through an ijk media player and reports loading,
 * start, stop and error events to a PreviewListener. play parses the URL and hands opening to
 * WorkerPool. openAndPrepare releases any old player, builds a new one, wires listeners and the
 * surface, then queues prepareDataSource, and the prepared callback starts playback. The player
 * field is written on worker threads and read from the calling thread, and the surface is shared
 * between the texture callbacks and the open path. Listener setters take effect only on players
 * created after they are called.
 */
package com.quaronia.live.live.view.playerview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.WorkerThread;

import com.quaronia.nicevideo.player.MeasureHelper;
import com.quaronia.nicevideo.player.Settings;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.AppVersionUtils;
import unnamed.WorkerPool;
import unnamed.PreviewListener;
import unnamed.VideoUrlHelper;
import unnamed.PreviewPlayer;

public class NiceLiveTextureView extends TextureView implements TextureView.SurfaceTextureListener, PreviewPlayer {
    private static final String TAG = "NiceLiveTextureView";
    public MeasureHelper measureHelper;
    public Settings settings;
    /**
     * Volatile because openAndPrepare and releasePlayer write it on worker threads while start,
     * pause, seekTo and the getters read it from the caller's thread.
     */
    public volatile IMediaPlayer mediaPlayer;
    public IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    public IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    public IMediaPlayer.OnInfoListener infoListener;
    public PreviewListener previewListener;

    public Uri uri;
    /**
     * Wraps the current SurfaceTexture; when release is unsupported it survives a destroyed
     * texture and openAndPrepare reuses it.
     */
    public Surface surface;
    /**
     * Cleared each time a data source is prepared and set again by the first frame drawn
     * afterwards.
     */
    public boolean frameReady;
    /**
     * Kept so each newly created player gets the same volume state as the last mute or unmute
     * call.
     */
    public boolean muted;
    public boolean limitBuffer;

    public NiceLiveTextureView(Context context) {
        super(context);
        init(context);
    }

    public NiceLiveTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NiceLiveTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Forwards size changes to the outside listener; it is installed on a player only if that
     * listener was set before opening.
     */
    public final IMediaPlayer.OnVideoSizeChangedListener internalVideoSizeListener = (mp, width, height, sarNum, sarDen)
            -> dispatchVideoSizeChanged(mp, width, height, sarNum, sarDen);

    public final IMediaPlayer.OnErrorListener internalErrorListener = (mp, what, extra)
            -> dispatchError(mp, what, extra);

    public final IMediaPlayer.OnCompletionListener internalCompletionListener = mp
            -> dispatchCompletion(mp);

    public IMediaPlayer.OnPreparedListener preparedListener = mp
            -> dispatchPrepared(mp);

    private void dispatchVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        if (null != videoSizeChangedListener) {
            videoSizeChangedListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
        }
    }

    /**
     * The numeric extra is passed on as the message string and what as the error code.
     */
    private boolean dispatchError(IMediaPlayer mp, int what, int extra) {
        if (null != previewListener) {
            previewListener.onError(what, String.valueOf(extra));
        }
        return false;
    }

    private void dispatchCompletion(IMediaPlayer mp) {
        if (null != previewListener) {
            previewListener.onStopped();
        }
    }

    /**
     * Starts playback as soon as preparation ends, so play needs no separate start call;
     * requestLayout re-runs onMeasure with whatever size MeasureHelper now holds.
     */
    private void dispatchPrepared(IMediaPlayer mp) {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.start();
            }
            if (null != previewListener) {
                previewListener.onStarted();
            }
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as its own WorkerPool task. Exceptions thrown by setDataSource or prepareAsync reach
     * the listener as code -1 with the exception message.
     */
    private void prepareDataSource() {
        try {
            frameReady = false;
            // If the player was released between opening and this task, the null dereference is
            // caught below and reported as an error.
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != previewListener) {
                previewListener.onError(-1, e.getMessage());
            }
        }
    }

    /**
     * Called from every constructor; registers the view as its own surface texture listener so the
     * texture callbacks below drive surface handling.
     */
    public final void init(Context context) {
        settings = new Settings(context.getApplicationContext());
        super.setSurfaceTextureListener(this);
        measureHelper = new MeasureHelper(this);
        measureHelper.setAspectRatio(1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = measureHelper.getMeasuredWidth();
            int height = measureHelper.getMeasuredHeight();
            // Scale a landscape video wider than the screen down to the screen width, keeping its ratio
            if (width > height && width > DensityUtils.getScreenWidth()) {
                // Example: with a 1080 px screen and a measured 1920x1080 video, height becomes
                // 1080 / 1920 * 1080 = 607 after truncation, and width becomes 1080.
                height = (int) (1f * DensityUtils.getScreenWidth() / width * height);
                width = DensityUtils.getScreenWidth();
            }
            setMeasuredDimension(width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a surface only when a player already exists; if the texture arrives first,
     * openAndPrepare builds the surface itself from getSurfaceTexture. Any older surface is
     * released before a new one wraps the fresh texture.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            if (null != mediaPlayer) {
                if (null != surface) {
                    surface.release();
                }
                surface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        if (null == surface) {
            return true;
        }
        // When release is not supported the surface is kept and reused on the next open. Returning
        // false then keeps the SurfaceTexture alive for that kept surface.
        if (AppVersionUtils.isSupported()) {
            surface.release();
            surface = null;
            return true;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Records that at least one frame has been drawn since the last prepare.
        if (!frameReady) {
            frameReady = true;
        }
    }

    /**
     * Returns at once: onLoading fires on the caller's thread, while the player is opened on a
     * WorkerPool thread.
     */
    @Override
    public void play(String uid, String url) {
        try {
            if (null != previewListener) {
                previewListener.onLoading();
            }
            uri = Uri.parse(url);
            WorkerPool.execute(this::openVideoSafe);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != previewListener) {
                previewListener.onError(-1, e.getMessage());
            }
        }
    }

    /**
     * Catches anything openAndPrepare throws on the worker thread, which would otherwise end the
     * task silently, and reports it as code -1.
     */
    private void openVideoSafe() {
        try {
            openAndPrepare();
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != previewListener) {
                previewListener.onError(-1, e.getMessage());
            }
        }
    }

    /**
     * Must run off the UI thread. The existing player is released first, so the null check below
     * normally finds no player and builds a fresh one; if release throws, the old player stays and
     * is reused.
     */
    @WorkerThread
    public final void openAndPrepare() {
        releasePlayer();

        if (mediaPlayer == null) {
            // The player type comes from Settings, and the stored mute flag is reapplied to the
            // new player.
            mediaPlayer = VideoUrlHelper.createPlayer(settings.getPlayer(), false, settings, getContext(), false);
            if (muted) {
                mute();
            } else {
                unmute();
            }
        }
        // A listener passed to setOnPreparedListener replaces the internal auto-start one; passing
        // null there leaves the player with no prepared listener.
        if (null != preparedListener) {
            mediaPlayer.setOnPreparedListener(preparedListener);
        }
        if (null != bufferingUpdateListener) {
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
        }
        // The internal completion and error listeners are final fields set at construction, so
        // both are installed on every player.
        if (null != internalCompletionListener) {
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
        }
        if (null != internalErrorListener) {
            mediaPlayer.setOnErrorListener(internalErrorListener);
        }
        if (null != infoListener) {
            mediaPlayer.setOnInfoListener(infoListener);
        }
        if (null != seekCompleteListener) {
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        }
        // Size events go through internalVideoSizeListener, which forwards to the outside
        // listener; if none was set before opening, nothing is installed.
        if (null != videoSizeChangedListener) {
            mediaPlayer.setOnVideoSizeChangedListener(internalVideoSizeListener);
        }
        try {
            // Reuses a surface kept from earlier, possibly across a destroyed texture, or else
            // wraps the current texture if the view has one. With neither,
            // onSurfaceTextureAvailable attaches the surface later.
            if (null != surface) {
                mediaPlayer.setSurface(surface);
            } else {
                SurfaceTexture surfaceTexture = getSurfaceTexture();
                if (null != surfaceTexture) {
                    surface = new Surface(surfaceTexture);
                    mediaPlayer.setSurface(surface);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != previewListener) {
                previewListener.onError(-1, e.getMessage());
            }
        }
        // Preparation is queued as a further worker task rather than run inline; with no uri
        // nothing is prepared.
        if (null != uri) {
            WorkerPool.execute(this::prepareDataSource);
        }
    }

    @Override
    public void setOnPreviewListener(PreviewListener listener) {
        previewListener = listener;
    }

    @Override
    public void start() {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResumed() {
        PreviewPlayer.super.onResumed();
    }

    @Override
    public void pause() {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaused() {
        PreviewPlayer.super.onPaused();
    }

    /**
     * Release happens on a worker thread, so the player may still exist when destroy returns.
     */
    @Override
    public void destroy() {
        Logger.d(TAG, "destroy");
        try {
            releasePlayerAsync();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the player in place without releasing it or touching the surface.
     */
    @Override
    public void reset() {
        if (null != mediaPlayer) {
            mediaPlayer.reset();
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    /**
     * Values of zero or below are ignored; valid ones update MeasureHelper and trigger a
     * re-measure.
     */
    @Override
    public void setVideoSampleAspectRatio(int num, int den) {
        if (num > 0 && den > 0) {
            measureHelper.setVideoSampleAspectRatio(num, den);
            requestLayout();
        }
    }

    @Override
    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            measureHelper.setVideoSize(width, height);
            requestLayout();
        }
    }

    @Override
    public void seekTo(long timeMs) {
        if (null != mediaPlayer) {
            mediaPlayer.seekTo(timeMs);
        }
    }

    /**
     * Returns -1 when no player exists.
     */
    @Override
    public long getDuration() {
        if (null != mediaPlayer) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    @Override
    public long getProgress() {
        if (null != mediaPlayer) {
            return mediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    /**
     * The flag is stored even without a player, so the next player created in openAndPrepare picks
     * it up.
     */
    @Override
    public void unmute() {
        if (null != mediaPlayer) {
            mediaPlayer.setVolume(1, 1);
        }
        muted = false;
    }

    @Override
    public void mute() {
        if (null != mediaPlayer) {
            mediaPlayer.setVolume(0, 0);
        }
        muted = true;
    }

    @Override
    public void setLimitBuffer(boolean limitBuffer) {
        this.limitBuffer = limitBuffer;
    }

    /**
     * Used by destroy; WorkerPool runs the release away from the calling thread.
     */
    public void releasePlayerAsync() {
        WorkerPool.execute(this::releasePlayer);
    }

    /**
     * Synchronized so that concurrent worker tasks cannot both release the same player. If release
     * throws, the error is swallowed and the field stays set.
     */
    public final synchronized void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                Logger.d(TAG, "videoPlayEnd release");
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread without synchronizing. The field is cleared before release so
     * threads reading the volatile field stop using this player at once, and release errors
     * propagate to the caller.
     */
    @Override
    public void release() {
        if (mediaPlayer != null) {
            IMediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            Logger.d(TAG, "videoPlayEnd release");
            player.release();
        }
    }
}
