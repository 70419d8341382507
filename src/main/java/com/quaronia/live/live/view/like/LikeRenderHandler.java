/*
 * Runs a frame loop on a Handler looper that draws like animations onto a SurfaceHolder or a
 * Surface wrapping a SurfaceTexture. The public setters and request methods only post messages,
 * and handleMessage applies them on the looper thread, where the likes and recycleList lists
 * change. Once a surface is set, MSG_DO_FRAME reposts itself every frameInterval ms while likes
 * remain, clearing and redrawing the canvas each time. Likes that turn inactive move to
 * recycleList and return to their factories from an idle handler, on stop, or on release. quit
 * ends the loop for good and releases the surface.
 */
package com.quaronia.live.live.view.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppVersionUtils;

public class LikeRenderHandler extends Handler {
    public static final String TAG = LikeRenderHandler.class.getSimpleName();
    /**
     * Codes 1 and 2 are both message codes and the values stored in surfaceType.
     */
    private static final int SURFACE_HOLDER = 1;
    private static final int SURFACE_TEXTURE = 2;

    private static final int MSG_FRAME_INTERVAL = 3;
    private static final int MSG_MAX_LIKES = 4;
    private static final int MSG_RELEASE_SURFACE = 5;
    private static final int MSG_DO_FRAME = 6;
    private static final int MSG_REQUEST_LIKE_OF_TYPE = 7;
    private static final int MSG_SEND_LIKES_OF_TYPE = 8;
    private static final int MSG_STOP = 9;
    private static final int MSG_SEND_LIKES = 10;

    public WeakReference<Context> contextRef;
    public SurfaceHolder surfaceHolder; //持有外部传进来的引用，释放时引用置null
    public int surfaceType; //当前使用的Surface类型：SurfaceHolder或者SurfaceTexture
    public Surface surface; //持有外层的引用，释放时引用置null
    public int canvasWidth; //画布宽
    public int canvasHeight; //画布高
    public Rect clipRect; //画布默认剪切区域

    public volatile boolean running; // 是否运行中
    public boolean hardwareAccelerated = false; // 使用硬件加速

    /**
     * Serialises locking, drawing and unlocking the canvas against releaseSurface.
     */
    public final Object lock = new Object();
    /**
     * 500 / 10 gives 50 ms between frames, about 20 frames per second.
     */
    public int frameInterval = 500 / 10; // 动画引擎定时中断间隔
    /**
     * Checked only by addLikeOfType; likes passed in through sendLike are not counted against it.
     */
    public int maxLikes = 30; // 屏幕上最多显示的喜欢动画数
    public List<ILike> likes; //喜欢标签队列
    public List<ILike> recycleList; // 需要回收的likes

    public LikeRenderHandler(Looper looper, Context context) {
        super(looper);
        running = true;
        likes = new LinkedList<>();
        recycleList = new LinkedList<>();
        contextRef = new WeakReference<>(context);

        AppVersionUtils.isAndroid7Plus();
        // Kept false, so lockCanvas always takes the software Surface.lockCanvas(rect) path.
        hardwareAccelerated = false;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case SURFACE_HOLDER:
                surfaceType = SURFACE_HOLDER;
                surfaceHolder = (SurfaceHolder) msg.obj;
                canvasWidth = msg.arg1;
                canvasHeight = msg.arg2;
                initSurface();
                break;
            case SURFACE_TEXTURE:
                surfaceType = SURFACE_TEXTURE;
                // This Surface is created here and released in releaseSurface; a SurfaceHolder is
                // only referenced.
                surface = new Surface((SurfaceTexture)msg.obj);
                canvasWidth = msg.arg1;
                canvasHeight = msg.arg2;
                initSurface();
                break;
            case MSG_FRAME_INTERVAL:
                frameInterval = msg.arg1;
                break;
            case MSG_MAX_LIKES:
                maxLikes = msg.arg1;
                break;
            case MSG_RELEASE_SURFACE:
                releaseSurface();
                break;
            case MSG_STOP:
                // Every live like is moved to recycleList first so recycleAll returns them all to
                // their factories.
                recycleList.addAll(likes);
                likes.clear();
                recycleAll();
                break;
            case MSG_DO_FRAME:
                // With nothing to draw, the canvas is wiped once and no next frame is posted. The
                // loop stays idle until addLike or addLikeOfType posts MSG_DO_FRAME again.
                if (likes.size() == 0) {
                    clearAndPost();
                    return;
                }

                // Posting before rendering keeps frames about frameInterval apart as long as a
                // render takes less than that.
                sendEmptyMessageDelayed(MSG_DO_FRAME, frameInterval);

                renderFrame();

                break;
            case MSG_REQUEST_LIKE_OF_TYPE:
                addLikeOfType(msg.arg1);
                break;
            case MSG_SEND_LIKES_OF_TYPE:
                // arg2 counts the likes still to add. For example, a count of 3 adds likes at 0,
                // 300 and 600 ms, and the message that follows with arg2 0 stops here.
                if (msg.arg2 < 1) {
                    return;
                }

                addLikeOfType(msg.arg1);

                Message next = Message.obtain();
                next.what = MSG_SEND_LIKES_OF_TYPE;
                next.arg1 = msg.arg1;
                next.arg2 = msg.arg2 - 1;

                sendMessageDelayed(next, 300);
                break;
            case MSG_SEND_LIKES:
                addLike(msg.obj);
                break;
            default:
                break;
        }
    }

    public final void drawLikes(Canvas canvas) {

        Iterator<ILike> iterator = likes.iterator();

        while (iterator.hasNext()) {
            ILike like = iterator.next();

            // Each like is drawn before its active check, so its last frame still shows before it
            // is recycled.
            like.draw(canvas);

            // 回收失效对象
            if (!like.isActive()) {
                iterator.remove();
                recycleList.add(like);
            }
        }
    }

    public final void addLike(Object obj) {
        ILike like = (ILike) obj;

        if (like == null) {
            return;
        }

        likes.add(like);

        // The hasMessages check keeps a single frame chain; a second chain would double the frame
        // rate.
        if (!hasMessages(MSG_DO_FRAME)) {
            sendEmptyMessage(MSG_DO_FRAME);
        }
    }

    /**
     * 添加喜欢标签
     *
     * @param type 标签类型
     */
    public final void addLikeOfType(@ILike.Type int type) {
        // At the cap the request is dropped rather than queued.
        if (likes.size() >= maxLikes) {
            return;
        }

        // The context is held weakly; once it is collected, requests add nothing.
        if (contextRef != null && contextRef.get() != null) {

            ILike like = LikeHelper.obtainLike(contextRef.get(), type);

            if (like == null) {
                return;
            }

            likes.add(like);

            if (!hasMessages(MSG_DO_FRAME)) {
                sendEmptyMessage(MSG_DO_FRAME);
            }
        }
    }

    public void setFrameInterval(int frameInterval) {
        // After quit, all posting methods do nothing.
        if (!running) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_FRAME_INTERVAL;
        msg.arg1 = frameInterval;

        sendMessage(msg);
    }

    public void setMaxLikes(int maxLikes) {
        if (!running) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_MAX_LIKES;
        msg.arg1 = maxLikes;

        sendMessage(msg);
    }

    public void requestLike(@ILike.Type int type) {
        if (!running) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_REQUEST_LIKE_OF_TYPE;
        msg.arg1 = type;

        sendMessage(msg);
    }

    /**
     * Queues count likes of the given type, added one every 300 ms on the render thread (see
     * MSG_SEND_LIKES_OF_TYPE). A count below 1 adds nothing.
     */
    public void sendLikesOfType(@ILike.Type int type, int count) {
        if (!running) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_SEND_LIKES_OF_TYPE;
        msg.arg1 = type;
        msg.arg2 = count;

        sendMessage(msg);
    }

    public void sendLike(ILike like) {
        if (!running) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_SEND_LIKES;
        msg.obj = like;

        sendMessage(msg);
    }

    public void setSurfaceTexture(SurfaceTexture texture, int w, int h) {
        if (!running) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = SURFACE_TEXTURE;
        msg.arg1 = w;
        msg.arg2 = h;
        msg.obj = texture;
        sendMessage(msg);
    }

    public void doStop() {
        if (!running) {
            return;
        }

        // Pending additions and frames are removed so MSG_STOP recycles the whole list. running
        // stays true, so the handler accepts new requests afterwards.
        removeMessages(MSG_SEND_LIKES_OF_TYPE);
        removeMessages(MSG_REQUEST_LIKE_OF_TYPE);
        removeMessages(MSG_DO_FRAME);

        sendEmptyMessage(MSG_STOP);
    }

    public void quit() {
        if (!running) {
            return;
        }

        // Clearing running first makes lockCanvas and unlockCanvas return early and turns later
        // public calls into no-ops. The release message is queued after the purge so it is not
        // removed with the rest.
        running = false;
        removeCallbacksAndMessages(null);

        sendEmptyMessage(MSG_RELEASE_SURFACE);
    }

    public final void clearAndPost() {
        synchronized (lock) {
            try {
                // Before initSurface, clipRect is null.
                Canvas canvas = lockCanvas(clipRect);
                if (canvas != null) {
                    clearCanvas(canvas);
                    unlockCanvas(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void initSurface() {
        // The clip covers the whole canvas, using the sizes carried in the surface message's arg1
        // and arg2.
        clipRect = new Rect(0, 0, canvasWidth, canvasHeight);

        clearAndPost();

        // Returning true keeps the idle handler registered, so recycleAll runs every time the
        // looper's queue goes idle. Each initSurface registers one more.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                LikeRenderHandler.this.recycleAll();
                return true;
            }
        });
    }

    public final void renderFrame() {
        synchronized (lock) {
            Canvas canvas = null;

            try {
                canvas = lockCanvas(clipRect);
                if (canvas != null) {
                    clearCanvas(canvas);
                    drawLikes(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    try {
                        unlockCanvas(canvas);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }
    }

    public final void releaseSurface() {
        synchronized (lock) {
            if (surface != null) {
                surface.release();
                surface = null;
            }
            // The holder is only dropped, not released, because its Surface belongs to whoever
            // supplied it.
            surfaceHolder = null;

            // Active likes are recycled along with the ones already waiting, before the list is
            // cleared.
            recycleList.addAll(likes);

            recycleAll();

            likes.clear();
        }
    }

    public static void clearCanvas(Canvas canvas) {
        // Colour 0 with CLEAR mode resets every pixel to fully transparent.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    public final void recycleAll() {
        for (ILike like : recycleList) {
            LikeHelper.recycleLike(contextRef.get(), like);
        }

        recycleList.clear();
    }

    public final Canvas lockCanvas(Rect rect) {
        if (!running) {
            return null;
        }

        Canvas canvas = null;

        // surfaceType is 0 until a surface message arrives, so the else branch runs with a null
        // surface and returns null.
        if (surfaceType == SURFACE_HOLDER) {
            if (surfaceHolder != null && surfaceHolder.getSurface().isValid()) {
                canvas = surfaceHolder.lockCanvas();
            }
        } else {
            if (surface != null && surface.isValid()) {
                if (hardwareAccelerated) {
                    canvas = surface.lockHardwareCanvas();
                } else {
                    canvas = surface.lockCanvas(rect);
                }
            }
        }
        return canvas;
    }

    public final void unlockCanvas(Canvas canvas) {
        if (!running) {
            return;
        }

        // surfaceType picks the same target that lockCanvas locked.
        if (surfaceType == SURFACE_HOLDER) {
            if (surfaceHolder != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        } else {
            if (surface != null) {
                surface.unlockCanvasAndPost(canvas);
            }
        }
    }
}
