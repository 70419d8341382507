/*
 * Gives a TextureView the render loop of a GLSurfaceView in when-dirty mode. The view's
 * SurfaceTexture callbacks drive one RenderThread. It starts once both a renderer and a surface
 * exist, whichever comes second; size changes are passed on to it; and when the surface is
 * destroyed it is told to finish and then joined. The thread sets up EGL on the surface and calls
 * onSurfaceCreated once. It then waits for requestRender or resize, and each time runs
 * onSurfaceChanged if the size moved, then onDrawFrame and a buffer swap. The renderer's GL10 and
 * EGLConfig arguments are always null.
 */
package com.quaronia.imageprocessor.gltexture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that draws with OpenGL ES 2.0 like a GLSurfaceView in "when dirty" mode: a
 * render thread of its own owns the EGL context and calls the renderer's onDrawFrame once for
 * each {@link #requestRender()}.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private GLSurfaceView.Renderer renderer;
    /**
     * Null until a renderer and a surface both exist, and null again after the surface is
     * destroyed; a requestRender made meanwhile is dropped, but a new thread's first pass draws
     * anyway.
     */
    private RenderThread renderThread;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // If the surface already exists, onSurfaceTextureAvailable has passed without a renderer,
        // so the thread starts here. The null check keeps a second setRenderer call from starting
        // a second thread, and such a call leaves the running thread on the old renderer.
        SurfaceTexture surface = getSurfaceTexture();
        if (surface != null && renderThread == null) {
            startThread(surface, getWidth(), getHeight());
        }
    }

    public void requestRender() {
        RenderThread thread = renderThread;
        if (thread != null) {
            thread.requestRender();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (renderer != null && renderThread == null) {
            startThread(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        RenderThread thread = renderThread;
        if (thread != null) {
            thread.resize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        RenderThread thread = renderThread;
        // Cleared before joining so that requestRender and resize calls made meanwhile find no
        // thread. The join blocks until the loop has exited and EGL is torn down, before the view
        // releases the surface.
        renderThread = null;
        if (thread != null) {
            thread.finish();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // True lets the view release the SurfaceTexture, which the joined thread no longer uses.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void startThread(SurfaceTexture surface, int width, int height) {
        renderThread = new RenderThread(surface, renderer, width, height);
        renderThread.start();
    }

    /** Owns the EGL context and draws a frame whenever one is asked for. */
    private static final class RenderThread extends Thread {
        private final SurfaceTexture surfaceTexture;
        private final GLSurfaceView.Renderer renderer;
        /**
         * width, height and the three flags are shared with the view's calls and are only read or
         * written under this object's lock.
         */
        private int width;
        private int height;
        /**
         * Both start true, so the first pass of the loop calls onSurfaceChanged with the starting
         * size and draws a frame without waiting for a request.
         */
        private boolean sizeChanged = true;
        private boolean renderRequested = true;
        private boolean finished;

        RenderThread(SurfaceTexture surfaceTexture, GLSurfaceView.Renderer renderer, int width, int height) {
            super("GLTextureView");
            this.surfaceTexture = surfaceTexture;
            this.renderer = renderer;
            this.width = width;
            this.height = height;
        }

        synchronized void requestRender() {
            renderRequested = true;
            notifyAll();
        }

        synchronized void resize(int width, int height) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            renderRequested = true;
            notifyAll();
        }

        synchronized void finish() {
            finished = true;
            notifyAll();
        }

        @Override
        public void run() {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(display, version, 0, version, 1);
            int[] configAttribs = {
                    EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, numConfigs, 0);
            int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
            EGLSurface surface = EGL14.eglCreateWindowSurface(display, configs[0], surfaceTexture, new int[]{EGL14.EGL_NONE}, 0);
            EGL14.eglMakeCurrent(display, surface, surface, context);
            // Runs once, after the context is current, so the renderer can create its GL objects
            // in it.
            renderer.onSurfaceCreated(null, null);
            try {
                while (true) {
                    int drawWidth;
                    int drawHeight;
                    boolean resized;
                    synchronized (this) {
                        // The loop guards against spurious wakeups, and finished wins over a
                        // pending request, so no frame is drawn after finish.
                        while (!finished && !renderRequested) {
                            wait();
                        }
                        if (finished) {
                            break;
                        }
                        // State is copied under the lock and drawn outside it, so callers never
                        // wait for a frame; several requests made during one frame fold into a
                        // single further frame.
                        renderRequested = false;
                        resized = sizeChanged;
                        sizeChanged = false;
                        drawWidth = width;
                        drawHeight = height;
                    }
                    if (resized) {
                        renderer.onSurfaceChanged(null, drawWidth, drawHeight);
                    }
                    renderer.onDrawFrame(null);
                    EGL14.eglSwapBuffers(display, surface);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                // Runs after a break and after an interrupt alike: the context is released from
                // this thread before the surface and the context are destroyed and the display is
                // terminated.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, surface);
                EGL14.eglDestroyContext(display, context);
                EGL14.eglTerminate(display);
            }
        }
    }
}
