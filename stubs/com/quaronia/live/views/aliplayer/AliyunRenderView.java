// Stand-in for AliyunRenderView, the Aliyun player SDK's render view (com.aliyun.player), which no
// registry here serves. It keeps the player state and calls its listeners back as a player would;
// it draws nothing.
package com.quaronia.live.views.aliplayer;

import android.content.Context;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Keeps the player's state and calls its listeners without decoding anything: prepare succeeds for
 * any non-empty URI and calls the prepared listener before it returns, and the first start after
 * each new source fires the size and rendering-start callbacks. Unlike a real player, nothing here
 * ever learns the media's length or frame size.
 */
public class AliyunRenderView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_ERROR = 7;

    public enum SurfaceType {
        TEXTURE_VIEW,
        SURFACE_VIEW
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnRenderingStartListener {
        void onRenderingStart();
    }

    public interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    public interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    private OnErrorListener errorListener;
    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnStateChangedListener stateChangedListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;
    private OnInfoListener infoListener;
    private final PlayerConfig playerConfig = new PlayerConfig();
    private UrlSource dataSource;
    private boolean loop;
    private boolean autoPlay;
    private boolean renderingStarted;
    private SurfaceType surfaceType = SurfaceType.TEXTURE_VIEW;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private int state = STATE_IDLE;
    private long position;
    private long duration;

    public AliyunRenderView(Context context) {
        super(context);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        this.renderingStartListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSurfaceType(SurfaceType surfaceType) {
        this.surfaceType = surfaceType;
    }

    public void setScaleModel(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setDataSource(UrlSource source) {
        this.dataSource = source;
        this.position = 0L;
        this.renderingStarted = false;
    }

    /** Prepares the source set last: without one it reports an error, else it is prepared. */
    public void prepare() {
        if (dataSource == null || dataSource.getUri() == null || dataSource.getUri().isEmpty()) {
            setState(STATE_ERROR);
            if (errorListener != null) {
                errorListener.onError(new ErrorInfo(-1, "no data source", null));
            }
            return;
        }
        setState(STATE_PREPARED);
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (autoPlay && state == STATE_PREPARED) {
            start();
        }
    }

    /** Loads the current source again, as prepare does. */
    public void load() {
        prepare();
    }

    public void start() {
        if (state != STATE_PREPARED && state != STATE_PAUSED && state != STATE_STARTED) {
            return;
        }
        setState(STATE_STARTED);
        if (!renderingStarted) {
            renderingStarted = true;
            if (videoSizeChangedListener != null) {
                // This reports the view's own width and height, where a player reports the video's
                // frame size. Before layout, both are 0.
                videoSizeChangedListener.onVideoSizeChanged(getWidth(), getHeight());
            }
            if (renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            setState(STATE_PAUSED);
        }
    }

    public void stop() {
        if (state != STATE_IDLE) {
            renderingStarted = false;
            setState(STATE_STOPPED);
        }
    }

    public void seekTo(long positionMs, IPlayer.SeekMode mode) {
        this.position = Math.max(0L, duration > 0L ? Math.min(positionMs, duration) : positionMs);
        if (infoListener != null) {
            infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
        }
    }

    /**
     * Nothing in this class sets duration, so this is always 0, whereas a player gives the media's
     * length once prepared. With 0, seekTo only keeps the position at 0 or above.
     */
    public long getDuration() {
        return duration;
    }

    public void release() {
        stop();
        dataSource = null;
        setState(STATE_IDLE);
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(newState);
        }
    }
}
