/*
 * Base for a concrete camera backend. Subclasses implement opening, configuring from a
 * CameraSetting, continuous focus, focus at a point, picture capture, preview start and stop,
 * preview texture and release. Optional features such as zoom, flash, light, camera switching and
 * callback buffers have defaults here that do nothing or report false or 0. Subclasses share the
 * current camera id, chosen preview size, display orientation and surface texture, and callers
 * register listeners for open results, configuration failures, camera switches and preview size
 * selection through setters that replace any earlier listener.
 */
package com.quaronia.media.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.MotionEvent;

import com.quaronia.media.CameraSetting;
import com.quaronia.media.utils.Size;

import java.util.List;

public abstract class CameraEngine {

    /**
     * Only destroy touches it in this class, resetting it to null.
     */
    private volatile static CameraEngine singleton = null;

    public static final int NO_ZOOM_SUPPORTED = 0;
    public static final int ZOOM_SUPPORTED = 1;
    public static final int SMOOTH_ZOOM_SUPPORTED = 2;

    /**
     * Same values as android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK and
     * CAMERA_FACING_FRONT.
     */
    public static final int CAMERA_FACING_BACK = 0;

    public static final int CAMERA_FACING_FRONT = 1;

    public static final int DEFAULT_CAMERA_ID = 0;

    public static void destroy() {
        singleton = null;
    }

    protected CameraSetting cameraSetting;
    /**
     * Starts at DEFAULT_CAMERA_ID, 0, the same value as CAMERA_FACING_BACK.
     */
    protected int mCameraID = DEFAULT_CAMERA_ID;
    /**
     * 相机数据变化监听
     */
    protected CameraStatusListener cameraStatusListener;
    protected Size previewSize;
    protected int mDisplayOrientation;
    protected SurfaceTexture mSurfaceTexture;
    public int getCameraID() {
        return mCameraID;
    }

    protected OpenCameraListener openCameraListener;

    public void setOpenCameraListener(OpenCameraListener openCameraListener) {
        this.openCameraListener = openCameraListener;
    }
    protected CameraConfigListener cameraConfigListener;

    protected CameraPreviewSizeListener cameraPreviewSizeListener;

    public abstract void open(int cameraId);

    public abstract void startPublish();

    public abstract int getZoomSupportedType();

    public void setZoomValue(int value) {

    }

    /**
     * The default does not switch and returns false; backends that can switch override it.
     */
    public boolean switchCamera(Context context) {
        return false;
    }

    public boolean turnLightOn() {
        return false;
    }

    public boolean turnLightOff() {
        return false;
    }

    public void setFlashMode(String flashMode) {
    }

    public int getMaxZoom() {
        return 0;
    }

    public int getZoom() {
        return 0;
    }

    /**
     * The default ignores the buffer.
     */
    public void addCallbackBuffer(byte[] bytes) {

    }

    public void setCameraPreviewSizeListener(CameraPreviewSizeListener listener) {
        cameraPreviewSizeListener = listener;
    }

    public void setCameraConfigListener(CameraConfigListener listener) {
        cameraConfigListener = listener;
    }

    /**
     * Receives the sizes on offer and returns the one to use.
     */
    public interface CameraPreviewSizeListener {
        Size onPreviewSizeSelected(List<Size> previewSizes);
    }

    /**
     * 相机切换监听者接口
     */
    public interface CameraStatusListener {
        /**
         * 切换相机后调用
         *
         * @param previousID 之前的摄像头ID
         * @param currentID  当前摄像头ID
         */
        void onSwitchedCamera(int previousID, int currentID);
    }

    /**
     * 设置相机切换监听者
     *
     * @param listener 监听器
     */
    public void setCameraStatusListener(CameraStatusListener listener) {
        this.cameraStatusListener = listener;
    }

    public interface OpenCameraErrorListener {
        void onCameraOpenError(Exception e);
    }
    public  interface OpenCameraListener {
        void onOpenCameraFailed(String msg);

        void onCameraPreviewReady();
    }

    public interface CameraConfigListener {
        void onNoYV12PreviewFormat();

        void onConfigureFailed(Exception e);
    }

    public interface  FocusCallBackListener {
        void onFocusStart(MotionEvent event);
        void onFocusCallBack(boolean success);
    }

    public int getDisplayOrientation() {
        return mDisplayOrientation;
    }

    public abstract void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb);

    public abstract void configure(CameraSetting setting);

    public abstract void setAutoContinuousFocus(CameraSetting setting);

    public abstract void takePicture(final Camera.ShutterCallback shutterCallback, final Camera.PictureCallback rawCallback,
        final Camera.PictureCallback jpegCallback, final Camera.PictureCallback postviewCallback);

    public abstract void setFocus(int x, int y, int width, int height, int index, Camera.AutoFocusCallback autoFocusCallback);

    public abstract void release();

    public abstract void setPreviewTexture(SurfaceTexture texture);

    public abstract void stopCameraPreview();

    public abstract void startCameraPreview();

    /**
     * Null until a subclass assigns previewSize.
     */
    public Size getPreviewSize() {
        return previewSize;
    }
}
