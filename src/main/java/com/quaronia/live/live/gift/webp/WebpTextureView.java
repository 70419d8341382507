/*
 * Plays a WebP animation onto a non-opaque TextureView, so the view keeps transparency, by
 * delegating drawing to a WebpDrawHandler on a dedicated HandlerThread. load(),
 * setAnimationListener() and start() store their arguments in fields, and only forward them if the
 * handler already exists. When the surface becomes available, startRendering() creates the thread
 * and handler once and replays the stored Uri, listener and start request. When the surface is
 * destroyed, release() tears down the handler and thread, reports onFailed if something was
 * loaded, and clears the stored state.
 */
package com.quaronia.live.live.gift.webp;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import unnamed.Logger;

/**
 * 支持alpha透明通道的webp动画播放控件
 */
public class WebpTextureView extends TextureView implements TextureView.SurfaceTextureListener, IWebpImageView {
    private static final String TAG = "WebpTextureView";
    public SurfaceTexture surfaceTexture;
    public int viewWidth;
    public int viewHeight;
    /**
     * Non-zero means start() was requested. startRendering uses this to replay the request when
     * the surface arrives late.
     */
    public long startTime = 0L;

    public HandlerThread renderThread;
    public WebpDrawHandler renderHandler;

    public Uri uri;

    @ScaleType
    public int scaleType = 0;

    public AnimationListener animationListener;

    public boolean frameReady = false;

    public boolean recycled = false;

    public WebpTextureView(Context context) {
        super(context);
        init();
    }

    public WebpTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebpTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // A non-opaque view lets the alpha channel of the animation show what lies beneath.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    public final void startRendering() {
        // The thread and handler are created only once. A later surface reuses them and just
        // receives the new texture and size.
        if (renderThread == null) {

            renderThread = new HandlerThread("WebpTextureView");
            renderThread.start();

            renderHandler = new WebpDrawHandler(renderThread.getLooper());
        }

        renderHandler.setSurfaceTexture(getSurfaceTexture(), viewWidth, viewHeight);

        if (animationListener != null) {
            renderHandler.setListener(animationListener);
        }

        // Replays a load that was requested before the surface existed.
        if (uri != null) {
            this.renderHandler.loadUri(uri, scaleType);
        }

        if (startTime != 0) {
            renderHandler.start();
        }
    }

    @Override
    public void load(Uri uri, @ScaleType int scaleType) {
        this.uri = uri;
        this.scaleType = scaleType;

        // Before the surface is available, the Uri is only stored, and startRendering loads it
        // later.
        if (renderHandler != null) {
            renderHandler.loadUri(uri, scaleType);
        }
    }

    public final void release() {

        try {
            if (renderHandler != null) {
                renderHandler.release();
                renderHandler = null;
            }

            if (renderThread != null) {
                // quitSafely lets messages already queued finish before the looper exits.
                renderThread.quitSafely();
                renderThread.interrupt();
                renderThread = null;
            }

            // A surface torn down while an animation is loaded counts as a failure for the
            // listener. By this point renderHandler is null, so hide() only clears the stored
            // state.
            if (uri != null) {
                if (animationListener != null) {
                    animationListener.onFailed();
                }
                hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide() {
        startTime = 0;
        scaleType = 0;
        uri = null;
        animationListener = null;

        if (renderHandler != null) {
            renderHandler.stop();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.d(TAG, "onSurfaceTextureAvailable(" + width + "x" + height + ")");

        surfaceTexture = surface;
        viewWidth = width;
        viewHeight = height;

        startRendering();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger.d(TAG, "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");

        // The new size is only stored. The handler receives it on the next startRendering call.
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.d(TAG, "onSurfaceTextureDestroyed");
        release();

        // surfaceTexture is set in onSurfaceTextureAvailable and never cleared, so this returns
        // true once a surface has been seen. That tells TextureView to release the texture itself.
        return surfaceTexture != null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
        // Before the handler exists, only the field is set, and startRendering passes it on later.
        if (renderHandler != null) {
            renderHandler.setListener(animationListener);
        }
    }

    @Override
    public void start() {
        // The timestamp marks start as requested even when no handler exists yet.
        startTime = SystemClock.uptimeMillis();
        if (renderHandler != null) {
            renderHandler.start();
        }
        Logger.i(TAG, "start animation");
    }

    public void setScaleType(@ScaleType int type) {
        this.scaleType = type;
    }
}
