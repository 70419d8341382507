/*
 * Defines the camera controller contract used by the media layer: lifecycle, preview start and
 * stop, focus, zoom, flash and light, picture capture, encode surfaces, frame buffers, and GPU
 * filters, textures and beauty mode. buildInstance is the factory and chooses between the
 * camera2-based CameraManagerV2 and the legacy CameraManager. The Context is held only through a
 * WeakReference, so subclasses must expect get() to return null once it has been collected.
 * Methods marked @UiThread are meant to be called from the main thread.
 */
package com.quaronia.media.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import androidx.annotation.UiThread;
import android.view.Surface;
import android.view.SurfaceView;

import com.quaronia.media.CameraPreviewCallback;
import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.listener.CameraSessionListener;
import com.quaronia.media.camera.listener.EncodeListener;
import com.quaronia.media.camera.listener.FrameCallback;
import com.quaronia.media.camera.listener.RemoveSurfaceCallback;
import com.quaronia.media.camera.listener.RenderCallBack;
import com.quaronia.nicestory.filter.NiceStoryGPUImageFilter;
import com.quaronia.media.utils.Size;

import java.lang.ref.WeakReference;

public abstract class AbstractCameraManager {

    public static final String TAG = "AbstractCameraManager";

    /**
     * Read with get(), which returns null after the Context has been garbage-collected.
     */
    protected WeakReference<Context> mWeakContext;

    public static AbstractCameraManager buildInstance(Context context, SurfaceView surfaceView, boolean useCameraV2) {
        AbstractCameraManager instance = null;
        // android.hardware.camera2 exists from API level 21; when the flag is false or the device
        // is older, the legacy Camera API manager is built instead.
        if (useCameraV2 && Build.VERSION.SDK_INT >= 21) {
            instance = new CameraManagerV2(context, surfaceView);
        } else {
            instance = new CameraManager(context, surfaceView);
        }
        return instance;
    }

    public AbstractCameraManager(Context context) {
        mWeakContext = new WeakReference<>(context);
    }

    /**
     * The SurfaceView is accepted but not stored here; only the Context is kept.
     */
    public AbstractCameraManager(Context context, SurfaceView surfaceView) {
        this(context);
    }

    public AbstractCameraManager(Context context, SurfaceView surfaceView, boolean useCameraV2) {
    }

    @UiThread
    protected abstract void init();

    @UiThread
    public abstract void onPause();

    @UiThread
    public abstract void onPauseSyn();

    public abstract void onDestroy();

    public abstract void setFocus(int x, int y, Camera.AutoFocusCallback autoFocusCallback);

    public abstract void setZoomValue(final int value);

    public abstract void takePicture(final Camera.ShutterCallback shutterCallback, final Camera.PictureCallback rawCallback,
        final Camera.PictureCallback jpegCallback, final Camera.PictureCallback postviewCallback);

    @UiThread
    public abstract void onResume();

    public abstract int getCameraId();

    public abstract boolean isZoomSupported();

    public abstract int getRotationAngle();

    public abstract void setCameraPreviewCallback(CameraPreviewCallback cameraPreviewCallback);

    public abstract boolean turnLightOn();

    public abstract boolean turnLightOff();

    public abstract void addFrameBuffer();

    public abstract void clearFrameBuffer();

    public abstract void addEncodeSurface(Surface surface);

    public abstract void updateEncodeSurface(Surface surface);

    public abstract void setEncodeSize(Size encodeSize);

    public abstract void removeEncodeSurface();

    public abstract void setGPUImageTexture(byte[] grayBuffer, int width, int height, int arrayIndex);

    public abstract void setGPUImageTexture(Bitmap bitmap, int arrayIndex);

    public abstract void setGPUImageFilter(NiceStoryGPUImageFilter filter);

    public abstract void setBeautyOn(boolean isOn);

    public abstract void setFlashMode(String flashMode);

    public abstract void prepare(CameraSetting cameraSetting);

    public abstract void switchCamera();

    public abstract int getZoom();

    public abstract int getMaxZoom();

    public abstract void stopPreview();

    public abstract void startPreview();

    public abstract void setRenderCallBack(RenderCallBack callBack);

    public abstract void removeEncodeSurface(RemoveSurfaceCallback callback, final int width, final int height, final int rotation);

    public abstract void getCurrentFrame(FrameCallback callback);

    public abstract void setEncodeListener(EncodeListener encodeListener);

    public abstract void setCameraSessionListener(CameraSessionListener cameraSessionListener);
}
