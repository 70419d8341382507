/*
 * Renders one stream into a full-size TextureView through the shared AudienceLinkManagerProvider
 * instance. openStream registers callback for the stream id, passes the path and the texture to
 * the manager, and then applies the current mute state. callback turns manager events into
 * previewListener errors and completion on the first rendered frame, and into sizeChangedListener
 * size reports. streamId holds the last opened id, so stopStream and destroyPlayer act on that
 * stream; before any open it is null.
 */
package com.quaronia.live.live.view.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaronia.live.live.manager.AudienceLinkManagerProvider;

import java.lang.ref.WeakReference;

import unnamed.PlayerLifecycle;
import unnamed.PlayerLifecycleHelper;
import unnamed.Logger;
import unnamed.ResultCallback4;
import unnamed.SizeChangeListener;
import unnamed.PlayerListener;

public class NiceZegoPlayerView extends FrameLayout implements PlayerLifecycle {
    public String streamId;
    public TextureView textureView;
    public AudienceLinkManagerProvider playerManager;
    public ResultCallback4 previewListener;
    public SizeChangeListener sizeChangedListener;
    public boolean paused;
    /**
     * Only weak references to this listener reach the manager, so keeping it in a field keeps it
     * reachable for as long as this view lives.
     */
    public PlayerListener callback = new PlayerListener() {
        @Override
        public void onLoadingStart() {

        }

        @Override
        public void onPlayStopped() {

        }

        @Override
        public void onError(int errorCode, String errorExtendInfo) {
            if (NiceZegoPlayerView.this.previewListener != null) {
                NiceZegoPlayerView.this.previewListener.onError(errorCode, errorExtendInfo);
            }
        }

        @Override
        public void onRenderFirstFrame() {
            if (previewListener != null) {
                previewListener.onComplete();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (NiceZegoPlayerView.this.sizeChangedListener != null) {
                NiceZegoPlayerView.this.sizeChangedListener.onSizeChanged(width, height);
            }
        }
    };

    public NiceZegoPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public NiceZegoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NiceZegoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The listener is removed before the stream stops, and any Throwable is caught and printed so
     * teardown never throws.
     */
    public void destroyPlayer() {
        try {
            Logger.debug("NiceZegoTextureView", streamId + " destroy");
            if (playerManager != null) {
                Logger.debug("NiceZegoTextureView",
                        this.streamId + ", videoPlayEnd release");
                playerManager.removePlayerListener(this.streamId);
                playerManager.stopPlayingStream(streamId, "player_view_destroy");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void initView(Context context) {
        Logger.info("NiceZegoTextureView", this.toString() + " init");
        textureView = new TextureView(context);
        addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        playerManager = AudienceLinkManagerProvider.getInstance();
    }

    /**
     * Pausing here only mutes the playing audio and sets paused; the stream keeps running.
     */
    public void pausePlayback() {
        if (playerManager != null) {
            playerManager.mutePlayingAudio();
        }
        paused = true;
    }

    @Override
    public void resume() {
        PlayerLifecycleHelper.resume(this);


    }

    @Override
    public void detach() {
        PlayerLifecycleHelper.detach(this);

    }

    public void openStream(String id, String path) {
        Logger.info("NiceZegoTextureView", "ZegoPlayerView setVideoPath streamId:" + id);
        streamId = id;
        // Registering the listener sits outside the try, so a failure here is not reported to
        // previewListener.
        playerManager.addPlayerListener(streamId, new WeakReference<>(callback));
        try {
            playerManager.updatePlayer(streamId, path, new WeakReference<>(textureView));
            // The saved state carries over to a new stream: if the view was paused before this
            // open, the new stream starts muted.
            if (paused) {
                pausePlayback();
            } else {
                startPlayback();
            }
        } catch (Throwable e) {
            // A failed open reports code -1 with the exception message.
            if (previewListener != null) {
                previewListener.onError(-1, e.getMessage());
            }
            Logger.debug("NiceZegoTextureView",
                    streamId + ", openVideo error=" + e.getMessage());
        }
    }

    public void releaseStream() {
        try {
            if (playerManager != null) {
                // This calls resumePlayingVideo on the manager, not a release.
                playerManager.resumePlayingVideo();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void stopStream() {
        try {
            if (playerManager != null) {
                // This stops whichever stream id openStream last set.
                playerManager.stopPlayingStream(streamId, "stop");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void startPlayback() {
        if (playerManager != null) {
            playerManager.unmutePlayingAudio();
        }
        paused = false;
    }

    public void setOnPreviewListener(ResultCallback4 previewListener) {
        this.previewListener = previewListener;
    }

    public void setOnSizeChangedListener(SizeChangeListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }
}
