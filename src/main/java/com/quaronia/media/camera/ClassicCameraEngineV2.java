/*
 * Runs one camera through the Camera2 API for preview, tap focus and torch control behind the
 * CameraEngine interface. open checks the context and the camera permission, then asks for the
 * device with stateCallback on the handler given to setHandler; onOpened stores the device and,
 * after a 100 ms pause on a new thread, asks that handler to start the preview if a texture has
 * been set. configure reads the open camera's characteristics to pick the display orientation and
 * the preview size, and startCameraPreview uses that size for the texture, builds the repeating
 * preview request and creates the session. setFocus and the torch methods reuse the shared request
 * builder and session, so they need a configured session, and release and restartPreview tear down
 * and rebuild this chain.
 */
package com.quaronia.media.camera;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.util.SparseIntArray;
import android.view.Surface;

import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.exceptions.NoPreviewSizeSupportedException;
import com.quaronia.media.utils.CameraUtil;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.media.utils.Size;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Camera2拍照实现类
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ClassicCameraEngineV2 extends CameraEngine {

    private static final String TAG = ClassicCameraEngineV2.class.getSimpleName();

    /**
     * Handler that receives the open callbacks and the start-preview message; it must be set
     * before open, which passes it to openCamera.
     */
    private CameraManagerV2.CameraHandler mCameraHandler;
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        // Each value is (90 - rotation in degrees + 360) % 360, e.g. ROTATION_180 gives (90 - 180
        // + 360) % 360 = 270.
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    private android.hardware.camera2.CameraManager cameraDeviceManager;
    /**
     * Created anew by each startCameraPreview and shared by setFocus and the torch methods, so
     * their settings pile up: a torch mode set here stays in the requests later built by setFocus.
     */
    private CaptureRequest.Builder mPreviewRequestBuilder;
    private CameraCharacteristics mCharacteristics;
    /**
     * Volatile because camera callbacks write it on the handler thread while the thread started in
     * onOpened and outside callers read it.
     */
    private volatile CameraDevice mCamera;
    private SurfaceTexture mSurfaceTexture;
    private WeakReference<Context> mWeakContext;
    /**
     * Sensor orientation in degrees, read in configure and used by setFocus to map a tap into
     * sensor coordinates.
     */
    private int rotation;
    private CameraCaptureSession mSession;
    /**
     * Wraps mSurfaceTexture as the session's single output; it is released both by
     * stopCameraPreview and when the session closes.
     */
    private Surface surface;

    private final android.hardware.camera2.CameraManager.AvailabilityCallback availabilityCallback = new android.hardware.camera2.CameraManager.AvailabilityCallback() {
        @Override
        public final void onCameraAvailable(@NonNull String cameraId) {
            new StringBuilder("onCameraAvailable ").append(cameraId);
        }

        @Override
        public final void onCameraUnavailable(@NonNull String cameraId) {
            new StringBuilder("onCameraUnavailable ").append(cameraId);
        }
    };

    /**
     * Receives the asynchronous result of openCamera, delivered on the handler passed there.
     */
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public final void onOpened(@NonNull CameraDevice camera) {
            // Stored before the thread starts so startCameraPreview, reached through the handler,
            // finds a non-null device.
            ClassicCameraEngineV2.this.mCamera = camera;
            LogUtil.logAll("maomao CameraEngineV2 CameraOpened");
            // The 100 ms pause runs off the callback thread; without a texture no message is sent,
            // and the preview waits for a later startCameraPreview call.
            Thread mThread = new Thread() {
                @Override
                public final void run() {
                    super.run();
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mSurfaceTexture != null && getHandler() != null) {
                        getHandler().sendStartPreview();
                        LogUtil.logAll("maomao CameraEngineV2 sendStartPreview");
                    }
                }
            };
            mThread.start();
        }

        @Override
        public final void onDisconnected(@NonNull CameraDevice camera) {
            // Clearing the field makes startCameraPreview, setFocus and the torch methods skip
            // work on a lost device.
            camera.close();
            ClassicCameraEngineV2.this.mCamera = null;
        }

        @Override
        public final void onError(@NonNull CameraDevice camera, int error) {
            // Same cleanup as a disconnect, and the numeric error code is also passed to the open
            // listener.
            camera.close();
            ClassicCameraEngineV2.this.mCamera = null;

            if (ClassicCameraEngineV2.this.openCameraListener != null) {
                ClassicCameraEngineV2.this.openCameraListener.onOpenCameraFailed("open camera error: " + error);
            }

        }
    };


    /**
     * Held weakly, so the engine does not keep the context alive; once it is cleared, open and
     * configure end in their catch blocks and report through their listeners.
     */
    public ClassicCameraEngineV2(WeakReference<Context> mWeakContext) {
        super();
        this.mWeakContext = mWeakContext;
    }

    /**
     * Never throws: a missing context, a missing permission, an empty camera list or an access
     * error all go to onOpenCameraFailed.
     */
    @Override
    public void open(int cameraID) {
        try {
            Context context = mWeakContext.get();
            if (context == null) {
                throw new Exception("null context");
            } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new Exception("has no camera permission");
            } else {
                this.cameraDeviceManager = (android.hardware.camera2.CameraManager) this.mWeakContext.get().getSystemService(Context.CAMERA_SERVICE);
                String[] cameraIDs = cameraDeviceManager.getCameraIdList();
                // An out-of-range index falls back to the first listed ID, e.g. 5 with IDs "0" and
                // "1" opens "0"; a non-numeric first ID makes Integer.valueOf throw into the
                // catch.
                if (cameraID < 0 || cameraID >= cameraIDs.length) {
                    cameraID = Integer.valueOf(cameraIDs[0]);
                }

                // Only requests the device; success or failure arrives later in stateCallback.
                cameraDeviceManager.openCamera(String.valueOf(cameraID), this.stateCallback, this.getHandler());
                // Set right after the request, before onOpened, so configure can read this
                // camera's characteristics straight away.
                this.mCameraID = cameraID;
                LogUtil.logAll("maomao CameraEngineV2 openCamera");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (openCameraListener != null) {
                openCameraListener.onOpenCameraFailed("open camera CameraAccessException " + e.getMessage());
            }

        }
    }

    /**
     * Needs a set camera ID; every failure, including no preview size matching the ratio, goes to
     * onConfigureFailed instead of being thrown.
     */
    @Override
    public void configure(CameraSetting cameraSetting) {
        try {
            this.cameraSetting = cameraSetting;
            this.mCharacteristics = ((android.hardware.camera2.CameraManager) this.mWeakContext.get().getSystemService(Context.CAMERA_SERVICE)).getCameraCharacteristics(String.valueOf(this.mCameraID));
            this.rotation = this.mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            int displayOrientation;
            // Keeps the four right angles as they are and maps any other value to 0.
            switch (this.rotation) {
                case 0:
                    displayOrientation = 0;
                    break;
                case 90:
                    displayOrientation = 90;
                    break;
                case 180:
                    displayOrientation = 180;
                    break;
                case 270:
                    displayOrientation = 270;
                    break;
                default:
                    displayOrientation = 0;
            }

            // Front lenses add half a turn, e.g. a sensor orientation of 270 becomes (270 + 180) %
            // 360 = 90.
            if (this.mCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                displayOrientation = (displayOrientation + 180) % 360;
            }

            new StringBuilder("displayOrientation == ").append(displayOrientation);
            this.mDisplayOrientation = displayOrientation;
            StreamConfigurationMap configMap = this.mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            List<Size> previewSizesList = new ArrayList<>();

            // Sizes the camera can stream into a SurfaceTexture are the preview candidates.
            for (int i = 0; i < configMap.getOutputSizes(SurfaceTexture.class).length; ++i) {
                previewSizesList.add(new Size(configMap.getOutputSizes(SurfaceTexture.class)[i].getWidth(), configMap.getOutputSizes(SurfaceTexture.class)[i].getHeight()));
            }

            LogUtil.info("Support preview sizes: " + previewSizesList.toString());
            List<Size> picturesList = new ArrayList<>();

            for (int i = 0; i < configMap.getOutputSizes(ImageFormat.JPEG).length; ++i) {
                picturesList.add(new Size(configMap.getOutputSizes(ImageFormat.JPEG)[i].getWidth(), configMap.getOutputSizes(ImageFormat.JPEG)[i].getHeight()));
            }

            LogUtil.info("Support picture sizes: " + picturesList.toString());
            // Cleared so a size chosen by an earlier configure cannot survive a listener or
            // fallback that finds nothing.
            this.previewSize = null;
            if (this.cameraPreviewSizeListener != null) {
                // The listener picks from the candidates filtered by the configured ratio and
                // sorted; returning null falls back to CameraUtil's choice below.
                this.previewSize = this.cameraPreviewSizeListener.onPreviewSizeSelected(CameraUtil.sort(CameraUtil.getFilterRatioList(previewSizesList, this.cameraSetting.getPrvSizeRatio())));
            }

            if (this.previewSize == null) {
                this.previewSize = CameraUtil.getOptimalPreviewSize(this.mDisplayOrientation, this.cameraSetting.getPrvSizeLevel(), this.cameraSetting.getPrvSizeRatio(), previewSizesList);
            }

            if (this.previewSize == null) {
                throw new NoPreviewSizeSupportedException(previewSizesList, this.cameraSetting.getPrvSizeRatio());
            } else {
                // Picks the JPEG size with the largest area, e.g. 4000x3000 over 3840x2160.
                android.util.Size largest = Collections.max(Arrays.asList(configMap.getOutputSizes(ImageFormat.JPEG)), new Comparator<android.util.Size>() {
                    @Override
                    public int compare(android.util.Size size1, android.util.Size size2) {
                        return Long.signum(size1.getWidth() * size1.getHeight() - size2.getHeight() * size2.getWidth());
                    }
                });
                int mImageWidth = largest.getWidth();
                largest = Collections.max(Arrays.asList(configMap.getOutputSizes(ImageFormat.JPEG)), new Comparator<android.util.Size>() {
                    @Override
                    public int compare(android.util.Size size1, android.util.Size size2) {
                        return Long.signum(size1.getWidth() * size1.getHeight() - size2.getHeight() * size2.getWidth());
                    }
                });
                int mImageHeight = largest.getHeight();
            }
        } catch (Exception e) {
            if (cameraConfigListener != null) {
                cameraConfigListener.onConfigureFailed(e);
            }
        }
    }


    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        // Only stores the texture; startCameraPreview sizes it and wraps it in a Surface.
        this.mSurfaceTexture = surfaceTexture;
    }

    @Override
    public boolean switchCamera(Context context) {
        // The IDs passed are the LENS_FACING constant values; open falls back to the first listed
        // ID when such a value is out of range.
        if (this.getCameraID() == this.getBackCameraID()) {
            this.restartPreview(this.getFrontCameraID(context));
        } else {
            this.restartPreview(getBackCameraID());
        }
        return true;
    }

    /**
     * False until configure has loaded characteristics for the open camera.
     */
    public boolean isFlashSupport() {
        CameraCharacteristics characteristics = this.mCharacteristics;
        if (characteristics == null) {
            return false;
        }
        return characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE).booleanValue();
    }

    @Override
    public int getZoomSupportedType() {
        return 0;
    }

    @Override
    public void setAutoContinuousFocus(CameraSetting cameraSetting) {


    }

    @Override
    public void setFlashMode(String flashMode) {


    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {


    }

    @Override
    public void setFocus(int currentX, int currentY, int focusAreaSize, int frameWidth, int frameHeight,
                            Camera.AutoFocusCallback callback) {
        try {
            if (mCamera != null) {

                // Focus regions are given in active-array pixels, so the tap is mapped into this
                // rectangle.
                Rect active = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                // The tap, in view coordinates, is turned back by the sensor orientation.
                float nx = (float) currentX / frameWidth;
                float ny = (float) currentY / frameHeight;
                float sx;
                float sy;
                // At rotation 90 a tap at nx 0.25, ny 0.5 becomes sx 0.5, sy 1 - 0.25 = 0.75.
                switch (this.rotation) {
                    case 90:
                        sx = ny;
                        sy = 1f - nx;
                        break;
                    case 180:
                        sx = 1f - nx;
                        sy = 1f - ny;
                        break;
                    case 270:
                        sx = 1f - ny;
                        sy = nx;
                        break;
                    default:
                        sx = nx;
                        sy = ny;
                }
                // Scales the view-pixel area size to sensor pixels and halves it, e.g. size 200,
                // active 4000x3000, frame 1080x1920 gives 200 * 3000 / 1080 / 2 = 277; Math.max
                // keeps a zero frame side from dividing by zero.
                int half = focusAreaSize * Math.min(active.width(), active.height()) / Math.max(1, Math.min(frameWidth, frameHeight)) / 2;
                int centerX = active.left + (int) (sx * active.width());
                int centerY = active.top + (int) (sy * active.height());
                // Clamped to the active array, so a tap near an edge gets a smaller region than
                // one in the middle.
                Rect rect = new Rect(Math.max(active.left, centerX - half), Math.max(active.top, centerY - half),
                        Math.min(active.right, centerX + half), Math.min(active.bottom, centerY + half));
                MeteringRectangle focusArea = new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX);

                // 触摸对焦部分的参数
                MeteringRectangle[] tmpAfMeteringRectangles = new MeteringRectangle[]{focusArea};
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, tmpAfMeteringRectangles);
                // Auto mode replaces the continuous mode set by startCameraPreview and stays until
                // the next startCameraPreview builds a new request.
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                // The trigger is sent once, then reset to idle so later requests built from the
                // builder, including the flash requests, do not carry it.
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
                mSession.capture(mPreviewRequestBuilder.build(), null, getHandler());
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                // Resumes the preview with the new region and mode, and the trigger now idle.
                mSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, getHandler());

                if (callback != null) {
                    // Reports success once the requests are submitted, without waiting for the
                    // lens to settle.
                    callback.onAutoFocus(true, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including no session yet, reports false to the callback.
            if (callback != null) {
                callback.onAutoFocus(false, null);
            }
        }
    }


    @Override
    public void startPublish() {

    }

    @Override
    public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawPhotoCallback,
                            Camera.PictureCallback eisCallback, Camera.PictureCallback jpegCallback) {

        lockFocus();

    }


    private void lockFocus() {
    }

    /**
     * Returns true only once the torch request is submitted; no device, no flash unit or a failed
     * request all give false.
     */
    @Override
    public boolean turnLightOn() {
        try {
            if (mCamera != null && isFlashSupport()) {
                try {
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                    // Kept in the shared builder, so later setFocus requests keep the torch on
                    // until turnLightOff.
                    mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);

                    mSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, getHandler());
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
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
            if (mCamera != null && isFlashSupport()) {
                try {
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                    mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);

                    mSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, getHandler());
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void startCameraPreview() {

        try {
            if (this.mSurfaceTexture != null && this.mCamera != null) {
                LogUtil.logAll("maomao CameraEngineV2 startCameraPreview");
                // A fresh builder drops any focus region and torch mode set on the previous one.
                this.mPreviewRequestBuilder = this.mCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                // Makes the texture buffers match the chosen preview size, so the camera delivers
                // frames at that size.
                this.mSurfaceTexture.setDefaultBufferSize(this.previewSize.getWidth(), this.previewSize.getHeight());
                this.surface = new Surface(this.mSurfaceTexture);
                this.mPreviewRequestBuilder.addTarget(this.surface);
                // The session callbacks get a null handler here, so they run on the calling
                // thread's looper.
                this.mCamera.createCaptureSession(java.util.Collections.singletonList(this.surface), new CameraCaptureSession.StateCallback() {
                    @Override
                    public final void onConfigured(@NonNull CameraCaptureSession session) {
                        String tag = ClassicCameraEngineV2.TAG;

                        try {
                            // The device was closed while the session was being set up, so the
                            // session is not kept.
                            if (mCamera == null) {
                                return;
                            }

                            mSession = session;
                            // Preview starts in continuous picture focus; setFocus later switches
                            // the builder to auto.
                            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                            mSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, getHandler());
                            LogUtil.logAll("maomao CameraEngineV2 PreviewStarted");

                            if (openCameraListener != null) {
                                // The listener hears of readiness only after the repeating request
                                // is submitted.
                                openCameraListener.onCameraPreviewReady();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public final void onActive(@NonNull CameraCaptureSession session) {
                        String tag = ClassicCameraEngineV2.TAG;
                    }

                    @Override
                    public final void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    }

                    @Override
                    public final void onClosed(@NonNull CameraCaptureSession session) {
                        String tag = ClassicCameraEngineV2.TAG;

                        try {
                            // Exceptions are caught because stopCameraPreview may already have
                            // released the surface and cleared the field.
                            surface.release();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public final void onReady(@NonNull CameraCaptureSession session) {
                        String tag = ClassicCameraEngineV2.TAG;
                    }
                }, null);
            }

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopCameraPreview() {
        // The session is closed before its output surface is released.
        if (mSession != null) {
            mSession.close();
            mSession = null;
        }
        try {
            // Throwable is caught because the surface is null when no preview has started.
            surface.release();
            surface = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Preview objects go before the device that feeds them.
        stopCameraPreview();

        if (null != this.mCamera) {
            try {
                this.mCamera.close();
                this.mCamera = null;

            } catch (Exception e) {
                this.release();
                e.printStackTrace();
            }

        }

    }

    /**
     * Needs an earlier configure, since it reuses the stored cameraSetting; without one it only
     * logs, with the new camera already requested.
     */
    public void restartPreview(int cameraId) {

        release();
        // open only requests the device, so mCamera is still null below and startCameraPreview
        // returns without work; the preview then starts from the onOpened thread through the
        // handler.
        open(cameraId);

        if (this.cameraSetting != null) {
            configure(cameraSetting);
            if (this.cameraStatusListener != null) {
                this.cameraStatusListener.onSwitchedCamera(cameraId, getDisplayOrientation());
            }
            if (mSurfaceTexture != null) {
                setPreviewTexture(mSurfaceTexture);
                startCameraPreview();
            }
        } else {
            LogUtil.error(ClassicCameraEngineV2.TAG + " restartPreview error");
        }


    }


    /**
     * Returns the LENS_FACING_FRONT value when the context reports a front camera feature,
     * otherwise the back value.
     */
    private int getFrontCameraID(Context context) {
        // check if the device has a front camera
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
                ? CameraCharacteristics.LENS_FACING_FRONT : getBackCameraID();
    }

    private int getBackCameraID() {
        return CameraCharacteristics.LENS_FACING_BACK;
    }


    /**
     * Must be set before open, because openCamera and the onOpened thread both read it.
     */
    public void setHandler(CameraManagerV2.CameraHandler mCameraHandler) {
        this.mCameraHandler = mCameraHandler;
    }

    public CameraManagerV2.CameraHandler getHandler() {
        return mCameraHandler;
    }
}
