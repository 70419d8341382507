package com.quaronia.nicevideo.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.quaronia.nicevideo.gpuimage.AbstractTexturePostProcessEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video editor's preview player: a render view (a TextureView) with a player that plays the
 * source, muted or not, with an ffmpeg video filter (e.g. a crop). Stand-in part: the GPU
 * filter, sticker and strength passes are drawn by the native engine, which is not available,
 * so the filters are kept (setFilter, setStickerFilter) but the picture is shown unfiltered.
 */
public class NiceVideoView extends FrameLayout {

    /** How the GPU engine draws a frame; value is what the engine is given. */
    public enum PLAY_MODE {
        NORMAL(0);

        private final int value;

        PLAY_MODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The first frame of the video is on screen. */
    public interface OnGetFirstFrameListener {
        void onGetFirstFrame();
    }

    /** The render view type setRender takes for a TextureView. */
    public static final int RENDER_TEXTURE_VIEW = 1;

    private final Settings settings;
    private TextureView renderView;
    private Surface surface;
    private IjkMediaPlayer player;
    private String videoPath;
    private String videoFilter;
    private boolean muted;
    private boolean startWhenPrepared;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private OnGetFirstFrameListener onGetFirstFrameListener;
    private NiceVideoGPUImageFilter filter;
    private NiceVideoGPUStickerFilter stickerFilter;

    public NiceVideoView(Context context) {
        this(context, null);
    }

    public NiceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = new Settings(context.getApplicationContext());
    }

    public Settings getMediaSettings() {
        return settings;
    }

    /**
     * Adds the render view; only a TextureView (RENDER_TEXTURE_VIEW) is supported, any other type
     * is rejected.
     */
    public void setRender(int render) {
        if (render != RENDER_TEXTURE_VIEW) {
            throw new IllegalArgumentException("Unsupported render view: " + render);
        }
        removeRenderView();
        renderView = new TextureView(getContext());
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                // The player keeps drawing into the same surface at the new size.
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) {
                    player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                // Frames are shown as the player draws them.
            }
        });
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void removeRenderView() {
        if (renderView != null) {
            removeView(renderView);
            renderView = null;
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnGetFirstFrameListener(OnGetFirstFrameListener listener) {
        this.onGetFirstFrameListener = listener;
    }

    /**
     * The ffmpeg filter graph for the next source and the current one, e.g. "crop=w:h:x:y"; null
     * or empty plays the video as it is.
     */
    public void setVideoFilter(String videoFilter) {
        this.videoFilter = videoFilter;
        if (player != null) {
            player.setVideoFilter(videoFilter);
        }
    }

    /**
     * Opens path in a new player; playback starts once it is prepared if start was called.
     */
    public void setVideoPath(String path) {
        this.videoPath = path;
        openVideo();
    }

    private void openVideo() {
        releasePlayer();
        if (videoPath == null) {
            return;
        }
        player = new IjkMediaPlayer();
        if (videoFilter != null && videoFilter.length() > 0) {
            player.setVideoFilter(videoFilter);
        }
        player.setOnPreparedListener(mp -> {
            applyVolume();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (startWhenPrepared) {
                mp.start();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && onGetFirstFrameListener != null) {
                onGetFirstFrameListener.onGetFirstFrame();
            }
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        });
        player.setOnErrorListener((mp, what, extra) -> onErrorListener != null && onErrorListener.onError(mp, what, extra));
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(videoPath);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(player, -1, 0);
            }
        }
    }

    public void start() {
        startWhenPrepared = true;
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Frees the player; with clearTargetState a later prepare does not start playing by itself.
     */
    public void release(boolean clearTargetState) {
        releasePlayer();
        if (clearTargetState) {
            startWhenPrepared = false;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.setSurface(null);
            player.release();
            player = null;
        }
    }

    public void mute() {
        muted = true;
        applyVolume();
    }

    public void unMute() {
        muted = false;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    /**
     * The GPU filter for the picture (native rendering; kept only).
     */
    public void setFilter(NiceVideoGPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * A strength change of the current GPU filter (native rendering; the filter is kept).
     */
    public void adjustFilterStreangth(NiceVideoGPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Stickers drawn over the picture, their bitmaps loaded with engine (native rendering; kept
     * only).
     */
    public void setStickerFilter(AbstractTexturePostProcessEngine engine, NiceVideoGPUStickerFilter stickerFilter,
                                 PLAY_MODE playMode) {
        this.stickerFilter = stickerFilter;
    }

    /**
     * Drops the GPU filters, as the native engine would be torn down for a new orientation.
     */
    public void destroyEngine() {
        filter = null;
        stickerFilter = null;
    }
}
