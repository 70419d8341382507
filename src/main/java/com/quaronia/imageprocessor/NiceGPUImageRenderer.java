/*
 * Drives a GLSurfaceView frame by frame through the shared ImageProcessorEngine singleton. Callers
 * on any thread queue work with runOnDraw and runOnDrawEnd. Each onDrawFrame first runs everything
 * queued for the start, then has the engine draw at the size stored by onSurfaceChanged, then runs
 * the end-of-frame queue. Filter swaps, bitmap uploads, bitmap recycling and filter teardown all
 * go through these queues, so they take effect on the rendering thread in the next frame rather
 * than at the call.
 */
package com.quaronia.imageprocessor;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.quaronia.imageprocessor.nativecode.ImageProcessorEngine;
import unnamed.Logger;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.CrashReporter;

/**
 * "原生"的renderer
 */
public class NiceGPUImageRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "NiceGPUImageRenderer";

    private final ImageProcessorEngine mImageProcessorEngine;
    private final Queue<Runnable> mRunOnDraw;
    private final Queue<Runnable> mRunOnDrawEnd;
    private int mCurrentSurfaceHeight;
    private int mCurrentSurfaceWidth;
    /**
     * Volatile because it is written inside queued tasks on the rendering thread and read by
     * adjustFilter on the caller's thread.
     */
    private volatile NiceGPUImageFilter mCurrentFilter;

    public NiceGPUImageRenderer() {
        mImageProcessorEngine = ImageProcessorEngine.getInstance();
        mRunOnDraw = new LinkedList<Runnable>();
        mRunOnDrawEnd = new LinkedList<Runnable>();
    }

    private static void clearQueue(final Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll();
            }
        }
    }

    /**
     * Holds the queue's lock while the tasks run, so other threads adding work wait until the pass
     * ends; a task that adds to the same queue from this thread has its addition run in this same
     * pass.
     */
    private static void runAll(final Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                final Runnable runnable = queue.poll();
                runnable.run();
            }
        }
    }

    /**
     * 更新filter的参数
     */
    public void adjustFilter(final NiceGPUImageFilter filter){
        // The current filter is assigned only when a queued setFilter task runs, so an adjustment
        // made before the first frame that follows the first setFilter is dropped.
        if(mCurrentFilter == null){
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                mImageProcessorEngine.adjustFilter(filter);
            }
        });
    }

    public void clearAllQueue() {
        clearQueue(mRunOnDraw);
        clearQueue(mRunOnDrawEnd);
    }

    @Override
    public void onDrawFrame(final GL10 unused) {
        Logger.debug("onDrawFrame");
        runAll(mRunOnDraw);
        // Start-of-frame tasks run first, so a filter or bitmap queued before this frame is in
        // place for this draw; end-of-frame tasks then run after the draw.
        mImageProcessorEngine.onDraw(mCurrentSurfaceWidth,mCurrentSurfaceHeight);
        runAll(mRunOnDrawEnd);
    }

    @Override
    public void onSurfaceChanged(final GL10 unused, final int width, final int height) {
        Logger.debug("Renderer onSurfaceChanged(" + width + "-"
                + height + ")");
        mCurrentSurfaceWidth = width;
        mCurrentSurfaceHeight = height;
    }

    @Override
    public void onSurfaceCreated(final GL10 unused, final EGLConfig config) {
        Logger.debug("Renderer onSurfaceCreated()");
        // Engine setup is tied to surface creation, which happens on the rendering thread before
        // any frame is drawn.
        mImageProcessorEngine.init();
    }

    public void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.add(runnable);
        }
    }

    public void runOnDrawEnd(final Runnable runnable) {
        synchronized (mRunOnDrawEnd) {
            mRunOnDrawEnd.add(runnable);
        }
    }

    public void setFilter(final NiceGPUImageFilter filter) {
        setFilter(filter, true);
    }

    public void setImageBitmap(final Bitmap bitmap,
                               final boolean recycle) {
        if (bitmap == null) {
            return;
        }
        // Checked at once on the caller's thread, so a bitmap with the wrong config throws here
        // instead of inside the queued task.
        if (bitmap.getConfig() != NiceGPUImage.BITMAP_CONFIG) {
            throw new IllegalArgumentException(
                    "Only support Bitmap.Config.ARGB_8888 bitmap config");
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // 设置到下一帧时才生效
                mImageProcessorEngine.setBitmap(bitmap);
            }
        });
        // Recycling is queued for the end of the frame, after the start-of-frame task has handed
        // the bitmap to the engine and the draw has run.
        if (recycle) {
            runOnDrawEnd(new Runnable() {
                @Override
                public void run() {
                    bitmap.recycle();
                }
            });
        }


    }

    /**
     * 设置滤镜
     * @param destroyOnDrawEnd 是否在渲染结束后摧毁
     */
    public void setFilter(final NiceGPUImageFilter filter, boolean destroyOnDrawEnd) {
        if (filter == null) {
            CrashReporter.report(new Exception("setFilter null"));
            return;
        }
        // The old filter is destroyed before the new one is initialized and given to the engine;
        // any exception in this task is swallowed, so the frame still draws.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                try {
                    final NiceGPUImageFilter oldFilter = mCurrentFilter;
                    mCurrentFilter = filter;
                    if (oldFilter != null) {
                        oldFilter.destroy();
                    }
                    mCurrentFilter.init();

                    mImageProcessorEngine.setFilter(mCurrentFilter);
                } catch (Exception e) {
                }
            }
        });
        // This task destroys whichever filter is current when it runs; in the frame that applies
        // this call, that is the filter just set. It is drawn once and then torn down, and it is
        // destroyed again as the old filter on the next swap.
        if (destroyOnDrawEnd) {
            runOnDrawEnd(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentFilter != null) {
                        mCurrentFilter.destroy();
                    }
                }
            });
        }
    }

    public void setImageBitmap(final Bitmap bitmap) {
        setImageBitmap(bitmap, false);
    }

    public void setImageBitmap(final ByteBuffer buffer) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // 设置到下一帧时才生效
                mImageProcessorEngine.setBitmap(buffer);
            }
        });
    }

    /**
     * Like setFilter(filter, boolean), a null filter is reported and ignored. The bitmap is passed
     * to the engine's CPU path together with the filter.
     */
    public void setFilter(final NiceGPUImageFilter filter, final Bitmap bmp, boolean destroyOnDrawEnd) {
        if (filter == null) {
            CrashReporter.report(new Exception("setFilter null"));
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                try {
                    final NiceGPUImageFilter oldFilter = mCurrentFilter;
                    mCurrentFilter = filter;
                    if (oldFilter != null) {
                        oldFilter.destroy();
                    }
                    mCurrentFilter.init();

                    // Same swap as the two-argument setFilter, except the engine also receives the
                    // bitmap for its CPU path.
                    mImageProcessorEngine.setFilterWithCpu(mCurrentFilter, bmp);
                } catch (Exception e) {
                }
            }
        });
        if (destroyOnDrawEnd) {
            runOnDrawEnd(new Runnable() {
                @Override
                public void run() {

                    if (mCurrentFilter != null) {
                        mCurrentFilter.destroy();
                    }
                }
            });
        }
    }

    public void destroy() {
        mImageProcessorEngine.destroy();
    }

    /**
     * 获取处理后的Bitmap
     */
    public Bitmap getImageBitmap(int width, int height) {
        return mImageProcessorEngine.getFilteredBitmap(width, height);
    }


    /**
     * 获取JniBitmap
     */
    public JniBitmapHolder getJniBitmapHolder(int width, int height) {
        return mImageProcessorEngine.getFilteredJniBitmapHolder(width, height);
    }
}
