/*
 * Wraps a NiceGPUImageRenderer for on-screen filtering: callers set an image (Bitmap or
 * JniBitmapHolder) and a filter, and each change asks the attached GLTextureView to render again.
 * The last image's width and height are remembered so getBitmapWithFilter can read back a filtered
 * bitmap of that size at the end of the next draw. The current filter is shared with a worker
 * thread that creates a default one, so writes to it are synchronized on this instance.
 */
package com.quaronia.imageprocessor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;

import com.quaronia.imageprocessor.gltexture.GLTextureView;

import unnamed.WorkerPool;

public class NiceGPUImage {

    private static final String TAG = NiceGPUImage.class.getSimpleName();

    private final Context mContext;
    private final NiceGPUImageRenderer mNiceGPUImageRenderer;
    private GLTextureView mGLSurfaceView;
    private volatile NiceGPUImageFilter mNiceGPUImageFilter;
    private int currentBitmapWidth = 0;
    private int currentBitmapHeight = 0;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public NiceGPUImage(final Context context) {
        // Construction fails fast with IllegalStateException on devices below OpenGL ES 2.0.
        if (!supportsOpenGLES2(context)) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }

        mContext = context;
        // A default filter is created off the caller's thread, but only if setFilter has not
        // already stored one; both sides lock this instance, so a caller's filter is never
        // overwritten.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (NiceGPUImage.this) {
                    if (mNiceGPUImageFilter == null) {
                        mNiceGPUImageFilter = new NiceGPUImageFilter();
                    }
                }
            }
        });
        mNiceGPUImageRenderer = new NiceGPUImageRenderer();
    }

    private static boolean supportsOpenGLES2(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so ES 2.0 is 0x20000 and ES
        // 3.0 (0x30000) also passes.
        return configurationInfo.reqGlEsVersion >= 0x20000;
    }

    public void setImage(final Bitmap bitmap) {
        // A null bitmap is ignored and the previous size is kept.
        if (bitmap == null) {
            return;
        }
        currentBitmapHeight = bitmap.getHeight();
        currentBitmapWidth = bitmap.getWidth();
        mNiceGPUImageRenderer.setImageBitmap(bitmap);
        requestRender();
    }

    public void setImage(JniBitmapHolder jniBitmapHolder) {
        mNiceGPUImageRenderer.setImageBitmap(jniBitmapHolder.getByteBuffer());
        // Index 0 is used as width and index 1 as height.
        int[] bitmapInfo = jniBitmapHolder.getBitmapInfo();
        currentBitmapWidth = bitmapInfo[0];
        currentBitmapHeight = bitmapInfo[1];
        requestRender();
    }

    public void destroy() {
        if (this.mNiceGPUImageFilter != null) {
            this.mNiceGPUImageFilter.destroy();
        }
        if (mNiceGPUImageRenderer != null) {
            // Pending work is dropped first, then renderer teardown is queued for the end of the
            // next draw, which requestRender triggers.
            mNiceGPUImageRenderer.clearAllQueue();
            mNiceGPUImageRenderer.runOnDrawEnd(new Runnable() {
                @Override
                public void run() {
                    mNiceGPUImageRenderer.destroy();
                }
            });
            requestRender();
        }
    }

    public void setFilter(final NiceGPUImageFilter filter) {
        synchronized (this) {
            mNiceGPUImageFilter = filter;
        }
        mNiceGPUImageRenderer.setFilter(filter);
        requestRender();
    }

    public void adjustFilter(final NiceGPUImageFilter filter) {
        // Ignored until a filter exists, either the default one or one from setFilter.
        if (mNiceGPUImageFilter != null) {
            mNiceGPUImageRenderer.adjustFilter(filter);
            requestRender();
        }
    }

    public void setFilter(final NiceGPUImageFilter filter, final Bitmap bitmap) {
        synchronized (this) {
            mNiceGPUImageFilter = filter;
        }
        mNiceGPUImageRenderer.setFilter(filter, bitmap, true);
        requestRender();
    }

    public interface ResponseListener<T> {
        public void response(T item);
    }

    public void getBitmapWithFilter(final ResponseListener<Bitmap> listener) {
        // With no image size recorded nothing is queued and the listener is never called;
        // otherwise it is called once the renderer runs its draw-end queue.
        if (currentBitmapWidth > 0 && currentBitmapHeight > 0) {
            mNiceGPUImageRenderer.runOnDrawEnd(new Runnable() {
                @Override
                public void run() {
                    listener.response(mNiceGPUImageRenderer.getImageBitmap(
                            currentBitmapWidth, currentBitmapHeight));
                }
            });
            requestRender();
        }
    }

    public void setGLSurfaceView(GLTextureView surfaceView) {
        mGLSurfaceView = surfaceView;
        surfaceView.setRenderer(mNiceGPUImageRenderer);
        mGLSurfaceView.requestRender();
    }

    public void requestRender() {
        // Without an attached view, changes wait until setGLSurfaceView requests a render.
        if (mGLSurfaceView != null) {
            mGLSurfaceView.requestRender();
        }
    }
}
