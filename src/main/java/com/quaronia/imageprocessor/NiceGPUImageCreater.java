/*
 * Renders with NiceGPUImageRenderer off screen: init creates an EGL display, an 8-bit RGBA config,
 * an OpenGL ES 2 context and a pbuffer surface of the given size, makes them current on the
 * calling thread, and tells the renderer the surface exists with that size. After that, callers
 * set an image and a filter, call requestRender to draw one frame synchronously, and read the
 * result back with getImageBitmap or getJniBitmapHolder. destroy draws a last frame and then
 * releases the surface, context and display.
 */
package com.quaronia.imageprocessor;

import android.graphics.Bitmap;

import unnamed.Logger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class NiceGPUImageCreater {
    /**
     * Set only when init completes; getJniBitmapHolder returns null while it is false, including
     * after destroy.
     */
    private boolean hasInit = false;

    private static final String TAG = "NiceGPUImageCreater";

    public int mWidth;
    public int mHeight;

    public Bitmap mBitmap;

    public EGL10 mEGL;
    public EGLDisplay mEGLDisplay;
    public EGLConfig[] mEGLConfigs;
    public EGLConfig mEGLConfig;
    public EGLContext mEGLContext;
    public EGLSurface mEGLSurface;
    public GL10 mGL;
    public NiceGPUImageRenderer mRenderer;
    public static final boolean LIST_CONFIGS = false;
    public String mThreadOwner;

    /**
     * Pbuffer size comes from the holder's info (index 0 width, index 1 height), and its buffer is
     * then uploaded as the image.
     */
    public NiceGPUImageCreater(JniBitmapHolder jniBitmapHolder) {
        int[] bitmapInfo = jniBitmapHolder.getBitmapInfo();
        init(bitmapInfo[0], bitmapInfo[1]);
        setImageBitmap(jniBitmapHolder);
    }

    public NiceGPUImageCreater(int width, int height) {
        init(width, height);
    }

    /**
     * requestRender draws with this context, and eglMakeCurrent binds a context only to the
     * calling thread, so draws belong on the thread that ran init.
     */
    public void init(int width, int height) {
        mWidth = width;
        mHeight = height;

        int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        int version[] = new int[2];
        int[] attribs;
        final int stride_in_bytes = width;
        final int height1 = height;

        // Pbuffer attributes: width and height in pixels, ended by EGL_NONE.
        attribs = new int[]{
                EGL10.EGL_WIDTH, stride_in_bytes,
                EGL10.EGL_HEIGHT, height1,
                EGL10.EGL_NONE
        };

        mEGL = (EGL10) EGLContext.getEGL();
        mEGLDisplay = mEGL.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        // version receives the EGL major and minor numbers.
        mEGL.eglInitialize(mEGLDisplay, version);

        mEGLConfig = chooseConfig();
        // Requests an OpenGL ES version 2 context.
        int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        mEGLContext = mEGL.eglCreateContext(
                mEGLDisplay, mEGLConfig,
                EGL10.EGL_NO_CONTEXT, attrib_list);

        mEGLSurface = mEGL.eglCreatePbufferSurface(mEGLDisplay, mEGLConfig, attribs);
        mEGL.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext);

        mGL = (GL10) mEGLContext.getGL();

        // Name of the thread that made the context current.
        mThreadOwner = Thread.currentThread().getName();

        //创建Renderer
        mRenderer = new NiceGPUImageRenderer();
        if (!Thread.currentThread().getName().equals(mThreadOwner)) {
            return;
        }
        mRenderer.onSurfaceCreated(mGL, mEGLConfig);
        mRenderer.onSurfaceChanged(mGL, mWidth, mHeight);

        hasInit = true;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.mRenderer.setImageBitmap(bitmap, false);
    }

    public void setImageBitmap(JniBitmapHolder jniBitmapHolder) {
        this.mRenderer.setImageBitmap(jniBitmapHolder.getByteBuffer());
    }

    /**
     * Returns 0 when the query fails, so a failed lookup looks like a zero-sized channel in
     * listConfig.
     */
    private int getConfigAttrib(EGLConfig config, int attribute) {
        int[] value = new int[1];
        return this.mEGL.eglGetConfigAttrib(this.mEGLDisplay, config, attribute, value) ? value[0] : 0;
    }

    private EGLConfig chooseConfig() {
        int[] attributes = {
                EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, 4,
                EGL10.EGL_NONE
        };

        int[] num_config = new int[1];
        // The first pass, with a null array, only counts the matching configs; the second fills an
        // array of exactly that size.
        this.mEGL.eglChooseConfig(this.mEGLDisplay, attributes, null, 0, num_config);

        int numConfigs = num_config[0];

        this.mEGLConfigs = new EGLConfig[numConfigs];
        this.mEGL.eglChooseConfig(this.mEGLDisplay, attributes, this.mEGLConfigs, numConfigs, num_config);

        if (LIST_CONFIGS) {
            listConfig();
        }
        // The first match is used; with no match the array is empty and this throws
        // ArrayIndexOutOfBoundsException.
        return this.mEGLConfigs[0];
    }

    private void listConfig() {
        Logger.info("Config List {");

        for (EGLConfig config : this.mEGLConfigs) {
            int d, s, r, g, b, a;
            d = getConfigAttrib(config, EGL10.EGL_DEPTH_SIZE);
            s = getConfigAttrib(config, EGL10.EGL_STENCIL_SIZE);
            r = getConfigAttrib(config, EGL10.EGL_RED_SIZE);
            g = getConfigAttrib(config, EGL10.EGL_GREEN_SIZE);
            b = getConfigAttrib(config, EGL10.EGL_BLUE_SIZE);
            a = getConfigAttrib(config, EGL10.EGL_ALPHA_SIZE);
            Logger.info("    <d,s,r,g,b,a> = <" + d + "," + s + "," + r + "," + g + "," + b + "," + a + ">");
        }
        Logger.info("}");
    }

    public void setFilter(NiceGPUImageFilter filter) {
        this.mRenderer.setFilter(filter);
    }

    public Bitmap getImageBitmap(int width, int height) {
        return this.mRenderer.getImageBitmap(width, height);
    }

    public JniBitmapHolder getJniBitmapHolder() {
        if (hasInit) {
            return this.mRenderer.getJniBitmapHolder(mWidth, mHeight);
        }

        return null;
    }

    /**
     * Draws one frame right away on the calling thread instead of scheduling it.
     */
    public void requestRender() {
        mRenderer.onDrawFrame(mGL);
    }

    public void destroy() {
        // The frame is drawn after the renderer's destroy while the context is still current; only
        // then is the context unbound and the surface, context and display released.
        this.mRenderer.destroy();
        requestRender();

        //取消当前渲染的上下文
        this.mEGL.eglMakeCurrent(this.mEGLDisplay,
                EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        //delete surface and context
        this.mEGL.eglDestroySurface(this.mEGLDisplay, this.mEGLSurface);
        this.mEGL.eglDestroyContext(this.mEGLDisplay, this.mEGLContext);
        this.mEGL.eglTerminate(this.mEGLDisplay);

        hasInit = false;
    }
}
