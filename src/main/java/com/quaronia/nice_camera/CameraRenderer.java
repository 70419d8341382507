/*
 * Renders the camera preview on a GLSurfaceView. When the GL surface is created it builds an
 * external-texture drawer and a SurfaceTexture on a new texture and passes that to the
 * CameraHandler to start preview; each frame then latches the newest image and draws it with the
 * texture's transform. surfaceTexture and drawer are created together and released together, and
 * frames are drawn only while surfaceTexture is set.
 */
package com.quaronia.nice_camera;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.NiceLogger;
import unnamed.TextureDrawer;
import unnamed.TextureProgram;

public class CameraRenderer implements GLSurfaceView.Renderer {
    public static final String TAG = CameraRenderer.class.getSimpleName();
    public SurfaceTexture          surfaceTexture;
    /**
     * Per-frame texture transform, identity until the SurfaceTexture supplies one.
     */
    public final float[]           matrix = new float[16];
    public TextureDrawer drawer;
    public int                     textureId = -1;
    public NiceCameraSurfaceView.CameraHandler       listener;

    public CameraRenderer(NiceCameraSurfaceView.CameraHandler listener) {
        this.listener = listener;
    }

    public void release() {
        // 清除
        if (surfaceTexture != null) {
            NiceLogger.logInfo(TAG, "renderer pausing -- releasing SurfaceTexture");
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (drawer != null) {
            drawer.release(false);
            drawer = null;
        }
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        if (surfaceTexture != null) {
            // updateTexImage must run before getTransformMatrix, since the matrix belongs to the
            // latched frame.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(matrix);
            drawer.drawFrame(textureId, matrix);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        NiceLogger.logInfo(TAG, "onSurfaceCreated()");
        Matrix.setIdentityM(matrix, 0);

        drawer = new TextureDrawer(new TextureProgram(TextureProgram.ProgramType.TEXTURE_EXT));

        textureId = drawer.createTexture();

        surfaceTexture = new SurfaceTexture(textureId);
        // 绑定到设备
        listener.sendStartPreview(surfaceTexture);
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        NiceLogger.logInfo(TAG, "onSurfaceChanged(" + width + " x " + height + ")");
        GLES20.glViewport(0, 0, width, height);
    }

    public void setListener(NiceCameraSurfaceView.CameraHandler listener) {
        this.listener = listener;
    }
}
