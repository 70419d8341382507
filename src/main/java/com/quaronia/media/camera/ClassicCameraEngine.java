/*
 * Drives a device camera through the android.hardware.Camera API. open picks a camera ID,
 * configure derives the display orientation and chooses preview size, picture size, focus mode and
 * preview format, and the preview texture and buffer callback carry frames to the caller. The
 * expected order is open, configure, setPreviewTexture, then startCameraPreview; restartPreview
 * and switchCamera replay that order using the stored CameraSetting and SurfaceTexture. The camera
 * methods check mCamera, which is null whenever no camera is held, so calls before open or after
 * release do nothing or return defaults. Most failures are caught and printed, or passed to the
 * registered listeners, rather than thrown.
 */
package com.quaronia.media.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;

import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.exceptions.NoPreviewSizeSupportedException;
import com.quaronia.media.utils.CameraUtil;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.media.utils.Size;

import java.util.ArrayList;
import java.util.List;

public class ClassicCameraEngine extends CameraEngine {
    private static final int DEFAULT_FPS = 20000;
    private static final int FOCUS_AREA_LENGTH = 1000;
    private static final String TAG = "ClassicCameraEngine";
    private Camera mCamera;
    private int frameRate = 20000;
    /**
     * True only after Camera.open returned a camera. release clears it before stopping the
     * preview, so configure and addCallbackBuffer skip their work once release has begun; volatile
     * makes the change visible across threads.
     */
    private volatile boolean hasOpened = false;

    @Override
    public void open(int cameraID) {
        try {
            // An out-of-range ID falls back to the back camera; for example, ID 3 on a two-camera
            // device opens ID 0.
            if (cameraID < 0 || cameraID >= Camera.getNumberOfCameras()) {
                cameraID = getBackCameraID();
            }
            // Because mCamera is cleared first, a Camera.open that throws leaves it null rather
            // than pointing at an earlier instance.
            this.mCamera = null;
            this.mCamera = Camera.open(cameraID);
            this.mCameraID = cameraID;
            this.hasOpened = this.mCamera != null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("open camera failed", e);
            LogUtil.logAll("open camera failed");
            // The failure message includes the exception text, the requested ID and the device's
            // camera count.
            if (this.openCameraListener != null) {
                StringBuilder stringBuilder = new StringBuilder("message : " + e.getMessage() + "  and  cameraID = " + cameraID + " and cameraNum = " + Camera.getNumberOfCameras());
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    stringBuilder.append(" facing = " + cameraInfo.facing + " orientation = " + cameraInfo.orientation);
                }
                this.openCameraListener.onOpenCameraFailed(stringBuilder.toString());
            }
        }
    }

    @Override
    public void configure(CameraSetting setting) {
        List<Size> previewSizes;
        try {
            // Requires a successful open. The setting is stored so that restartPreview can apply
            // it again to a newly opened camera.
            if (this.mCamera != null) {
                if (this.hasOpened) {
                    this.cameraSetting = setting;
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(this.mCameraID, cameraInfo);
                    int degrees = 0;
                    int orientation = setting.getCameraDisplayOrientation();
                    // Display rotation codes 0 to 3 map to 0, 90, 180 and 270 degrees; any other
                    // code leaves 0.
                    if (orientation != 0) {
                        if (orientation == 1) {
                            degrees = 90;
                        } else if (orientation == 2) {
                            degrees = 180;
                        } else if (orientation == 3) {
                            degrees = 270;
                        }
                    }
                    // facing 1 is the front camera, whose image is mirrored. For example, a front
                    // sensor at 270 with code 1 gives (360 - (360 % 360)) % 360 = 0, and a back
                    // sensor at 90 with code 0 gives 90.
                    if (cameraInfo.facing == 1) {
                        orientation = (360 - ((cameraInfo.orientation + degrees) % 360)) % 360;
                    } else {
                        orientation = ((cameraInfo.orientation - degrees) + 360) % 360;
                    }
                    LogUtil.error("displayOrientation == " + orientation);
                    this.mDisplayOrientation = orientation;
                    this.mCamera.setDisplayOrientation(orientation);
                    Camera.Parameters parameters = this.mCamera.getParameters();
                    // The Camera.Size entries are copied into Size objects so that the CameraUtil
                    // helpers can filter and compare them.
                    previewSizes = new ArrayList<>();
                    for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                        previewSizes.add(new Size(size.width, size.height));
                    }
                    LogUtil.info("Support preview sizes: " + previewSizes.toString());
                    List<Size> pictureSizes = new ArrayList<>();
                    for (Camera.Size size2 : parameters.getSupportedPictureSizes()) {
                        pictureSizes.add(new Size(size2.width, size2.height));
                    }
                    LogUtil.info("Support picture sizes: " + pictureSizes.toString());
                    // A listener's pick among ratio-filtered, sorted sizes wins, then
                    // getOptimalPreviewSize. Without a listener, a size from an earlier configure
                    // is kept if this camera supports it. If the size is still null, the throw
                    // reaches onConfigureFailed.
                    if (this.cameraPreviewSizeListener != null) {
                        this.previewSize = this.cameraPreviewSizeListener.onPreviewSizeSelected(CameraUtil.sort(CameraUtil.getFilterRatioList(previewSizes, setting.getPrvSizeRatio())));
                    } else if (this.previewSize != null) {
                        boolean supported = false;
                        for (Size size : previewSizes) {
                            // A size matches only when both width and height are equal.
                            if (size.getWidth() == this.previewSize.getWidth() && size.getHeight() == this.previewSize.getHeight()) {
                                supported = true;
                            }
                        }
                        if (!supported) {
                            this.previewSize = null;
                        }
                    }
                    if (this.previewSize == null) {
                        this.previewSize = CameraUtil.getOptimalPreviewSize(orientation, setting.getPrvSizeLevel(), setting.getPrvSizeRatio(), previewSizes);
                    }
                    if (this.previewSize == null) {
                        throw new NoPreviewSizeSupportedException(previewSizes, setting.getPrvSizeRatio());
                    }
                    // previewSize is non-null here, since the null case threw just above.
                    parameters.setPreviewSize(this.previewSize.getWidth(), this.previewSize.getHeight());
                    Size pictureSize = setting.getPictureSize();
                    if (pictureSize != null) {
                        Size optimalPicSize = CameraUtil.getOptimalPictureSize(0, pictureSizes, pictureSize);
                        // If no supported size fits, the picture size stays at the camera default
                        // and only a warning is logged.
                        if (optimalPicSize != null) {
                            parameters.setPictureSize(optimalPicSize.getWidth(), optimalPicSize.getHeight());
                        } else {
                            LogUtil.warning("set picture size failed");
                        }
                    }
                    LogUtil.info("Choose optimal size: preview[" + this.previewSize.getWidth() + "," + this.previewSize.getHeight() + "].");
                    if (setting.isCAFEnabled()) {
                        // Continuous-video focus is set only if the device lists it; otherwise the
                        // focus mode is untouched.
                        if (parameters.getSupportedFocusModes().contains("continuous-video")) {
                            parameters.setFocusMode("continuous-video");
                        }
                    }
                    // JPEG quality is fixed at the maximum of 100 for takePicture output.
                    parameters.setJpegQuality(100);
                    if (setting.isRecordingHint()) {
                        parameters.setRecordingHint(true);
                    }
                    List<Integer> supportedPreviewFormats = parameters.getSupportedPreviewFormats();
                    // YV12 is preferred. Otherwise the camera's default format stays and the
                    // listener is told, so frame consumers cannot assume YV12 in that case.
                    if (supportedPreviewFormats.contains(ImageFormat.YV12)) {
                        parameters.setPreviewFormat(ImageFormat.YV12);
                    } else if (this.cameraConfigListener != null) {
                        this.cameraConfigListener.onNoYV12PreviewFormat();
                    }
                    // All changes are applied in one setParameters call. If any value is rejected,
                    // the exception reaches onConfigureFailed and none of these settings take
                    // effect.
                    this.mCamera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("configure exception", e);
            if (this.cameraConfigListener != null) {
                this.cameraConfigListener.onConfigureFailed(e);
            }
        }
    }

    @Override
    public void setPreviewTexture(SurfaceTexture texture) {
        if (this.mCamera != null) {
            try {
                // The texture is stored before it is applied, so restartPreview can attach it
                // again even if this call failed.
                this.mSurfaceTexture = texture;
                this.mCamera.setPreviewTexture(this.mSurfaceTexture);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        try {
            if (this.mCamera != null) {
                // Frames then arrive only into buffers queued through addCallbackBuffer.
                this.mCamera.setPreviewCallbackWithBuffer(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startCameraPreview() {
        if (this.mCamera != null) {
            try {
                this.mCamera.startPreview();
                // onCameraPreviewReady fires only when startPreview did not throw.
                if (this.openCameraListener != null) {
                    this.openCameraListener.onCameraPreviewReady();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopCameraPreview() {
        try {
            if (this.mCamera != null) {
                this.mCamera.stopPreview();
                // Removing the callback stops buffer-based frame delivery along with the preview.
                this.mCamera.setPreviewCallbackWithBuffer(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        if (this.mCamera != null) {
            try {
                // A fresh Exception is logged so that the log records the stack that requested the
                // release.
                LogUtil.error("release camera", new Exception("release camera"));
                // Cleared before stopping, so addCallbackBuffer calls that arrive during release
                // are ignored.
                this.hasOpened = false;
                stopCameraPreview();
                this.mCamera.release();
                this.mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getZoomSupportedType() {
        if (this.mCamera != null) {
            try {
                Camera.Parameters parameters = this.mCamera.getParameters();
                if (parameters.isSmoothZoomSupported()) {
                    return 2;
                }
                if (parameters.isZoomSupported()) {
                    return 1;
                }
            } catch (Exception e) {
            }
        }
        return 0;
    }

    @Override
    public void startPublish() {
        LogUtil.info("startPublish");
    }

    @Override
    public void setFocus(int x, int y, int areaSize, int w, int h, Camera.AutoFocusCallback callback) {
        try {
            if (this.mCamera != null) {
                // Any running autofocus is cancelled before the focus mode and areas change.
                this.mCamera.cancelAutoFocus();
                Rect focusRect = CameraUtil.calculateFocusArea(x, y, 1.0f, areaSize, w, h);
                Camera.Parameters parameters = this.mCamera.getParameters();
                if (parameters.getSupportedFocusModes().contains("auto")) {
                    parameters.setFocusMode("auto");
                }
                if (Build.VERSION.SDK_INT >= 14) {
                    if (parameters.getMaxNumFocusAreas() > 0) {
                        List<Camera.Area> focusList = new ArrayList<>();
                        // The weight of 1000 is the top of Camera.Area's 1 to 1000 range.
                        focusList.add(new Camera.Area(focusRect, 1000));
                        parameters.setFocusAreas(focusList);
                    }
                    if (parameters.getMaxNumMeteringAreas() > 0) {
                        List<Camera.Area> meteringList = new ArrayList<>();
                        // Maps the touch point into the camera's -1000 to 1000 space, with x
                        // mirrored: x=0 gives 1000, x=w/2 gives 0, x=w gives -1000. For y, y=0
                        // gives -1000 and y=h/2 gives 0.
                        int centerX = (((-x) * 2000) / w) + 1000;
                        int centerY = ((y * 2000) / h) - 1000;
                        // Metering weight is 800, below the focus area's 1000. Edges near the
                        // border are pinned to ±1000.
                        meteringList.add(new Camera.Area(new Rect(centerY < -900 ? -1000 : centerY - 100, -900 <= centerX ? centerX - 100 : -1000, centerY > 900 ? 1000 : centerY + 100, centerX <= 900 ? centerX + 100 : 1000), 800));
                        parameters.setMeteringAreas(meteringList);
                    }
                }
                this.mCamera.setParameters(parameters);
                // The focus result arrives through the callback after the new parameters are
                // applied.
                this.mCamera.autoFocus(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAutoContinuousFocus(CameraSetting setting) {
        try {
            if (this.mCamera != null) {
                Camera.Parameters parameters = this.mCamera.getParameters();
                // A null setting, or one with continuous focus disabled, leaves the mode as it
                // was, for example still "auto" after setFocus.
                if (setting != null && setting.isCAFEnabled()) {
                    if (parameters.getSupportedFocusModes().contains("continuous-video")) {
                        parameters.setFocusMode("continuous-video");
                        this.mCamera.setParameters(parameters);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        // There is no try/catch here, so a failure in Camera.takePicture reaches the caller.
        Camera camera = this.mCamera;
        if (camera != null) {
            camera.takePicture(shutter, raw, postview, jpeg);
        }
    }

    @Override
    public void addCallbackBuffer(byte[] bytes) {
        try {
            // Buffers are not queued once hasOpened is false.
            if (this.mCamera != null && this.hasOpened) {
                this.mCamera.addCallbackBuffer(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getZoom() {
        try {
            if (this.mCamera != null) {
                // The zoom is read fresh from the parameters on each call; super supplies the
                // value when there is no camera or reading fails.
                return this.mCamera.getParameters().getZoom();
            }
            return super.getZoom();
        } catch (Exception e) {
            e.printStackTrace();
            return super.getZoom();
        }
    }

    @Override
    public int getMaxZoom() {
        try {
            if (this.mCamera != null) {
                return this.mCamera.getParameters().getMaxZoom();
            }
            return super.getMaxZoom();
        } catch (Exception e) {
            e.printStackTrace();
            return super.getMaxZoom();
        }
    }

    @Override
    public void setZoomValue(int value) {
        try {
            if (this.mCamera != null) {
                Camera.Parameters parameters = this.mCamera.getParameters();
                int zoomType = getZoomSupportedType();
                if (zoomType == 1) {
                    // Plain zoom is clamped to 0..maxZoom; for example, 50 with a max of 30
                    // becomes 30, and -5 becomes 0.
                    if (value < 0) {
                        value = 0;
                    } else if (value > parameters.getMaxZoom()) {
                        value = parameters.getMaxZoom();
                    }
                    parameters.setZoom(value);
                    this.mCamera.setParameters(parameters);
                } else if (zoomType == 2) {
                    // Smooth zoom receives the value unclamped.
                    this.mCamera.startSmoothZoom(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFlashMode(String param) {
        try {
            if (this.mCamera != null) {
                Camera.Parameters parameters = this.mCamera.getParameters();
                List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                // A null list or an unsupported mode leaves the flash unchanged without reporting
                // it.
                if (supportedFlashModes != null && supportedFlashModes.contains(param)) {
                    parameters.setFlashMode(param);
                    this.mCamera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean turnLightOn() {
        try {
            if (this.mCamera != null) {
                Camera.Parameters parameters = this.mCamera.getParameters();
                List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                // Returns true only when torch mode is supported and applied without error.
                if (supportedFlashModes != null && supportedFlashModes.contains("torch")) {
                    parameters.setFlashMode("torch");
                    this.mCamera.setParameters(parameters);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean turnLightOff() {
        try {
            if (this.mCamera != null) {
                Camera.Parameters parameters = this.mCamera.getParameters();
                List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                // Returns true only when "off" is supported and applied without error.
                if (supportedFlashModes != null && supportedFlashModes.contains("off")) {
                    parameters.setFlashMode("off");
                    this.mCamera.setParameters(parameters);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private int getFrontCameraID(Context context) {
        // Falls back to back camera ID 0 without a context or a front-camera feature; otherwise it
        // uses ID 1.
        if (context == null || !context.getPackageManager().hasSystemFeature("android.hardware.camera.front")) {
            return getBackCameraID();
        }
        return 1;
    }

    private int getBackCameraID() {
        return 0;
    }

    @Override
    public boolean switchCamera(Context context) {
        // Toggles between the back and front IDs. It returns true in both branches, even when
        // opening fails inside restartPreview.
        if (getCameraID() == getBackCameraID()) {
            restartPreview(getFrontCameraID(context));
            return true;
        }
        restartPreview(getBackCameraID());
        return true;
    }

    public void openCamera(int openCameraID) {
        try {
            // Registers the current listener again before opening, and logs any failure instead of
            // throwing it.
            setOpenCameraListener(this.openCameraListener);
            open(openCameraID);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("CameraOpManger openCamera failed", e);
        }
    }

    public void restartPreview(int openCameraID) {
        // The order matters: release, open, configure with the stored setting, notify, attach the
        // texture again, then start the preview. Without a stored setting, the new camera is
        // opened but neither configured nor previewed, and only an error is logged.
        release();
        openCamera(openCameraID);
        if (this.cameraSetting != null) {
            configure(this.cameraSetting);
            if (this.cameraStatusListener != null) {
                this.cameraStatusListener.onSwitchedCamera(openCameraID, getDisplayOrientation());
            }
            // The preview restarts only if a texture was set earlier.
            if (this.mSurfaceTexture != null) {
                setPreviewTexture(this.mSurfaceTexture);
                startCameraPreview();
                return;
            }
            return;
        }
        LogUtil.error(TAG + " restartPreview error");
    }
}
