/*
 * Draws like animations on a transparent surface by handing the drawing to a LikeRenderer built on
 * its own HandlerThread. Each time the surface is created, any earlier renderer and thread are
 * released and a fresh pair is started; destroying the surface releases them again. Frame interval
 * and maximum count are kept in fields, so values set at any time are applied to every new
 * renderer. Like requests made while no renderer exists are dropped.
 */
package com.quaronia.live.live.view.like;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.KeyboardUtils;
import unnamed.LikeRenderer;
import unnamed.LikeViewBase;
import unnamed.Logger;

/**
 * 点赞动效
 */
public class LikeSurfaceView extends SurfaceView implements SurfaceHolder.Callback, LikeViewBase {
    /**
     * Owns the looper the renderer is built on; it is created in surfaceCreated, quit in
     * releaseRenderer, and null between those.
     */
    private HandlerThread handlerThread;
    private LikeRenderer renderer;
    /**
     * These defaults are applied to every new renderer, and the setters below update them even
     * when no renderer is running.
     */
    private int frameInterval = 20;
    private int maxNumber = 20;

    public LikeSurfaceView(Context context) {
        super(context);
        initSurface();
    }

    public LikeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSurface();
    }

    public LikeSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSurface();
    }

    private boolean mediaOverlay;

    public LikeSurfaceView(Context context, boolean overlay) {
        super(context);
        initSurface();
        mediaOverlay = true;
    }

    private void initSurface() {
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        if (!mediaOverlay && !KeyboardUtils.needsZOrderOnTop()) {
            setZOrderMediaOverlay(true);
        } else {
            setZOrderOnTop(true);
        }
        // 无论上面的分支如何，最终都置于顶层
        setZOrderOnTop(true);
    }

    private int surfaceWidth;
    private int surfaceHeight;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.debug("LikeSurfaceView", "surfaceCreated");
        // Releases whatever an earlier surface left behind first, so an old render thread is not
        // left running beside the new one.
        releaseRenderer();
        try {
            handlerThread = new HandlerThread("LikeSurfaceView");
            handlerThread.start();

            renderer = new LikeRenderer(handlerThread.getLooper(), getContext());
            // 渲染器就绪时，把surface及其尺寸交给渲染线程
            if (renderer.ready) {
                // Sent only when the renderer reports ready: message 1 carries the size from the
                // last surfaceChanged in arg1 and arg2 and the holder in obj, and before any
                // surfaceChanged call both sizes are still 0.
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = surfaceWidth;
                message.arg2 = surfaceHeight;
                message.obj = getHolder();
                renderer.sendMessage(message);
            }
            renderer.setFrameInterval(frameInterval);
            renderer.setMaxNumber(maxNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.debug("LikeSurfaceView", "surfaceChanged " + width + "," + height);
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.debug("LikeSurfaceView", "surfaceDestroyed");
        releaseRenderer();
    }

    private void releaseRenderer() {
        try {
            // The renderer is released before its thread is quit; quitSafely lets messages already
            // due be handled and drops delayed ones before the looper stops.
            if (renderer != null) {
                renderer.release();
                renderer = null;

            }
            if (handlerThread != null) {
                handlerThread.quitSafely();
                handlerThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void addLikes(int likeNum) {
        // Each add method does nothing while no surface exists, because renderer is null then.
        if (renderer != null) {
            renderer.addLikes(0, likeNum);
        }
    }

    @Override
    public final void addDefaultLike() {
        if (renderer != null) {
            renderer.addLike(0);
        }
    }

    @Override
    public final void addLikeType3() {
        if (renderer != null) {
            renderer.addLike(3);
        }
    }

    @Override
    public final void addLikeType1() {
        if (renderer != null) {
            renderer.addLike(1);
        }
    }

    @Override
    public void setFrameInterval(int frameInterval) {
        this.frameInterval = frameInterval;
        if (renderer != null) {
            renderer.setFrameInterval(frameInterval);
        }
    }

    @Override
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        if (renderer != null) {
            renderer.setMaxNumber(maxNumber);
        }
    }

    @Override
    public final void clearLikes() {
        // Hides the view before clearing, so it stays hidden until a caller makes it visible
        // again.
        setVisibility(GONE);
        if (renderer != null) {
            renderer.clear();
        }
    }

}
