/*
 * Opens the camera named by the setting, streams its preview into an external GL texture, and
 * passes each NV21 preview frame to the callback together with the texture transform. The GL
 * thread runs the surface events and drawing. The camera calls arrive from other threads, so the
 * camera, the surface texture and the previewing flag are guarded by this object's lock.
 * startPreview may run before the GL surface exists: the preview is then attached in
 * onSurfaceCreated. A surface that is created again gets a new texture and the running preview is
 * attached to it.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Drives the camera of the live effect pipeline: opens the camera the setting names, feeds its
 * preview into the GL surface's external texture and hands every preview frame (NV21) with the
 * texture transform to the callback. GL surface events are passed on to the callback as they come.
 */
@SuppressWarnings("deprecation")
public class CameraRenderer implements GLSurfaceView.Renderer, Camera.PreviewCallback,
        SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "CameraRenderer";

    private final GLSurfaceView glSurfaceView;
    private final CameraSetting setting;
    private final SurfaceCallback callback;
    /**
     * Holds the transform of the last drawn frame. onPreviewFrame hands this same object on, so a
     * frame may carry the matrix of an earlier draw.
     */
    private final TransformMatrix matrix = new TransformMatrix();
    private final TextureHolder textureHolder = new TextureHolder();
    /**
     * Scratch 4x4 column-major array that getTransformMatrix fills before it is copied into
     * matrix.
     */
    private final float[] transform = new float[16];

    private Camera camera;
    private SurfaceTexture surfaceTexture;
    /**
     * True from startPreview until closeCamera; onSurfaceCreated reads it to decide whether to
     * reattach the preview.
     */
    private boolean previewing;

    public CameraRenderer(GLSurfaceView glSurfaceView, CameraSetting setting, SurfaceCallback callback) {
        this.glSurfaceView = glSurfaceView;
        this.setting = setting;
        this.callback = callback;
        if (glSurfaceView != null) {
            glSurfaceView.setEGLContextClientVersion(2);
            glSurfaceView.setRenderer(this);
            // Drawing happens only when onFrameAvailable asks for a render, so there is one draw
            // per camera frame instead of a continuous loop.
            glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        // Locked because openCamera, startPreview and release may swap the camera or texture from
        // another thread.
        synchronized (this) {
            if (surfaceTexture != null) {
                // A surface that is created again, for example after a pause, leaves the old
                // texture bound to a dead context, so it is released first.
                surfaceTexture.release();
            }
            surfaceTexture = new SurfaceTexture(textures[0]);
            surfaceTexture.setOnFrameAvailableListener(this);
            if (previewing) {
                attachPreview();
            }
        }
        callback.onSurfaceCreated();
        callback.onTextureHolderReady(textureHolder);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        callback.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            if (surfaceTexture != null) {
                // Latches the newest camera image into the texture; it must run on the GL thread
                // that owns the context.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(transform);
                matrix.setMatrix(transform);
            }
        }
        callback.onRenderFinished();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The size is read from the camera on every frame, so frames stay correct after
        // switchCamera picks a camera with a different preview size.
        Camera.Size size = cam.getParameters().getPreviewSize();
        callback.onFrame(new FrameData(new FrameData.Frame(data, size.width, size.height)), matrix);
    }

    public void onResume() {
        if (glSurfaceView != null) {
            glSurfaceView.onResume();
        }
    }

    public void onPause() {
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
    }

    /** Opens the camera the setting names; a camera already open stays as it is. */
    public synchronized void openCamera() {
        if (camera != null) {
            return;
        }
        int wanted = setting.facing == CameraFacing.CAMERA_BACK
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                try {
                    // If no camera has the wanted facing, or opening it fails, camera stays null
                    // and the later preview calls do nothing.
                    camera = Camera.open(i);
                } catch (RuntimeException e) {
                    Log.e(TAG, "open camera " + i + " failed", e);
                }
                return;
            }
        }
    }

    public synchronized void startPreview() {
        if (camera == null || previewing) {
            return;
        }
        // The flag is set before attaching, so if the texture is not ready yet, onSurfaceCreated
        // attaches the preview later.
        previewing = true;
        attachPreview();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    /** Turns to the other camera; the preview goes on if it was running. */
    public synchronized void switchCamera() {
        setting.facing = setting.facing == CameraFacing.CAMERA_FRONT ? CameraFacing.CAMERA_BACK : CameraFacing.CAMERA_FRONT;
        // Read before closeCamera, which resets previewing to false.
        boolean wasPreviewing = previewing;
        closeCamera();
        openCamera();
        if (wasPreviewing) {
            startPreview();
        }
    }

    public void release() {
        synchronized (this) {
            closeCamera();
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
        }
        callback.onSurfaceDestroy();
    }

    private void attachPreview() {
        // Either part may be missing while the other waits; whichever arrives second completes the
        // attachment.
        if (camera == null || surfaceTexture == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (java.io.IOException e) {
            Log.e(TAG, "set preview texture failed", e);
        }
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        // Cleared before release so that no frame callback reaches a released camera.
        camera.setPreviewCallback(null);
        if (previewing) {
            camera.stopPreview();
        }
        camera.release();
        camera = null;
        previewing = false;
    }
}
