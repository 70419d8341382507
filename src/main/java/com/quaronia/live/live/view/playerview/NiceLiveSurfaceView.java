/*
 * Plays a video stream from an IMediaPlayer onto this SurfaceView and reports its state through a
 * PreviewListener. setVideoPath creates the player on a WorkerPool task and attaches the stored
 * listeners and the display. A second task then sets the data source and prepares it, and the
 * prepared listener starts playback. A generation counter, bumped by every setVideoPath and
 * release, lets a queued task see that it is stale and return before touching the player. Player
 * creation and release share the view's lock. Once added with addSurfaceCallback, the surface
 * callbacks attach and detach the display. Sizing is delegated to MeasureHelper.
 */
package com.quaronia.live.live.view.playerview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.quaronia.nicevideo.player.MeasureHelper;
import com.quaronia.nicevideo.player.Settings;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.CrashReporter;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.PlaybackSource;
import unnamed.PlayerViewBase;
import unnamed.PreviewListener;
import unnamed.VideoUrlHelper;
import unnamed.WorkerPool;

public class NiceLiveSurfaceView extends SurfaceView implements PlayerViewBase {
    final static String TAG = NiceLiveSurfaceView.class.getSimpleName();
    /**
     * Shared by all instances and built once per process, by whichever view initialises first.
     */
    private static String cropFilter = "";
    private MeasureHelper measureHelper;
    /**
     * Takes effect only after addSurfaceCallback registers it. It attaches the current player to
     * the holder whenever the surface changes and detaches it when the surface is destroyed.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format,
                                         int width, int height) {
            Logger.verbose(NiceLiveSurfaceView.TAG, "surfaceChanged");
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            Logger.verbose(NiceLiveSurfaceView.TAG, "surfaceCreated");
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            Logger.verbose(NiceLiveSurfaceView.TAG, "surfaceDestroyed");
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };
    /**
     * Written under the view's lock by the setVideoPath task, release and releasePlayer, and read
     * without the lock from the UI thread and listeners, hence volatile.
     */
    volatile IMediaPlayer mediaPlayer;
    Uri uri;
    Settings settings;
    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // Returns false, so touches are not consumed and go on to the view's normal handling.
            return false;
        }
    };

    IMediaPlayer.OnInfoListener2 infoListener;

    boolean limitBuffer;

    IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    /**
     * The default buffering listener only reads the current player's duration;
     * setOnBufferingUpdateListener replaces it.
     */
    IMediaPlayer.OnBufferingUpdateListener bufferingListener = this::onBufferingUpdate;
    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    PreviewListener previewListener;
    volatile PlaybackSource playbackSource;
    /**
     * Incremented by setVideoPath and release; a worker task compares its own copy against this to
     * tell whether a newer call has superseded it.
     */
    private int playerGeneration;

    /**
     * Synchronized so the increment and the worker's locked check use the same lock.
     */
    private synchronized int nextGeneration() {
        return ++this.playerGeneration;
    }

    private void onBufferingUpdate(IMediaPlayer iMediaPlayer, final int percent) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.getDuration();
        }
    }

    final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public final void onCompletion(IMediaPlayer iMediaPlayer) {
            if (NiceLiveSurfaceView.this.previewListener != null) {
                NiceLiveSurfaceView.this.previewListener.onStopped();
            }
        }
    };

    final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            // The extra code is passed on as text in the message argument.
            if (NiceLiveSurfaceView.this.previewListener != null) {
                NiceLiveSurfaceView.this.previewListener.onError(what, String.valueOf(extra));
            }
            return false;
        }
    };

    public NiceLiveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NiceLiveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NiceLiveSurfaceView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (TextUtils.isEmpty(cropFilter)) {
            // Example: on a 1080 by 1920 screen f is 0.5625, printed as 0.56, which gives
            // crop=in_h*0.56:in_h:(in_w-in_h*0.56)/2:0, a full-height crop in_h*0.56 wide and
            // centred horizontally.
            float f = ((float) DensityUtils.getScreenWidth()) / ((float) DensityUtils.getScreenHeight());
            cropFilter = String.format("crop=in_h*%.2f:in_h:(in_w-in_h*%.2f)/2:0", f, f);
        }
        this.measureHelper = new MeasureHelper(this);
        this.measureHelper.setAspectRatio(1);
        this.settings = new Settings(getContext().getApplicationContext());
        setOnTouchListener(this.touchListener);
    }

    @Override
    public final void start() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.start();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void pause() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.pause();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void seekTo(long progress) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void setOnPreviewListener(PreviewListener listener) {
        this.previewListener = listener;
    }

    @Override
    public void setOnInfoListener2(IMediaPlayer.OnInfoListener2 onInfoListener2) {
        this.infoListener = onInfoListener2;
    }

    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.videoSizeListener = onVideoSizeChangedListener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        this.seekCompleteListener = onSeekCompleteListener;
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        this.bufferingListener = onBufferingUpdateListener;
    }

    @Override
    public final void setVideoPath(String path, PlaybackSource source) {
        try {
            if (this.previewListener != null) {
                this.previewListener.onLoading();
            }
            // The uri is also kept in a local, so the prepare task uses this call's value even if
            // a later call replaces the field.
            this.uri = Uri.parse(path);
            final Uri videoUri = this.uri;
            this.playbackSource = source;
            // Example: two quick calls get generations 1 and 2; when the first call's task runs it
            // sees 2 and returns, so only the second call creates a player.
            final int generation = nextGeneration();
            WorkerPool.execute(() -> {
                try {
                    final IMediaPlayer player;
                    // Inside a lambda, this is the view, so this block takes the same lock as the
                    // synchronized methods.
                    synchronized (this) {
                        if (generation != this.playerGeneration) {
                            return;
                        }
                        // Any player from an earlier path is reset and released first, which
                        // leaves mediaPlayer null, so normally each accepted call gets a new
                        // player.
                        releasePlayer();
                        if (this.mediaPlayer == null) {
                            this.mediaPlayer = VideoUrlHelper.createPlayer(this.settings.getPlayer(), false, this.settings, getContext(), false);
                        }
                        // Captured for the prepare task, which then works on this player even if
                        // the field changes later.
                        player = this.mediaPlayer;
                    }
                    // Only listeners set before this task runs are attached; ones set afterwards
                    // reach only the next player.
                    if (this.bufferingListener != null) {
                        this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
                    }
                    if (this.completionListener != null) {
                        this.mediaPlayer.setOnCompletionListener(this.completionListener);
                    }
                    if (this.preparedListener != null) {
                        this.mediaPlayer.setOnPreparedListener(this.preparedListener);
                    }
                    if (this.infoListener != null) {
                        this.mediaPlayer.setOnInfoListener2(this.infoListener);
                    }
                    if (this.videoSizeListener != null) {
                        this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
                    }
                    if (this.errorListener != null) {
                        this.mediaPlayer.setOnErrorListener(this.errorListener);
                    }
                    if (this.seekCompleteListener != null) {
                        this.mediaPlayer.setOnSeekCompleteListener(this.seekCompleteListener);
                    }
                    Map<String, String> headers = new HashMap<>();
                    headers.put("key1", "value1");
                    if (this.uri == null) {
                        Logger.warn(NiceLiveSurfaceView.TAG, "openvideo uri is null");
                    } else {
                        try {
                            if (getHolder() != null) {
                                this.mediaPlayer.setDisplay(getHolder());
                                this.mediaPlayer.setScreenOnWhilePlaying(true);
                                // Data source and prepare run on a further WorkerPool task.
                                // Preparation finishes asynchronously in preparedListener, which
                                // starts playback.
                                WorkerPool.execute(() -> {
                                    try {
                                        player.setResolvedIP(
                                                TextUtils.isEmpty(source.ip) ? "0.0.0.0" : source.ip
                                        );
                                        Logger.debug(NiceLiveSurfaceView.TAG, "DNSRecord " + source);
                                        player.setResolvedIPTimeOutMs(2000000);
                                        player.setDataSource(getContext(), videoUri, headers);
                                        player.prepareAsync();
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                });
                            } else if (this.previewListener != null) {
                                // -2000 marks a missing holder, apart from the -1 sent when
                                // setVideoPath itself throws.
                                this.previewListener.onError(-2000, "mSurfaceHolder is null");
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            });
            CrashReporter.log(Log.VERBOSE, NiceLiveSurfaceView.TAG, "setVideoPath path:" + path);
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures before the worker task is queued reach here; errors inside the task
            // are printed and reported to CrashReporter instead.
            if (this.previewListener != null) {
                this.previewListener.onError(-1, e.getMessage());
            }
        }
    }

    final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public final void onPrepared(IMediaPlayer iMediaPlayer) {
            // Starts the view's current player rather than the one passed in, then reports
            // started.
            if (NiceLiveSurfaceView.this.mediaPlayer != null) {
                iMediaPlayer = NiceLiveSurfaceView.this.mediaPlayer;
            }
            try {
                if (NiceLiveSurfaceView.this.mediaPlayer != null) {
                    NiceLiveSurfaceView.this.mediaPlayer.start();
                }
                if (NiceLiveSurfaceView.this.previewListener != null) {
                    NiceLiveSurfaceView.this.previewListener.onStarted();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    };

    @Override
    public void setLimitBuffer(boolean limitBuffer) {
        this.limitBuffer = limitBuffer;
    }

    @Override
    public final synchronized void release() {
        // Bumping the generation makes any setVideoPath task still waiting in the pool return
        // without creating a player.
        this.playerGeneration++;
        if (this.mediaPlayer != null) {
            IMediaPlayer iMediaPlayer = this.mediaPlayer;
            this.mediaPlayer = null;
            iMediaPlayer.release();
        }
    }

    @Override
    public final void setVolume(float left, float right) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public long getDuration() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getDuration();
        }
        // -1 means no player exists, and getProgress uses the same value.
        return -1;
    }

    @Override
    public long getProgress() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public final void stopPlayback() {
        // Unlike release, this leaves the generation unchanged, so a setVideoPath task already
        // queued still goes on to create a player.
        releasePlayer();
    }

    @Override
    public final void addSurfaceCallback() {
        try {
            if (getHolder() != null) {
                getHolder().addCallback(this.surfaceCallback);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void removeSurfaceCallback() {
        try {
            if (getHolder() != null) {
                getHolder().removeCallback(this.surfaceCallback);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void setVideoSize(int mWidth, int mHeight) {
        // Sizes of zero or less are ignored; valid ones also fix the surface buffer to the video
        // size before the relayout.
        if (mWidth > 0 && mHeight > 0) {
            this.measureHelper.setVideoSize(mWidth, mHeight);
            getHolder().setFixedSize(mWidth, mHeight);
            requestLayout();
        }
    }

    @Override
    public final void setVideoSampleAspectRatio(int mSarNum, int mSarDen) {
        // The ratio always goes to MeasureHelper, but a layout is requested only when both parts
        // are positive.
        this.measureHelper.setVideoSampleAspectRatio(mSarNum, mSarDen);
        if (mSarNum > 0 && mSarDen > 0) {
            requestLayout();
        }
    }

    /**
     * This is synchronized against release and the player creation in setVideoPath, which take
     * the same lock.
     */
    synchronized void releasePlayer() {
        // reset sits outside the try, so an exception from reset reaches the caller instead of
        // being printed.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
        }
        try {
            if (this.mediaPlayer != null) {
                IMediaPlayer iMediaPlayer = this.mediaPlayer;
                this.mediaPlayer = null;
                iMediaPlayer.release();
                Logger.debug(TAG, "videoPlayEnd");
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size comes entirely from MeasureHelper, which gets the video size and
        // sample ratio from the setters above.
        this.measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = this.measureHelper.getMeasuredWidth();
        int measuredHeight = this.measureHelper.getMeasuredHeight();
        Logger.info(TAG, "onMeasure measuredWidth : " + measuredWidth + " measuredHeight : " + measuredHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
