/*
 * Drives one device camera through the legacy android.hardware.Camera API: setCameraId opens it,
 * applyConfig sets display orientation, preview and picture sizes, focus, flash and zoom from a
 * LoginState, setPreviewTexture binds a SurfaceTexture and starts preview, and release stops
 * preview and frees the camera. The camera field is the state every method works on, and the
 * methods that use it skip their work when it is null. Still capture hands the JPEG bytes, the
 * sensor orientation and an upright picture size to a listener. Touch focus maps a tap into focus
 * and metering areas before running auto-focus. Several methods catch and print failures instead
 * of throwing; setCameraId, setZoom and stopPreview do not.
 */
package com.quaronia.nice_camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraSizeUtils;
import unnamed.LoginState;
import unnamed.NiceLogger;
import unnamed.PictureData;
import com.quaronia.media.utils.Size;

/**
 * 相机控制器默认实现
 */
public class CameraController2 extends CameraController {
    public static final String TAG = "com.quaronia.nice_camera.b";
    /**
     * Open camera, or null before setCameraId and after a successful release.
     */
    public Camera                               camera;

    /**
     * Reports zoom capability as a level: 2 when smooth zoom is supported, 1 when only stepwise
     * zoom is, and 0 when neither is, when no camera is open, or when reading parameters throws.
     * applyConfig sets a zoom value directly only at level 1.
     */
    @Override
    public int getState() {
        // Read into a local so the null check and the parameter calls use the same instance.
        Camera tmpCamera = camera;
        if (tmpCamera != null) {
            try {
                Camera.Parameters parameters = tmpCamera.getParameters();
                if (parameters.isSmoothZoomSupported()) {
                    return 2;
                } else if (parameters.isZoomSupported()) {
                    return 1;
                }
            } catch (Exception ex) {
            }
        }
        return 0;
    }

    /**
     * Opens the camera before storing the id, so when Camera.open throws neither field changes; it
     * does not release a camera already held in the field.
     */
    @Override
    public void setCameraId(int id) {
        this.camera = Camera.open(id);
        this.cameraId = id;
    }

    /**
     * 释放相机资源
     */
    @Override
    public void release() {
        if (camera != null) {
            try {
                // Preview is stopped before release; if either call throws, the exception is
                // printed and the field keeps its old reference.
                stopPreview();
                camera.release();
                this.camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies a LoginState in a fixed order: display orientation first, then one Parameters object
     * is filled with sizes, focus, flash, zoom and JPEG quality and committed by a single
     * setParameters call at the end. Nothing happens when no camera is open, and any exception is
     * printed, so a failure before the final call leaves the camera parameters unchanged.
     */
    @Override
    public void applyConfig(LoginState config) {
        try {
            if (camera != null) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                // getStatus() is read as a Surface rotation constant and turned into degrees;
                // unknown values count as 0.
                int rotation = config.getStatus();
                switch (rotation) { // Surface中定义
                    case Surface.ROTATION_0:
                        rotation = 0;
                        break;
                    case Surface.ROTATION_90:
                        rotation = 90;
                        break;
                    case Surface.ROTATION_180:
                        rotation = 180;
                        break;
                    case Surface.ROTATION_270:
                        rotation = 270;
                        break;
                    default:
                        rotation = 0;
                        break;
                }

                int cameraRotation = 0;
                // Front camera: add the display rotation to the sensor orientation, then negate to
                // compensate the mirror. Example: orientation 270 with display 0 gives 270, then
                // (360-270)%360 = 90.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraRotation = (info.orientation + rotation) % 360;
                    cameraRotation = (360 - cameraRotation) % 360; // compensate the mirror
                } else { // back-facing
                    // Back camera: subtract the display rotation, adding 360 so the result never
                    // goes negative. Example: orientation 90 with display 90 gives (90-90+360)%360
                    // = 0.
                    cameraRotation = (info.orientation - rotation + 360) % 360;
                }
                camera.setDisplayOrientation(cameraRotation);

                Camera.Parameters parameters = camera.getParameters();

                // Camera sizes are copied into Size objects for CameraSizeUtils; both size choices
                // below also receive cameraRotation.
                List<Size> previewSizes = new ArrayList<Size>();
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    previewSizes.add(new Size(size.width, size.height));
                }
                NiceLogger.logInfo(TAG, "Support preview sizes: " + previewSizes.toString());
                List<Size> pictureSizes = new ArrayList<Size>();
                for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                    pictureSizes.add(new Size(size.width, size.height));
                }
                NiceLogger.logInfo(TAG, "Support picture sizes: " + pictureSizes.toString());
                // The picture size is chosen from the supported picture sizes using getSession();
                // the preview size is the supported size closest to getExpireTime() and
                // getRetryCount(), the same two values the touch-focus overload uses as surface
                // width and height.
                Size optimalPictureSize = CameraSizeUtils.getOptimalPictureSize(cameraRotation, pictureSizes,
                                                                                          config.getSession());
                Size previewSize = CameraSizeUtils.getClosestPictureSize(cameraRotation, config.getExpireTime(), config.getRetryCount(),
                                                                     previewSizes);
                parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
                parameters.setPictureSize(optimalPictureSize.getWidth(), optimalPictureSize.getHeight());
                NiceLogger.logInfo(TAG, "Choose optimal size: preview[" + previewSize.getWidth() + "," + previewSize.getHeight() + "]. " + "picture["
                                        + optimalPictureSize.getWidth() + "," + optimalPictureSize.getHeight() + "]");

                // 聚焦模式
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    // Continuous picture focus is set only when listed as supported; otherwise the
                    // current focus mode stays.
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                // 闪光灯
                String flashEngine = config.getToken();
                // A null flash mode, or one the camera does not list, leaves the flash setting
                // unchanged; getSupportedFlashModes can return null on cameras without a flash.
                if (flashEngine != null) {
                    List<String> flashModes = parameters.getSupportedFlashModes();
                    if (flashModes != null && flashModes.contains(flashEngine)) {
                        parameters.setFlashMode(flashEngine);
                    }
                }

                // 缩放倍数
                if (getState() == 1) {
                    // Runs only at level 1; the level is clamped to 0..getMaxZoom(), so with a
                    // maximum of 30 a request of 45 becomes 30 and -2 becomes 0. setZoom below
                    // uses startSmoothZoom instead.
                    int level = config.getLevel();
                    level = level < 0
                            ? 0
                            : (level > parameters.getMaxZoom() ? parameters.getMaxZoom() : level);
                    parameters.setZoom(level);
                }

                // 质量
                parameters.setJpegQuality(100);
                // JPEG quality 100 is the maximum; none of the settings take effect until this
                // call.
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the preview to the given texture and starts preview at once, so the camera must
     * already be open; failures are printed.
     */
    @Override
    public void setPreviewTexture(SurfaceTexture previewTexture) {
        if (camera != null) {
            try {
                camera.setPreviewTexture(previewTexture);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clamps the level to 0..getMaxZoom() as applyConfig does, then zooms smoothly to it;
     * exceptions are not caught here.
     */
    @Override
    public void setZoom(int value) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            int level = value;
            if (camera != null) {
                if (level < 0) {
                    level = 0;
                } else if (level > parameters.getMaxZoom()) {
                    level = parameters.getMaxZoom();
                }
                camera.startSmoothZoom(level);
            }
        }
    }

    /**
     * Requests only the JPEG callback, with shutter, raw and postview left null. The callback
     * builds a PictureData from the bytes and the sensor orientation, adds a size read from the
     * camera at callback time if one is still open, and calls the listener even when that size
     * could not be read.
     */
    @Override
    public void takePicture(final TakePictureListener listener) {
        if (camera != null) {
            try {
                camera.takePicture(null, null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        try {
                            PictureData eventSink = new PictureData();
                            eventSink.setData(data);
                            eventSink.setOrientation(getCameraOrientation());
                            Camera current = CameraController2.this.camera;
                            if (current != null) {
                                try {
                                    int pictureWidth = 0, pictureHeight = 0;
                                    int orientation = getCameraOrientation();
                                    Camera.Size pictureSize = current.getParameters().getPictureSize();
                                    // For 90 or 270 degrees width and height are swapped to match
                                    // the upright image: a 4000x3000 picture at 90 is reported as
                                    // 3000x4000.
                                    if (orientation == 90 || orientation == 270) {
                                        pictureWidth = pictureSize.height;
                                        pictureHeight = pictureSize.width;
                                    } else {
                                        pictureWidth = pictureSize.width;
                                        pictureHeight = pictureSize.height;
                                    }
                                    eventSink.setPictureSize(new Size(pictureWidth, pictureHeight));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            listener.onPictureTaken(eventSink);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels any running auto-focus, switches to auto focus mode when supported, sets a focus
     * area from CameraSizeUtils and a metering area computed here, commits them and starts
     * autoFocus with the given callback. With no camera it returns at once; after any exception
     * auto-focus is not started.
     */
    public void focusAt(MotionEvent event, int areaSize, int surfaceWidth, int surfaceHeight, Camera.AutoFocusCallback autoFocusCallback) {
        try {
            if (camera == null) {
                return;
            }
            camera.cancelAutoFocus();
            List<Camera.Area> list = new ArrayList<Camera.Area>();
            Rect focusRect = CameraSizeUtils.calculateFocusArea(event.getX(), event.getY(), 1f, areaSize, surfaceWidth, surfaceHeight);
            Camera.Parameters params = camera.getParameters();
            if(params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)){
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            // Areas are set only when the camera supports at least one; focus weight 1000 is the
            // top of the Camera.Area weight range 1..1000.
            if(params.getMaxNumFocusAreas() > 0){
                list.add(new Camera.Area(focusRect, 1000));
                params.setFocusAreas(list);
            }

            if(params.getMaxNumMeteringAreas() > 0){
                list = new ArrayList<Camera.Area>();
                // Maps the touch into the camera area space of -1000..1000 with the axes swapped
                // and x inverted. Example on a 1080x1920 surface, tap at (540,960):
                // heightPercentage = -540*2000/1080+1000 = 0 and widthPercentage =
                // 960*2000/1920-1000 = 0, giving the rect (-100,-100,100,100).
                int heightPercentage = -(int) (event.getX()) * 2000 / surfaceWidth + 1000;
                int widthPercentage = (int) (event.getY()) * 2000 / surfaceHeight - 1000;
                // Each edge lies 100 from the centre, snapped to -1000 or 1000 near the border: a
                // tap at x = 0 gives heightPercentage 1000, so the rect runs from 900 to 1000
                // vertically.
                int widthPercentageStart = widthPercentage < -900 ? -1000 : widthPercentage - 100;
                int heightPercentageStart = heightPercentage >= -900 ? heightPercentage - 100 : -1000;
                int widthPercentageEnd = widthPercentage > 900 ? 1000 : widthPercentage + 100;
                int heightPercentageEnd = heightPercentage <= 900 ? heightPercentage + 100 : 1000;
                focusRect = new Rect(widthPercentageStart, heightPercentageStart, widthPercentageEnd, heightPercentageEnd);
                list.add(new Camera.Area(focusRect,800));
                params.setMeteringAreas(list);
            }
            camera.setParameters(params);
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With rotation fixed at 0 both branches reduce to the sensor's mounting orientation; with no
     * camera open it returns 90. takePicture uses this for the reported orientation and for the
     * size swap.
     */
    public final int getCameraOrientation() {

        int cameraRotation = 90;
        if (camera != null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int rotation = 0;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraRotation = (info.orientation + rotation + 360) % 360;
            } else { // back-facing
                cameraRotation = (info.orientation + rotation) % 360;
            }

        }
        return cameraRotation;
    }

    /**
     * Stops preview and clears any preview callback; release calls this first. Exceptions are not
     * caught here.
     */
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
        }
    }

    /**
     * Touch-focus entry with a fixed 60-unit focus area, taking surface width and height from
     * getExpireTime() and getRetryCount() of the config.
     */
    @Override
    public void focusAt(LoginState config, MotionEvent event, Camera.AutoFocusCallback autoFocusCallback) {
        int focusArea = 60;
        int surfaceWidth = config.getExpireTime(), surfaceHeight = config.getRetryCount();
        focusAt(event, focusArea, surfaceWidth, surfaceHeight, autoFocusCallback);
    }
}
