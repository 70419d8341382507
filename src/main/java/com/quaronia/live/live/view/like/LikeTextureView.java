/*
 * Transparent TextureView that draws floating likes through a LikeRenderHandler on its own
 * HandlerThread. The thread and handler are created when the surface becomes available and torn
 * down when it is destroyed. startRendering first tears down any earlier pair, so at most one pair
 * exists. Frame interval and like cap live in fields and are pushed to the renderer at start and
 * whenever they change while it runs. Likes added while no renderer exists are dropped.
 */
package com.quaronia.live.live.view.like;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import unnamed.LikeDisplay;
import unnamed.Logger;

public class LikeTextureView extends TextureView implements LikeDisplay, TextureView.SurfaceTextureListener {
    public LikeRenderHandler renderer;
    public HandlerThread renderThread;

    public int surfaceWidth;
    public int surfaceHeight;

    /**
     * Set true only after the renderer is fully configured, and set false at the start of
     * stopRendering.
     */
    public volatile boolean rendering = false;

    /**
     * Defaults passed to each new renderer: the frame interval and the cap on likes.
     */
    public int frameInterval = 20;
    public int maxNumber = 20;

    public boolean paused = false;

    public LikeTextureView(Context context) {
        super(context);
        init();
    }

    public LikeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Asks the renderer to stop but, unlike stopRendering, keeps its thread and handler.
     */
    @Override
    public void pauseRendering() {
        if (renderer != null) {
            renderer.doStop();
        }
    }

    public void addLike(ILike like) {
        if (renderer != null) {
            renderer.addLike(like);
        }
    }

    /**
     * Adds a burst of default likes, one every 300 ms. The burst is capped at maxNumber, and likes
     * asked for while no renderer exists are dropped.
     */
    public void addLikes(int count) {
        if (renderer != null) {
            renderer.sendLikesOfType(0, Math.min(count, maxNumber));
        }
    }

    public final void init() {
        // Non-opaque so the content behind the view shows through between likes.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public final void startRendering() {
        stopRendering();
        try {
            // The thread name includes the view's hash code, so each view's thread can be told
            // apart.
            renderThread = new HandlerThread("LikeTextureView" + hashCode());
            renderThread.start();

            renderer = new LikeRenderHandler(renderThread.getLooper(), getContext());

            // Uses the size recorded by the last surface callback; later size changes reach the
            // renderer only at the next start.
            renderer.setSurfaceTexture(getSurfaceTexture(), surfaceWidth, surfaceHeight);
            renderer.setFrameInterval(frameInterval);
            renderer.setMaxLikes(maxNumber);
            rendering = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopRendering() {
        try {
            rendering = false;
            if (renderer != null) {
                // Quits the handler before the thread and nulls both, so addLike, addLikes and the
                // setters become no-ops; quitSafely lets messages already due finish first.
                renderer.quit();
                renderer = null;
            }

            if (null != renderThread) {
                renderThread.quitSafely();
                renderThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hide() {
        this.setVisibility(View.GONE);
        if (renderer != null) {
            renderer.doStop();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.info("LikeTextureView", "onSurfaceTextureAvailable(" + width + "x" + height + ")");
        paused = false;
        surfaceWidth = width;
        surfaceHeight = height;
        startRendering();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger.info("LikeTextureView", "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.info("LikeTextureView", "onSurfaceTextureDestroyed " + paused);
        stopRendering();
        // Returning true tells TextureView it may release the surface texture, since rendering has
        // already stopped.
        return true;
    }

    @Override
    public void setFrameInterval(int frameInterval) {
        this.frameInterval = frameInterval;
        if (renderer != null) {
            renderer.setFrameInterval(this.frameInterval);
        }
    }

    @Override
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        if (renderer != null) {
            renderer.setMaxLikes(this.maxNumber);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


}
