/*
 * Plays a decoded WebP animation onto a Surface frame by frame, on the Looper given to the
 * constructor. The request methods only check released and post a message, and handleMessage
 * applies them in the order they were sent. As a result, info, frameIndex, startTime and decoder
 * change on that one thread. The decoder's callback posts the FrameInfo back, start records a
 * start time, and each MSG_NEXT_FRAME draws and re-posts itself until the last frame is passed.
 * Listener callbacks go through WorkerPool.
 */
package com.quaronia.live.live.gift.webp;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.nicestory.nativecode.SGPUImageEngine;

import unnamed.AppVersionUtils;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.WebPFrameHolder;
import unnamed.FrameInfo;
import unnamed.WorkerPool;

/**
 * 流程
 * 1. setSurfaceTexture 中初始化SGPUImageEngine
 * 2. loadUri, 相当与setSrc。会重新获取动画帧信息， 通过 drawByBitmap 绘制一张 空的bitmap
 * 3. start() 开始动画，通过Handler 发送动画顺序消息, 最终出发callback 回调
 * 4. stop(): 停止动画，重置状态
 * 5. release(): disable 全部方法的调用，解除资源引用， 通过Handler 方式释放
 */
public class WebpDrawHandler extends Handler {
    public static final String TAG = WebpDrawHandler.class.getSimpleName();
    /**
     * Shared 2x2 transparent bitmap, stretched over the whole view to wipe the surface.
     */
    public static final Bitmap blankBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

    private static final int MSG_CREATE_SURFACE = 1;
    private static final int MSG_START = 2;
    private static final int MSG_STOP = 3;
    private static final int MSG_RELEASE = 4;
    private static final int MSG_NEXT_FRAME = 5;
    private static final int MSG_SET_URI = 6;
    private static final int MSG_SET_FRAME_INFO = 7;
    private static final int MSG_LISTENER = 8;

    //=============surface============
    public SGPUImageEngine imageEngine;

    public Surface surface;
    public IWebpImageView.AnimationListener listener;
    //=============view============
    public int viewWidth;
    public int viewHeight;
    public float scaleX;
    public float scaleY;
    //=============image===============
    public WebpFrameDecoder decoder;
    public FrameInfo info;
    /**
     * Uptime in ms when playback began; 0 means not playing.
     */
    public long startTime = 0;
    public int frameDelay = 50;
    public int frameIndex = 0;
    /**
     * Volatile so that a release() made on another thread is seen by the handler thread.
     */
    public volatile boolean released = false;
    // 0: fit xy, 1: fit width
    @IWebpImageView.ScaleType
    public int scaleType = 0;

    public WebpDrawHandler(Looper looper) {
        super(looper);
    }

    /**
     * Sets released first so that later requests return at once. It then drops all queued
     * messages, including a pending frame tick, and queues MSG_RELEASE so the surface and engine
     * are freed on the handler thread.
     */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        removeCallbacksAndMessages(null);
        sendEmptyMessage(MSG_RELEASE);
    }

    /**
     * reset stops the decoder before the surface and engine are released; a failure is logged and
     * reported, not thrown.
     */
    public final void releaseResources() {
        reset();
        listener = null;
        try {
            if (surface != null) {
                surface.release();
                surface = null;
            }

            if (imageEngine != null) {
                imageEngine.destroy();
                imageEngine = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
            CrashReporter.report("WebpError", e);
        }
    }

    /**
     * Picks the frame from elapsed time, not from the tick count: with 50 ms frames and 230 ms
     * elapsed, finalFrameIndex is 4. Past the last frame it blanks the surface, resets and reports
     * completion. Any exception, such as division by a zero frame duration, also resets and
     * reports completion through the catch.
     */
    public final void drawNextFrame() {
        try {
            int finalFrameIndex = (int) ((SystemClock.uptimeMillis() - startTime) / info.getFrameDuration());
            if (finalFrameIndex >= info.getFrameCount()) {
                imageEngine.drawByBitmap(blankBitmap, 0, 0, viewWidth, viewHeight);
                reset();
                notifyComplete();
                return;
            }

            //跳帧处理 drawTime超过了一帧， 取对应prop 的帧
            while (finalFrameIndex > frameIndex) {
                WebPFrameHolder holder = decoder.takeFrame(finalFrameIndex);
                decoder.releaseFrame(holder);
                notifyFrameChanged(++frameIndex);
                Logger.verbose(TAG, "draw skip frame factor: " + frameIndex);
            }

            notifyFrameChanged(frameIndex);
            WebPFrameHolder webPFrameHolder = decoder.takeFrame(frameIndex);
            // An unrendered holder is not drawn this tick but is still released and counted, so
            // playback keeps pace with the clock.
            if (!webPFrameHolder.isRendered()) {
                Logger.verbose(TAG, "draw skip frame factor: " + frameIndex);

            } else {
                long l = System.currentTimeMillis();
                Rect rect = webPFrameHolder.getScaledBounds(scaleX, scaleY);
                imageEngine.drawByBitmap(webPFrameHolder.getBitmap(), rect.left, rect.top, rect.width(), rect.height());
                Logger.verbose(TAG, "factor: " + frameIndex + " draw time: " + (System.currentTimeMillis() - l));
            }
            decoder.releaseFrame(webPFrameHolder);
            frameIndex++;
        } catch (Exception e) {
            e.printStackTrace();
            reset();
            notifyComplete();
        }
    }

    /**
     * Needs the view size from an earlier surface message. Scale type 0 stretches each axis
     * separately. Type 1 uses the width ratio for both axes, so a 200x100 image in a 400x400 view
     * gets scale 2 and is drawn 400x200.
     */
    public final void setFrameInfo(@NonNull final FrameInfo frameInfo) {
        this.info = frameInfo;
        this.frameIndex = 0;
        this.frameDelay = info.getFrameDuration();

        if (scaleType == 0) {
            this.scaleX = (float) viewWidth / info.getWidth();
            this.scaleY = (float) viewHeight / info.getHeight();
        } else if (scaleType == 1) {
            this.scaleX = (float) viewWidth / info.getWidth();
            this.scaleY = scaleX;
        }

        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoaded(frameInfo);
                }
            }
        });
    }

    /**
     * Frame callbacks use postAtFrontOfQueue, unlike the other notifications.
     */
    public final void notifyFrameChanged(final int index) {
        if (released) {
            return;
        }
        WorkerPool.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFrame(index);
                }
            }
        });
    }

    /**
     * 当播完或者停止时调用
     */
    public final void notifyComplete() {
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    public final void notifyError(final Throwable throwable) {
        if (released) {
            return;
        }
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(throwable);
                }
            }
        });
    }

    /**
     * Posts decoder results as MSG_SET_FRAME_INFO, so setFrameInfo runs on the handler thread in
     * order with the other requests.
     */
    public final void postFrameInfo(@Nullable final FrameInfo frameInfo) {
        if (released || frameInfo == null) {
            return;
        }
        final Message message = Message.obtain();
        message.what = MSG_SET_FRAME_INFO;
        message.obj = frameInfo;
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.debug(TAG, "msg : " + msg.what);

        switch (msg.what) {
            // The view size is stored even for a null texture. A non-null texture first frees the
            // old surface and engine, which also resets playback, and then a new Surface and
            // engine are set up at that size.
            case MSG_CREATE_SURFACE: {
                SurfaceTexture surfaceTexture = (SurfaceTexture) msg.obj;
                viewWidth = msg.arg1;
                viewHeight = msg.arg2;
                if (surfaceTexture != null) {
                    releaseResources();
                    surface = new Surface(surfaceTexture);
                    imageEngine = SGPUImageEngine.getInstance();
                    imageEngine.initDrawByBitmap(viewWidth, viewHeight, surface);
                }
            }
            break;
            case MSG_LISTENER:
                listener = (IWebpImageView.AnimationListener) msg.obj;
                break;
            // Resets any playback, blanks the surface if an engine exists, and starts a new
            // decoder, passing 3 on high-end devices and 2 otherwise. Drawing then waits for the
            // decoded FrameInfo and a start.
            case MSG_SET_URI: {
                reset();
                Uri uri = (Uri) msg.obj;
                this.scaleType = msg.arg1;
                if (imageEngine != null) {
                    imageEngine.drawByBitmap(blankBitmap, 0, 0, viewWidth, viewHeight);
                }
                decoder = new WebpFrameDecoder(AppVersionUtils.isHighEndDevice() ? 3 : 2);
                decoder.decode(uri, new WebpFrameDecoder.DecodeCallback() {
                    @Override
                    public void onDecoded(FrameInfo frameInfo) {
                        postFrameInfo(frameInfo);
                    }

                    @Override
                    public void onError(Throwable tr) {
                        notifyError(tr);
                    }
                });
            }
            break;
            case MSG_SET_FRAME_INFO:
                //设置解析好的动画数据
                setFrameInfo((FrameInfo) msg.obj);
                break;
            case MSG_START: {
                // A repeated start while running is ignored; return leaves handleMessage at once.
                if (startTime != 0) {
                    return;
                }

                startTime = SystemClock.uptimeMillis();
                //执行下次动画帧消息
                sendEmptyMessage(MSG_NEXT_FRAME);
            }
            break;
            case MSG_STOP: {
                reset();
            }
            break;
            case MSG_RELEASE:
                releaseResources();
                break;
            case MSG_NEXT_FRAME: {
                // A tick that arrives after stop, or before frame info, is dropped and not
                // re-posted.
                if (startTime == 0) {
                    return;
                }

                if (info == null) {
                    return;
                }
                long l = SystemClock.uptimeMillis();
                // Reaching exactly the frame count ends playback here; drawNextFrame covers
                // elapsed time past the end.
                if (frameIndex == info.getFrameCount()) {
                    imageEngine.drawByBitmap(blankBitmap, 0, 0, viewWidth, viewHeight);
                    reset();
                    notifyComplete();
                } else {
                    drawNextFrame();
                    long cost = SystemClock.uptimeMillis() - l;
                    Logger.verbose(TAG, "cost======" + cost + "  factor: " + (frameIndex - 1));
                    //通过剩余时间取延迟发送下次绘制消息
                    if (startTime != 0 && !released) {
                        // Waits the frame duration minus this tick's cost, floored at 0, so 50 ms
                        // frames and a 12 ms draw give 38 ms. No tick is posted if drawing reset
                        // startTime or the handler was released.
                        sendEmptyMessageDelayed(MSG_NEXT_FRAME, Math.max(frameDelay - cost, 0));
                    }
                }
            }
            break;
        }

    }

    public void setSurfaceTexture(SurfaceTexture surface, int width, int height) {
        if (released) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_CREATE_SURFACE;
        message.arg1 = width;
        message.arg2 = height;
        message.obj = surface;
        sendMessage(message);
    }

    public void setListener(IWebpImageView.AnimationListener listener) {
        if (released) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_LISTENER;
        message.obj = listener;
        sendMessage(message);
    }

    public void loadUri(Uri uri, @IWebpImageView.ScaleType int scaleType) {
        if (released) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_SET_URI;
        message.arg1 = scaleType;
        message.obj = uri;
        sendMessage(message);
    }

    public void start() {
        if (released) {
            return;
        }
        sendEmptyMessage(MSG_START);
    }

    /**
     * Clearing the queue first also drops any surface, listener, URI or start request not yet
     * handled.
     */
    public void stop() {
        if (released) {
            return;
        }
        removeCallbacksAndMessages(null);
        sendEmptyMessage(MSG_STOP);
    }

    /**
     * Clears playback state and stops the decoder; the surface, engine, listener, view size and
     * scale are kept.
     */
    public final void reset() {
        info = null;
        frameIndex = 0;
        startTime = 0;
        if (decoder != null) {
            decoder.stop();
            decoder = null;
        }
    }
}
