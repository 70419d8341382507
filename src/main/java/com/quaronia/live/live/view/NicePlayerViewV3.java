/*
 * Hosts a video player inside a RelativeLayout made of three parts: a texture view for frames, a
 * bottom control bar built on first prepare for sources whose path contains .m3u8, and a loading
 * view inflated on first need. Player callbacks for prepare, info, completion, error and seek
 * update these views, forward events to the registered callbacks and, when isInfoLogNeeded holds,
 * post log events on the EventBus. A Handler loop refreshes the progress display every second
 * while the user is not dragging the seek bar. initViews must run before anything touches
 * textureView, and the surface callbacks attach output only while mediaPlayer is set.
 */
package com.quaronia.live.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quaronia.live.R;
import com.quaronia.live.live.event.BufferingEvent;
import com.quaronia.live.live.logevent.PullDelayLogEvent;
import com.quaronia.live.live.logevent.PullReconnLogEvent;
import com.quaronia.live.live.logevent.PullStartLogEvent;
import com.quaronia.live.live.logevent.PullStuckLogEvent;
import com.quaronia.live.live.view.playerview.NiceLiveTextureView;
import com.quaronia.live.live.widget.TimeTextView;
import com.quaronia.nicevideo.player.Settings;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.PlaybackSource;
import unnamed.ReplayProgressListener;
import unnamed.SeekCompleteListener;
import unnamed.PlayerViewCallback;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.KeyboardUtils;
import unnamed.WorkerPool;
import org.greenrobot.eventbus.EventBus;

/**
 * NicePlayerViewV3_ subclasses this view, inflates the layout and then calls initViews, so
 * initViews only runs through that subclass.
 */
@EViewGroup
public class NicePlayerViewV3 extends RelativeLayout {
    /**
     * Created in initViews and resized in the prepared callback to fit the video.
     */
    protected NiceLiveTextureView textureView;

    /**
     * Stays null until the prepared callback builds it for a source whose path contains .m3u8.
     */
    protected NicePlayerControlView controlView;

    protected MediaPlayerLoadingView loadingView;

    private AudioManager audioManager;

    private long pullStartTime;
    /**
     * The value -1 means the first-frame log has not been sent yet. It is set once, on the first
     * rendering-start info, and nothing in this class resets it.
     */
    private long firstFrameTime = -1;
    private long bufferDelayTime;
    private long bufferDelayExtra;

    /**
     * Saved on info code 506 and read by the log posted on code 505. Code 507 overwrites the
     * position with its own begin time.
     */
    private long reconnectPosition;
    private long reconnectTime;

    /**
     * Captured at buffering start and sent with the stuck log at buffering end.
     */
    private long stuckStartTime;
    private long stuckPosition;

    private IMediaPlayer mediaPlayer;
    /**
     * Held in milliseconds as read from the player, and also used as the seek bar maximum.
     */
    private long duration;

    private boolean initialized = false;

    /**
     * True while the user drags the seek bar. While it is set, the progress loop stops
     * rescheduling itself.
     */
    private boolean seeking = false;
    /**
     * The output currently given to the player: either a wrapper made here over the texture, or
     * the surface taken from a SurfaceHolder.
     */
    private Surface surface = null;

    /**
     * Attaches the texture's output to the player whenever a texture becomes available. Any
     * earlier wrapper is released first, so only the newest wrapper is kept.
     */
    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                                    int height) {

            try {
                // Without a player nothing is attached, and the texture is not stored for later.
                if (mediaPlayer != null) {

                    if (NicePlayerViewV3.this.surface != null) {
                        NicePlayerViewV3.this.surface.release();
                    }
                    NicePlayerViewV3.this.surface = new Surface(surface);
                    mediaPlayer.setSurface(NicePlayerViewV3.this.surface);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                                      int height) {

        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The wrapper is released only when KeyboardUtils.shouldReleaseSurface() returns true.
            // Otherwise the field keeps it.
            if (NicePlayerViewV3.this.surface != null) {
                if (KeyboardUtils.shouldReleaseSurface()) {
                    NicePlayerViewV3.this.surface.release();
                    NicePlayerViewV3.this.surface = null;
                }
            }
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            return false;
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * Used when output comes from a SurfaceHolder instead of the texture. The player draws into
     * the holder while the holder exists.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.debug(NicePlayerViewV3.class.getSimpleName(), "surfaceChanged");
            try {
                if (mediaPlayer != null) {
                    // The player gets the holder again on every format or size change and is asked
                    // to keep the screen on while playing.
                    surface = holder.getSurface();
                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            Logger.debug(NicePlayerViewV3.class.getSimpleName(), "surfaceCreated");
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            Logger.debug(NicePlayerViewV3.class.getSimpleName(), "surfaceDestroyed");
            if (mediaPlayer != null) {
                // Detaches the display before the holder's surface goes away, so the player stops
                // drawing into it.
                mediaPlayer.setDisplay(null);
                surface = null;
            }
        }
    };

    private boolean released = false;
    /**
     * Declared volatile so the info listener, which may run on a player thread, sees the latest
     * write when it computes isInfoLogNeeded.
     */
    private volatile boolean isLiveStream = false;
    /**
     * Wall-clock time of the last prepared callback.
     */
    private long preparedTime = 0;

    private long startTime = 0;
    private long endTime = 0;

    /**
     * Passed through unchanged in every log event posted from the info listener.
     */
    private volatile PlaybackSource playInfo;

    /**
     * The last seek bar value set by the user, in milliseconds. The player seeks to it when
     * dragging stops.
     */
    private long seekProgress = 0;
    private boolean paused = false;
    /**
     * Set only when a .m3u8 source completes.
     */
    private boolean completed = false;

    /**
     * Handles player info codes. It shows the loading view on buffering start, hides it on
     * buffering end, and posts log events when isInfoLogNeeded holds. The beginTime and duration
     * arguments carry values that differ by code, and here the duration argument shadows the field
     * of the same name.
     */
    public IMediaPlayer.OnInfoListener2 infoListener = new IMediaPlayer.OnInfoListener2() {
        @Override
        public final boolean onInfo2(IMediaPlayer mp, int what, int extra, long beginTime,
                                     long duration) {
            Logger.debug(NicePlayerViewV3.class.getSimpleName(),
                    "onInfo2, what:" + what + ",extra:" + extra);
            // Sources whose path contains .m3u8 get the seekable control bar elsewhere in this
            // class and are left out of logging here.
            Uri dataSource = Uri.parse(mp.getDataSource());
            boolean isM3u8 = dataSource != null && !TextUtils.isEmpty(dataSource.toString())
                    && dataSource.getPath().contains(".m3u8");

            // Logs only for sources that are not .m3u8, are not marked live, and whose URL equals
            // dataSourceUri, so info from a different source is not logged.
            boolean isInfoLogNeeded = !isM3u8 && !isLiveStream && dataSourceUri != null
                    && TextUtils.equals(mp.getDataSource(), dataSourceUri.toString());
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    stuckStartTime = beginTime;
                    stuckPosition = duration;
                    // Shows the loading view at once if it exists. Otherwise it inflates the view
                    // off the main thread and shows it after it is attached.
                    ShowLoadingRunnable loadingRunnable = new ShowLoadingRunnable(NicePlayerViewV3.this);
                    if (loadingView != null) {
                        loadingRunnable.run();
                    } else {
                        new AsyncLayoutInflater(getContext()).inflate(
                                R.layout.viewstub_live_player_loading_view,
                                NicePlayerViewV3.this, new LoadingInflateListener(NicePlayerViewV3.this,
                                        loadingRunnable));
                    }
                    // Posted on every buffering start, whatever isInfoLogNeeded says.
                    EventBus.getDefault().post(new BufferingEvent());
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // The stuck log runs from the saved start time and position up to the current
                    // time.
                    if (isInfoLogNeeded) {
                        EventBus.getDefault().post(new PullStuckLogEvent(dataSource.toString(), playInfo,
                                stuckPosition, stuckStartTime, System.currentTimeMillis()));
                    }

                    if (loadingView != null) {
                        loadingView.hide();
                    }

                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    CrashReporter.mark("live-start-real");
                    CrashReporter.commitMarks();
                    // The first-frame log is sent at most once, and the duration argument is kept
                    // as firstFrameTime.
                    if (isInfoLogNeeded && firstFrameTime == -1) {
                        firstFrameTime = duration;
                        EventBus.getDefault().post(new PullStartLogEvent(dataSource.toString(), playInfo,
                                pullStartTime, firstFrameTime, beginTime));
                    }
                    break;
                // Code 505 posts a reconnect log. It pairs the position and time saved by code
                // 506, or the position set by code 507, with this call's duration and begin time.
                case 505:
                    if (isInfoLogNeeded) {
                        EventBus.getDefault().post(new PullReconnLogEvent(dataSource.toString(), playInfo,
                                reconnectPosition, duration, reconnectTime, beginTime));
                    }
                    break;
                // Code 506 saves its values for the code 505 log and also posts a log of its own
                // with zero end fields.
                case 506:
                    reconnectTime = beginTime;
                    reconnectPosition = duration;

                    if (isInfoLogNeeded) {
                        EventBus.getDefault().post(new PullReconnLogEvent(dataSource.toString(), playInfo,
                                duration, 0L, beginTime, 0L));
                    }
                    break;
                case 507:
                    reconnectPosition = beginTime;
                    break;
                case 706:
                    // kept for the delay log sent on 803
                    bufferDelayTime = beginTime;
                    bufferDelayExtra = duration;
                    break;
                // Code 707 posts a stuck log with its own position and start values and an end
                // time of zero.
                case 707:
                    if (isInfoLogNeeded) {
                        EventBus.getDefault().post(new PullStuckLogEvent(dataSource.toString(), playInfo,
                                duration, beginTime, 0L));
                    }
                    break;
                case 803:
                    if (isInfoLogNeeded) {
                        EventBus.getDefault().post(new PullDelayLogEvent(dataSource.toString(), playInfo,
                                beginTime, duration, duration, bufferDelayTime, bufferDelayExtra,
                                extra));
                    }
                    break;
                default:
            }
            // Returning false leaves the info unhandled by this listener.
            return false;
        }
    };

    public NicePlayerViewV3(Context context) {
        super(context);
        // Settings is built from the application context, so it holds no reference to the
        // Activity.
        settings = new Settings(context.getApplicationContext());
    }

    public NicePlayerViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = new Settings(context.getApplicationContext());
    }

    /**
     * Builds the texture view in a 9:16 portrait box based on the screen width. For example, 1080
     * px wide gives 1080 / 9 * 16 = 1920 px tall. Integer division happens first, so 1000 px gives
     * 111 * 16 = 1776.
     */
    @AfterViews
    protected final void initViews() {
        textureView = new NiceLiveTextureView(getContext());
        int playerWidth = DensityUtils.getScreenWidth();
        DensityUtils.getScreenHeight();
        int playerHeight = playerWidth / 9 * 16;

        RelativeLayout.LayoutParams params = new LayoutParams(playerWidth, playerHeight);
        textureView.setLayoutParams(params);
        textureView.setSurfaceTextureListener(surfaceTextureListener);
        textureView.setOnTouchListener(touchListener);
        textureView.setKeepScreenOn(true);

        addView(textureView);

        // The cast expects an Activity context. Any failure is caught and logged, which leaves
        // audioManager null.
        try {
            ((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(
                    Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false so touches on the texture pass on to other handlers.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener bufferingListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public final void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    if (mediaPlayer != null) {
                        mediaPlayer.getDuration();
                    }
                }
            };

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public final void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                                     int sarNum, int sarDen) {

                }
            };

    /**
     * Receives the player position after each completed seek.
     */
    private SeekCompleteListener seekCompleteCallback;

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener =
            new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public final void onSeekComplete(IMediaPlayer mp) {
                    Logger.e(NicePlayerViewV3.class.getSimpleName(),
                            "onSeekComplete..............." + mp.getCurrentPosition());
                    if (seekCompleteCallback != null) {
                        seekCompleteCallback.onSeekComplete(mp.getCurrentPosition());
                    }
                }
            };

    private PlayerViewCallback playerViewCallback;
    /**
     * When a callback is set, reports completion with 1 for sources without .m3u8 in the path (or
     * no source) and with 0 for .m3u8 sources, which also set completed. The loading view is shown
     * either way.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (playerViewCallback != null) {
                if (dataSourceUri == null || TextUtils.isEmpty(dataSourceUri.toString()) || !dataSourceUri.getPath().contains(".m3u8")) {
                    playerViewCallback.onCompletion(1);
                } else {
                    completed = true;
                    playerViewCallback.onCompletion(0);
                }
            }
            ShowLoadingRunnable loadingRunnable = new ShowLoadingRunnable(NicePlayerViewV3.this);
            if (loadingView != null) {
                loadingRunnable.run();
            } else {
                new AsyncLayoutInflater(getContext()).inflate(
                        R.layout.viewstub_live_player_loading_view,
                        NicePlayerViewV3.this, new LoadingInflateListener(NicePlayerViewV3.this,
                                loadingRunnable));
            }
        }
    };

    /**
     * Logs the error codes, shows the loading view, notifies the callback, and reports an
     * exception that carries both codes and the source URL.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public final boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {

            switch (framework_err) {
                default:
                    Logger.e(NicePlayerViewV3.class.getSimpleName(),
                            "OnErrorListener, Error:" + framework_err + "," + impl_err);
                    break;
                case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Logger.e(NicePlayerViewV3.class.getSimpleName(),
                            "OnErrorListener, Error Unknown:" + framework_err);
                    break;
            }

            ShowLoadingRunnable loadingRunnable = new ShowLoadingRunnable(NicePlayerViewV3.this);
            if (loadingView != null) {
                loadingRunnable.run();
            } else {
                new AsyncLayoutInflater(getContext()).inflate(
                        R.layout.viewstub_live_player_loading_view,
                        NicePlayerViewV3.this, new LoadingInflateListener(NicePlayerViewV3.this,
                                loadingRunnable));
            }
            if (playerViewCallback != null) {
                playerViewCallback.onError();
            }
            CrashReporter.logException(new Exception(
                    String.format("IMediaPlayerException, what=%s, extra=%s url=%s", framework_err,
                            impl_err, mp.getDataSource())));
            // Returning false reports the error as not handled by this listener.
            return false;
        }
    };

    private ReplayProgressListener replayProgressListener;

    /**
     * Play and pause from the control bar go straight to the player and record the paused state.
     */
    private NicePlayerControlView.OnNicePlayerControlViewListener controlListener = new NicePlayerControlView.OnNicePlayerControlViewListener() {
        @Override
        public final void onPlayStateChanged(boolean start) {
            if (start) {
                mediaPlayer.start();
                paused = false;
            } else {
                mediaPlayer.pause();
                paused = true;
            }
        }
    };

    /**
     * ShowLoadingRunnable notifies this listener each time it shows the loading view.
     */
    NiceLiveView.OnShowLoadingViewListener showLoadingListener;

    /**
     * Updates the seek bar and time label, then schedules the next update. A positive argument is
     * used as the position; otherwise the player's current position is used. For example, 65000 ms
     * shows formatTime(65). With no player it returns -1 without scheduling, which ends the loop.
     * It expects controlView to be built already, which the prepared callback does for .m3u8
     * sources before calling this.
     */
    public final int setVideoProgress(int useProgress) {
        Logger.e(NicePlayerViewV3.class.getSimpleName(), "setVideoProgress " + useProgress);
        if (mediaPlayer == null) {
            return -1;
        }
        long position = useProgress > 0 ? useProgress : mediaPlayer.getCurrentPosition();

        controlView.setProgress((int) position);
        if (position >= 0) {
            controlView.setCurrTime(TimeTextView.formatTime((int) position / 1000));
        }

        // Schedule the next progress update in one second.
        Message msg = progressHandler.obtainMessage(1);
        // The listener hears every update, including the seek target passed from
        // onStopTrackingTouch.
        if (replayProgressListener != null) {
            replayProgressListener.onProgress(position);
        }

        if (progressHandler != null) {
            progressHandler.sendMessageDelayed(msg, 1000);
        }
        return (int) position;
    }

    /**
     * Reads the duration in milliseconds and uses it both for the label, formatted in seconds, and
     * as the seek bar maximum, so seek bar units are milliseconds.
     */
    public final void updateDuration() {
        if (controlView == null) {
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        duration = mediaPlayer.getDuration();
        controlView.setDuration(TimeTextView.formatTime((int) duration / 1000));
        controlView.setMax((int) duration);
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        playerViewCallback = callback;
    }

    public void setPlayerViewSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteCallback = listener;
    }

    public void setOnReplayListener(ReplayProgressListener listener) {
        replayProgressListener = listener;
    }

    public void setOnShowLoadingViewListener(NiceLiveView.OnShowLoadingViewListener listener) {
        this.showLoadingListener = listener;
    }

    /**
     * Message 1 drives the one-second loop: each run calls setVideoProgress(0), which posts the
     * next message. While seeking the message is dropped, so the loop stops until
     * onStopTrackingTouch restarts it. The Handler is created without a Looper, so it uses the
     * looper of the thread that builds the view.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (seeking) {
                        return;
                    }
                    setVideoProgress(0);
                    break;
            }
        }
    };

    /**
     * Coordinates dragging with the progress loop. Seeking pauses the updates, and the time label
     * follows the thumb.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
            seeking = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progess, boolean fromUser) {
            Logger.e(NicePlayerViewV3.class.getSimpleName(), "onProgressChanged " + progess);
            // Only user moves are stored, so setProgress calls from the loop do not change the
            // seek target.
            if (fromUser) {
                seekProgress = progess;
            }
            if (progess >= 0 && controlView != null) {
                controlView.setCurrTime(TimeTextView.formatTime(progess / 1000));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            seeking = false;
            if (mediaPlayer == null) {
                return;
            }

            mediaPlayer.seekTo(seekProgress);

            // Pending updates are removed before the loop restarts, so two loops do not run at
            // once.
            progressHandler.removeMessages(1);
            setVideoProgress((int) seekProgress);
        }
    };

    /**
     * Its path decides two things: a path with .m3u8 gets the control bar, and it also selects the
     * completion code.
     */
    private Uri dataSourceUri;
    private Settings settings;

    /**
     * Records when preparation happened, then does all view work on the UI thread through
     * WorkerPool.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public final void onPrepared(IMediaPlayer mp) {
            Logger.e(NicePlayerViewV3.class.getSimpleName(), "onPrepared");
            CrashReporter.mark("live-prepared");
            preparedTime = System.currentTimeMillis();

            // Player callbacks may arrive off the main thread, so all view changes are posted to
            // the UI thread.
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sources without .m3u8 in the path, or no source, hide the control bar. For
                    // .m3u8 sources the bar is built once as a 48 dp strip pinned to the bottom,
                    // and its listeners are rewired on every prepare.
                    if (dataSourceUri == null || TextUtils.isEmpty(dataSourceUri.toString()) || !dataSourceUri.getPath().contains(".m3u8")) {
                        if (controlView != null) {
                            if (controlView.getVisibility() == View.VISIBLE) {
                                controlView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (controlView == null) {
                            controlView = NicePlayerControlView_.build(getContext());
                            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48.0F));
                            params.addRule(ALIGN_PARENT_BOTTOM);
                            controlView.setLayoutParams(params);
                            addView(controlView);
                        }
                        controlView.setOnSeekBarChangeListener(seekBarListener);
                        controlView.setOnNicePlayerControlViewListener(controlListener);
                        controlView.setVisibility(View.VISIBLE);

                        updateDuration();
                        // Starts the one-second progress loop.
                        setVideoProgress(0);

                        controlView.setPlayState(true);
                    }

                    final IMediaPlayer mediaPlayer = NicePlayerViewV3.this.mediaPlayer;

                    // Resizing needs a known video height and is skipped without one.
                    if (mediaPlayer != null && mediaPlayer.getVideoHeight() > 0 && textureView != null) {
                        NicePlayerViewV3 videView = NicePlayerViewV3.this;
                        WindowManager windowManager = ((Activity) videView.getContext()).getWindowManager();
                        int DEVICE_WIDTH = windowManager.getDefaultDisplay().getWidth();
                        int DEVICE_HEIGHT = windowManager.getDefaultDisplay().getHeight();
                        int mVideoWidth = videView.mediaPlayer.getVideoWidth();
                        int mVideoHeight = videView.mediaPlayer.getVideoHeight();
                        int width, height;
                        if (videView.getResources().getConfiguration().orientation
                                == Configuration.ORIENTATION_PORTRAIT) { //竖屏
                            // Portrait fills the screen, with the short side as width and the long
                            // side as height, whatever the video's aspect ratio.
                            width = DEVICE_WIDTH > DEVICE_HEIGHT
                                    ? DEVICE_HEIGHT : DEVICE_WIDTH;
                            height = DEVICE_WIDTH > DEVICE_HEIGHT
                                    ? DEVICE_WIDTH : DEVICE_HEIGHT;
                        } else if (videView.getResources().getConfiguration().orientation
                                == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                            // Landscape fits the video inside the screen. On a 1920x1080 screen
                            // with a 640x480 video, 480*1920 = 921600 exceeds 640*1080 = 691200,
                            // so the height fills at 1080 and the width is 640*1080/480 = 1440. A
                            // 1280x720 video ties, takes the else branch and gets 1920x1080.
                            if (mVideoHeight * DEVICE_WIDTH > mVideoWidth * DEVICE_HEIGHT) {
                                width = mVideoWidth * DEVICE_HEIGHT / mVideoHeight;
                                height = DEVICE_HEIGHT;
                            } else {
                                width = DEVICE_WIDTH;
                                height = mVideoHeight * DEVICE_WIDTH / mVideoWidth;
                            }
                        } else {
                            // Any other orientation value gives a zero size.
                            width = 0;
                            height = 0;
                        }
                        ViewGroup.LayoutParams lp = videView.textureView.getLayoutParams();
                        lp.width = width;
                        lp.height = height;
                        videView.textureView.setLayoutParams(lp);
                        videView.textureView.invalidate();
                    }
                    // The loading view is hidden, and the callback told, only after the layout
                    // work is done.
                    if (loadingView != null) {
                        loadingView.hide();
                    }
                    if (playerViewCallback != null) {
                        playerViewCallback.onPrepared();
                    }
                }
            });
        }
    };
}
