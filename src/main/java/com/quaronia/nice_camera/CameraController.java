/*
 * Abstract camera backend with one shared instance created on demand. Callers select a camera by
 * id, push preview configuration and a SurfaceTexture, then ask for zoom, focus or capture, and
 * release the camera when finished. The nested listener interfaces carry open, error, capture and
 * focus results back to callers.
 */
package com.quaronia.nice_camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.MotionEvent;

import unnamed.LoginState;
import unnamed.PictureData;

/**
 * 摄像头的CameraController
 */
public abstract class CameraController {

    //打开相机成功
    public interface OpenCameraListener {
        void onCameraOpened();
    }

    //打开相机异常
    public interface OpenCameraErrorListener {
        void onCameraOpenError(Exception ex);
    }

    //拍照
    public interface TakePictureListener {
        void onPictureTaken(PictureData picture);
    }

    //聚焦
    public interface FocusCallback {
        void onFocusResult(boolean hasFocus);

        /**
         * Receives the tap event when a focus zone is chosen, before the focus request is posted
         * to the camera thread.
         */
        void onFocusZoneSet(MotionEvent e);
    }

    public static volatile CameraController instance;
    public int cameraId; //摄像头Id

    public int getCameraId() {
        return cameraId;
    }

    /**
     * Creates the shared instance lazily under the class lock, so concurrent first calls get the
     * same object; after that every call returns it whatever arguments are passed.
     */
    public static synchronized CameraController getInstance(Context context, boolean go21) {
        if (instance == null) {
            if (!go21) {
                instance = new CameraController2();
            }else {
                instance = new CameraController2();
            }

        }
        return instance;
    }

    //开启摄像头
    public abstract void setCameraId(int cameraId);

    public abstract int getState();

    //关闭摄像头
    public abstract void release();

    //聚焦
    public abstract void focusAt(LoginState config, MotionEvent event, Camera.AutoFocusCallback callback);

    //设置预览参数
    public abstract void applyConfig(LoginState config);

    //设置预览的SurfaceTexture
    public abstract void setPreviewTexture(SurfaceTexture texture);

    //设置焦距
    public abstract void setZoom(int zoom);

    //执行拍照
    public abstract void takePicture(TakePictureListener listener);

}
