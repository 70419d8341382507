/*
 * Shows a live camera preview through the legacy android.hardware.Camera API and captures JPEG
 * photos from it. When the surface exists and the view is not paused, it opens the camera and
 * applies scene, colour effect, white balance, ISO, picture size, flash and focus, each resolved
 * against saved preferences, before starting the preview. Pinches change the zoom; single taps set
 * a focus and metering area and start autofocus, and onDraw paints the focus frame from the shared
 * focusState. takePicture reads timer and burst preferences, may wait on a Timer, then captures;
 * the JPEG is cropped and re-encoded on a worker thread and its file Uri goes to the
 * TakePictureListener on the UI thread. camera, previewStarted and previewState are shared by all
 * of these paths, so most methods check them before touching the camera.
 */
package com.quaronia.common.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.jni.bitmap_operations32.JniBitmapHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import unnamed.CrashReporter;
import unnamed.DiskCache;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.ZoomResult;
import unnamed.AppVersionUtils;
import unnamed.MediaUtils;
import com.quaronia.nicestory.gesture.NiceGestureDetector;
import com.quaronia.nicestory.gesture.OnGestureListener;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import unnamed.ImageUtils2;

public class Preview_V2 extends SurfaceView implements SurfaceHolder.Callback, OnGestureListener {
    /**
     * Static, so every instance shares it, and setRatio writes it. chooseBestPreviewSize and the
     * picture-size search in configureParameters accept a size whose width/height is within 0.03
     * of it. With 16/9 (about 1.778), 1920x1080 (1.7778) matches and 1280x960 (1.333) does not.
     */
    public static double targetRatio = 16f / 9f;
    /**
     * Set by setPreviewSize2 to the size chosen by chooseBestPreviewSize and handed to the camera.
     */
    public Camera.Size previewSize;
    public TakePictureListener pictureListener;
    /**
     * Set with frameHeight by setFrameSize. saveJpeg uses the pair as the decode size, and
     * saveSquareJpeg uses it as decode size, crop rectangle and final scale.
     */
    public int frameWidth;
    /**
     * The camera's getMaxZoom() value, stored by configureParameters. applyZoom caps zoomLevel at
     * maxZoom / 100 + 1, so a maximum of 50 allows a zoomLevel of up to 1.5.
     */
    public float maxZoom;
    public int focusState = 3; // 0 focusing, 1 focused, 2 focus failed, 3 inactive
    public int previewState = 0; // 0 idle, 1 timer running, 2 taking a photo, 3 paused
    public Paint paint = new Paint();
    public Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * Rebuilt by updateCameraMatrix every time buildFocusAreas runs, so it follows the current
     * view size and displayOrientation.
     */
    public Matrix cameraToPreviewMatrix = new Matrix();
    public Matrix previewToCameraMatrix = new Matrix(); // inverse of cameraToPreviewMatrix
    /**
     * Degrees last accepted by camera.setDisplayOrientation. updateCameraMatrix rotates by this
     * amount so that tap points map to the same rotation the user sees.
     */
    public int displayOrientation = 0;
    /**
     * Starts true, so openCamera refuses to open the camera until resume or resumeCamera clears
     * it. pause sets it again, and onDraw draws nothing while it is set.
     */
    public boolean paused = true;
    public SurfaceHolder surfaceHolder = null;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. openCamera, takePicture,
     * startTakePicture, capturePhoto and autoFocus return early while it is false.
     */
    public boolean surfaceAvailable = false;
    /**
     * Zoom as a multiplier, where 1.0 means no zoom. onScale multiplies it by each pinch factor,
     * and openCamera does not reset it.
     */
    public float zoomLevel = 1.0f;
    public double aspectRatio = 0.0d; // aspectRatio determines how to size the preview
    public Camera camera = null;
    public int cameraId = 0;
    /**
     * One Timer thread that runs TimerCaptureTask for self-timer shots; captureTask holds the task
     * that is waiting.
     */
    public Timer timer = new Timer();
    public TimerTask captureTask = null;
    /**
     * The timer task cancels and clears this when it fires, and so does cancelTimer2.
     */
    public TimerTask timerTask = null;
    /**
     * True while a tapped point is the focus or metering area. onDraw then centres the frame on
     * focusX/focusY instead of the view centre.
     */
    public boolean focusAreaSet = false;
    /**
     * Tap position in view pixels, truncated to int, recorded by setupFocusZone for onDraw.
     */
    public int focusX = 0;
    public int focusY = 0;
    /**
     * -1 while focusing, or after openCamera starts a new scan; otherwise the millisecond time of
     * the last focus result. onDraw hides the frame 1000 ms after it.
     */
    public long focusTime = -1;
    /**
     * Non-empty only while autoFocus has switched the flash off for a focus-then-capture scan.
     * onFocusDone restores this mode and empties it, and setFlash and openCamera empty it.
     */
    public String savedFlashMode = "";
    /**
     * onFocusDone sets this only when its continuous_picture argument is true and focusing
     * succeeded; capturePhoto, clearFocusAreas and openCamera clear it.
     */
    public boolean focusSuccessful = false;
    public long focusSuccessTime = -1;
    public List<String> supportedColorEffects = null; // may be null if not supported
    public List<String> supportedSceneModes = null; // may be null if not supported
    public List<String> supportedWhiteBalances = null; // may be null if not supported
    public String isoParameterName = null; // null if iso not supported
    public List<String> isoValues = null; // may be null if not supported
    // Device orientation rounded to a multiple of 90 degrees, sampled in onOrientationChanged.
    public int deviceOrientation = 0;
    // Current rotation of photos, relative to the device's "normal" orientation.
    public int imageRotation = 0;
    public String pendingState = null;
    /**
     * True once camera.startPreview() has succeeded. stopPreview clears it, and so does the JPEG
     * callback, because the camera stops its preview after takePicture. setPreviewSize2 refuses to
     * run and autoFocus returns early based on it.
     */
    public boolean previewStarted = false;
    public List<Camera.Size> supportedPreviewSizes = null;
    public List<Camera.Size> supportedPictureSizes = null;
    public int pictureSizeIndex = -1; // current index in the supportedPictureSizes list, or -1
    // if not found
    public List<String> flashModes = null;
    public int flashIndex = -1; // index in flashModes of the current flash value
    public List<String> focusModes = null;
    public int focusIndex = -1; // index in focusModes of the current focus value
    public boolean pausedFlag = false;
    /**
     * Created in openCamera for each opened camera and disabled in closeCamera2, so
     * updateOrientation runs only while a camera is open.
     */
    private OrientationEventListener orientationListener = null;
    /**
     * Parsed from the "preference_burst_mode" preference in takePicture, falling back to 1 on a
     * bad value. remainingBursts is set to one less than it.
     */
    public int burstCount = 1;
    public int remainingBursts = 0;
    /**
     * The millisecond time at which a timer capture is due, set by takePictureOnTimer.
     */
    public long timerDeadline = 0;

    /**
     * Called on the UI thread with the Uri of the saved JPEG after saveJpeg or saveSquareJpeg has
     * written the file; it is not called when saving fails.
     */
    public interface TakePictureListener {
        void onTakePicture(Uri uri);
    }

    /**
     * Default decode height until setFrameSize is called; frameWidth starts at 0.
     */
    public int frameHeight = 2048;
    /**
     * Read by the JPEG callback: true sends the data to saveJpeg, which crops a square at the
     * DensityUtils size, and false sends it to saveSquareJpeg with frameWidth and frameHeight.
     */
    public boolean isSquare = true;
    /**
     * Gets every touch from onTouchEvent and reports pinches to onScale through OnGestureListener;
     * gestureDetector handles the taps.
     */
    public com.quaronia.nicestory.gesture.GestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public void setIsSquare(boolean isSquare) {
        this.isSquare = isSquare;
    }

    /**
     * Turns camera focus-mode constants into UI values in a fixed order, and a null input gives an
     * empty list. When FOCUS_MODE_AUTO is supported it adds both "focus_mode_auto" and
     * "focus_mode_manual", and setFocusValue2 maps both back to FOCUS_MODE_AUTO. Modes not listed
     * here, such as continuous picture, get no entry. For example, {auto, continuous-video} gives
     * [focus_mode_auto, focus_mode_manual, focus_mode_continuous_video].
     */
    public static List<String> mapFocusModes(List<String> supported_focus_modes) {
        List<String> focus_values = new Vector<>();

        if (supported_focus_modes != null) {
            if (supported_focus_modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                focus_values.add("focus_mode_auto");
            }
            if (supported_focus_modes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                focus_values.add("focus_mode_infinity");
            }
            if (supported_focus_modes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                focus_values.add("focus_mode_macro");
            }
            if (supported_focus_modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                focus_values.add("focus_mode_manual");
            }
            if (supported_focus_modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                focus_values.add("focus_mode_fixed");
            }
            if (supported_focus_modes.contains(Camera.Parameters.FOCUS_MODE_EDOF)) {
                focus_values.add("focus_mode_edof");
            }
            if (supported_focus_modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                focus_values.add("focus_mode_continuous_video");
            }
        }

        return focus_values;
    }

    /**
     * Preference keys that configureParameters passes to resolvePreference; they are the same for
     * every camera.
     */
    public static String getSceneModePreferenceKey() {
        return "preference_scene_mode";
    }

    public static String getWhiteBalancePreferenceKey() {
        return "preference_white_balance";
    }

    public static String getColorEffectPreferenceKey() {
        return "preference_color_effect";
    }

    public static String getISOPreferenceKey() {
        return "preference_iso";
    }

    /**
     * JPEG quality handed to setJpegQuality in configureParameters; the bitmaps that are
     * re-encoded later also use 100.
     */
    private int getImageQuality() {
        return 100;
    }

    /**
     * Per-camera key whose value is "width height", written by configureParameters, e.g. camera 1
     * stores "3840 2160" under "camera_resolution_1".
     */
    public static String getResolutionPrefKey(int cameraId) {
        return "camera_resolution_" + cameraId;
    }

    public static String getFlashPrefKey(int cameraId) {
        return "flash_value_" + cameraId;
    }

    public static String getFocusPrefKey(int cameraId) {
        return "focus_value_" + cameraId;
    }

    /**
     * Passes an empty Bundle, so the restore step finds no "cameraId" and camera 0 is used.
     */
    public Preview_V2(Context context) {
        this(context, new Bundle());
    }

    public Preview_V2(Context context, Bundle savedInstanceState) {
        super(context);

        // Registering for surface callbacks is what opens the camera: surfaceCreated calls
        // reopenCamera and surfaceDestroyed closes it.
        this.surfaceHolder = this.getHolder();
        this.surfaceHolder.addCallback(this);

        // deprecated setting, but required on Android versions prior to 3.0
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Restores the camera index and resets an out-of-range value to 0, e.g. a saved 2 on a
        // device with two cameras (ids 0 and 1) becomes 0.
        if (savedInstanceState != null) {
            this.cameraId = savedInstanceState.getInt("cameraId", 0);
            if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
                cameraId = 0;
            }
        }
        // The tap detector uses an empty SimpleOnGestureListener; only the double-tap listener set
        // next acts on events.
        scaleDetector = NiceGestureDetector.newInstance(context, this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                try {
                    Logger.debug("Preview", "Setup Focus Zone X=" + event.getX() + " Y=" + event.getY());
                    setupFocusZone(event);
                } catch (Throwable exception) {
                    exception.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return true;
            }
        });

        // Makes the view clickable.
        this.setClickable(true);
    }

    /**
     * Constructor used when the view is inflated from XML. It wires the surface and gestures like
     * the Bundle constructor but restores no cameraId, so camera 0 is used.
     */
    public Preview_V2(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.surfaceHolder = this.getHolder();
        this.surfaceHolder.addCallback(this);

        // deprecated setting, but required on Android versions prior to 3.0
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        scaleDetector = NiceGestureDetector.newInstance(context, this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                try {
                    Logger.debug("Preview", "Setup Focus Zone X=" + event.getX() + " Y=" + event.getY());
                    setupFocusZone(event);
                } catch (Throwable exception) {
                    exception.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return true;
            }
        });

        this.setClickable(true);
    }

    /**
     * Forces a redraw on each sensor event. onDraw checks the focus timeout only when it runs, so
     * this is what lets the focus frame disappear once 1000 ms have passed.
     */
    public void onSensorChanged(SensorEvent event) {
        invalidate();
    }

    /**
     * Reads the saved value for the current camera, or "flash_auto" when none is saved. It does
     * not check flashModes, so the value may not be one this camera offers.
     */
    public String getCurrentFlashMode() {
        return PreferenceUtils.getString(getFlashPrefKey(cameraId), "flash_auto");
    }

    /**
     * Moves to the next flash mode the camera offers (off, auto, on, then round again), saves it
     * and returns it; null while the camera offers none.
     */
    public String toggleFlashMode() {
        if (flashModes == null || flashModes.isEmpty()) {
            return null;
        }
        // The modulo wraps the index: with three modes, index 2 goes to 0, and the starting -1
        // goes to 0. Passing true saves the new value under the camera's flash key.
        setFlashIndex((flashIndex + 1) % flashModes.size(), true);
        return flashModes.get(flashIndex);
    }

    public void pause() {
        // paused is set before closing so that a later surfaceCreated or reopenCamera will not
        // open the camera again.
        paused = true;
        closeCamera2();
    }

    public void resume() {
        resumeCamera(null);
    }

    /**
     * Clears paused before opening, since openCamera refuses while paused. If the surface does not
     * exist yet, openCamera returns early and surfaceCreated opens the camera later.
     */
    public final void resumeCamera(final String resumeCameraInitialState) {
        paused = false;
        openCamera(resumeCameraInitialState);
    }

    /**
     * Leaves paused alone, so it reopens nothing after pause() until resume runs.
     */
    public final void reopenCamera() {
        openCamera(null);
    }

    /**
     * Resets every per-camera list and index before the surface and pause checks, so even a call
     * that returns early leaves flashModes, focusModes and the other lists null and their indexes
     * at -1.
     */
    public final void openCamera(String initial_state) {
        Logger.debug("Preview", "openCamera()");
        Logger.debug("Preview", "cameraId: " + cameraId);

        long debug_time = System.currentTimeMillis();

        this.focusAreaSet = false;

        this.focusState = 3;

        this.savedFlashMode = "";
        this.focusSuccessful = false;
        this.supportedSceneModes = null;
        this.supportedColorEffects = null;
        this.supportedWhiteBalances = null;
        this.isoValues = null;
        this.supportedPictureSizes = null;
        this.pictureSizeIndex = -1;

        this.flashModes = null;
        this.flashIndex = -1;

        this.focusModes = null;
        this.focusIndex = -1;

        if (!surfaceAvailable) {
            Logger.debug("Preview", "preview surface not yet available");
            return;
        }
        if (this.paused) {
            Logger.debug("Preview", "don't open camera as app is paused");
            return;
        }

        // Camera.open throws a RuntimeException when the camera is in use or unavailable. camera
        // then stays null, and onTouchEvent tries again on the next touch.
        try {
            Logger.debug("Preview", "try to open camera: " + cameraId);
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Logger.info("Preview", "Failed to open camera: " + e.getMessage());
            e.printStackTrace();
            camera = null;
        }
        Logger.debug(
                "Preview",
                "time after opening camera: " + (System.currentTimeMillis() - debug_time));

        if (camera != null) {
            // The context must be an Activity; the cast throws ClassCastException otherwise.
            final Activity activity = (Activity) this.getContext();
            setCameraDisplayOrientation(activity);

            // A new listener for each open; closeCamera2 disables the previous one before the next
            // open.
            final OrientationEventListener orientationEventListener = new
                    OrientationEventListener(activity) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            updateOrientation(orientation);
                        }
                    };
            orientationEventListener.enable();
            this.orientationListener = orientationEventListener;

            Logger.debug("Preview", "call setPreviewDisplay");
            try {
                // A failure here is reported, but setup continues, so the camera may be configured
                // without a surface to draw on.
                camera.setPreviewDisplay(surfaceHolder);
            } catch (Exception e) {
                CrashReporter.report(e);
                Logger.info("Preview", "Failed to set preview display: " + e.getMessage());
                e.printStackTrace();
            }
            // Runs only when Camera.open succeeded.
            setupCamera(initial_state);
        }
        Logger.debug("Preview", "total time: " + (System.currentTimeMillis() - debug_time));
        try {
            if (camera != null) {
                Logger.debug("Preview", "camera parameters: " + camera.getParameters().flatten());
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rounds the sensor angle and derives the photo rotation from it. For example, an angle of 100
     * gives (145 / 90) * 90 = 90. A back sensor at 90 then gives (90 + 90) % 360 = 180, and a
     * front sensor at 270 gives (270 - 90 + 360) % 360 = 180. An angle of 350 rounds to 360, so
     * deviceOrientation is 0. capturePhoto overwrites imageRotation through getImageVideoRotation.
     */
    public final void updateOrientation(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if (camera == null) {
            return;
        }
        Camera.getCameraInfo(cameraId, cameraInfo);
        // round to the nearest multiple of 90 degrees
        int rounded_orientation = (orientation + 45) / 90 * 90;
        this.deviceOrientation = rounded_orientation % 360;
        int new_rotation;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            new_rotation = (cameraInfo.orientation - rounded_orientation + 360) % 360;
        } else {
            new_rotation = (cameraInfo.orientation + rounded_orientation) % 360;
        }
        if (new_rotation != this.imageRotation) {
            this.imageRotation = new_rotation;
        }
    }

    /**
     * new_focus_index must be a valid position in focusModes, since get throws otherwise. Asking
     * for the current index returns without reapplying anything. set_camera_parameters is passed
     * to setFocusValue2 as focus_value_set_first, and true there starts an autofocus after the new
     * mode is applied.
     */
    public final void setFocusIndex(int new_focus_index, boolean update_current_index, boolean
            set_preference, boolean set_camera_parameters) {
        if (this.focusModes == null) {
            return;
        }
        if (new_focus_index == this.focusIndex) {
            return;
        }

        this.focusIndex = new_focus_index;

        String new_focus_value = this.focusModes.get(new_focus_index);
        this.setFocusValue2(new_focus_value, set_camera_parameters);

        if (set_preference) {
            PreferenceUtils.putString(getFocusPrefKey(cameraId), new_focus_value);
        }
    }

    /**
     * Also saves "focus_mode_auto" as the camera's focus preference; nothing changes when auto is
     * not in focusModes.
     */
    public final void resetFocusToAuto(boolean set_camera_parameters) {
        if (this.focusModes == null) {
            return;
        }
        if (camera == null) {
            return;
        }

        trySetFocusValue("focus_mode_auto", true, true, set_camera_parameters);
    }

    /**
     * Returns false, changing nothing, when focusModes is null or does not hold the value.
     */
    public final boolean trySetFocusValue(String focus_value, boolean update_current_index, boolean
            set_preference, boolean set_camera_parameters) {
        if (this.focusModes != null) {
            int focus_index = focusModes.indexOf(focus_value);
            if (focus_index != -1) {
                this.setFocusIndex(focus_index, update_current_index, set_preference,
                        set_camera_parameters);
                return true; // success
            }
        }
        return false; // failed - valid focus setting not found
    }

    /**
     * The index must be valid for flashModes. Re-selecting the current index does nothing, so the
     * camera and the preference keep their values.
     */
    public final void setFlashIndex(int new_flash_index, boolean save) {
        if (this.flashModes == null) {
            return;
        }
        if (new_flash_index == this.flashIndex) {
            return;
        }
        this.flashIndex = new_flash_index;

        String new_flash_value = flashModes.get(new_flash_index);
        this.setFlash(new_flash_value);

        if (save) {
            PreferenceUtils.putString(getFlashPrefKey(cameraId), new_flash_value);
        }
    }

    /**
     * Returns false, changing nothing, when flashModes is null or does not hold the value, e.g.
     * "flash_auto" on a camera whose modes map only to off and on.
     */
    public final boolean trySetFlashValue(String flash_value, boolean save) {
        if (this.flashModes != null) {
            int flash_index = this.flashModes.indexOf(flash_value);
            if (flash_index != -1) {
                setFlashIndex(flash_index, save);
                return true; // success
            }
        }
        return false; // failed - valid flash mode not found
    }

    /**
     * Emptying savedFlashMode first stops a focus scan that finishes later from restoring an older
     * flash mode over this choice. cancelAutoFocus also calls onFocusDone as cancelled.
     */
    private void setFlash(String flash_value) {
        this.savedFlashMode = "";
        if (camera == null) {
            return;
        }
        this.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        // Unknown UI values map to "", and nothing is written for them.
        String flash_mode = toCameraFlashMode(flash_value);
        if (flash_mode.length() > 0 && !flash_mode.equals(parameters.getFlashMode())) {
            if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)
                    && !flash_mode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                // leaving torch mode: apply the new mode once and re-read the parameters first
                parameters.setFlashMode(flash_mode);
                setCameraParameters(parameters);
                parameters = camera.getParameters();
            }
            parameters.setFlashMode(flash_mode);
            setCameraParameters(parameters);
        }
    }

    /**
     * Keeps only off, auto and on, in that order; torch and any other camera modes are dropped.
     * For example {off, auto, on, torch} gives [flash_off, flash_auto, flash_on], and null gives
     * an empty list.
     */
    public static List<String> mapFlashModes(List<String> supported_flash_modes) {
        List<String> flash_values = new Vector<>();

        if (supported_flash_modes != null) {

            if (supported_flash_modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                flash_values.add("flash_off");
            }
            if (supported_flash_modes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                flash_values.add("flash_auto");
            }
            if (supported_flash_modes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                flash_values.add("flash_on");
            }
        }

        return flash_values;
    }

    /**
     * Returns "" for any value it does not know. A null argument throws NullPointerException,
     * because a Java switch on a null String does.
     */
    public static String toCameraFlashMode(String flash_value) {
        String camera_flash_mode = "";

        switch (flash_value) {
            case "flash_off":
                camera_flash_mode = Camera.Parameters.FLASH_MODE_OFF;
                break;
            case "flash_auto":
                camera_flash_mode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            case "flash_on":
                camera_flash_mode = Camera.Parameters.FLASH_MODE_ON;
                break;
            default:
                break;
        }

        return camera_flash_mode;
    }

    /**
     * Applies the mode, then clears any tapped focus and metering areas. An unknown value is
     * logged, and the parameters are still written back unchanged.
     */
    public final void setFocusValue2(String focus_value, boolean focus_value_set_first) {
        if (camera == null) {
            return;
        }
        this.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();

        switch (focus_value) {
            case "focus_mode_manual":
            case "focus_mode_auto":
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                break;
            case "focus_mode_edof":
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF);
                break;
            case "focus_mode_continuous_video":
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                break;
            case "focus_mode_infinity":
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
                break;
            case "focus_mode_fixed":
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                break;
            case "focus_mode_macro":
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                break;
            default:
                Logger.debug("Preview", "setFocusValue() received unknown focus value " + focus_value);
                break;
        }

        setCameraParameters(parameters);

        this.clearFocusAreas();
        if (focus_value_set_first) {
            // autoFocus starts a scan only in auto or macro mode and only after the preview has
            // started; otherwise this request does nothing.
            this.autoFocus(false, false);
        }
    }

    /**
     * Returns 0 when AppVersionUtils.isApiSupported() is false. camera must be non-null.
     */
    private int getMaxNumFocusAreas() {
        int max_num_focus_areas = 0;
        if (AppVersionUtils.isApiSupported()) {
            Camera.Parameters parameters = camera.getParameters();
            max_num_focus_areas = parameters.getMaxNumFocusAreas();
        }
        return max_num_focus_areas;
    }

    /**
     * Removes tapped focus and metering areas and resets the focus indicator. Parameters are
     * written back only if one of the two area kinds was actually cleared.
     */
    public void clearFocusAreas() {
        if (camera == null) {
            return;
        }

        cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        boolean updated = false;
        try {
            // getMaxNumFocusAreas reads the camera parameters itself, so it sits inside the try,
            // and a failure there only skips the focus-area reset.
            if (this.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
                updated = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (AppVersionUtils.isApiSupported() && parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(null);
            updated = true;
        }
        if (updated) {
            setCameraParameters(parameters);
        }

        // The flags reset even when the camera offers no areas, so onDraw hides the frame in every
        // case.
        this.focusAreaSet = false;
        this.focusState = 3;
        this.focusSuccessful = false;
    }

    /**
     * Timer waiting (1) or photo in progress (2); idle (0) and paused (3) do not count.
     */
    public boolean isCapturing() {
        return this.previewState == 2 || this.previewState == 1;
    }

    public boolean isTimerActive() {
        return this.previewState == 1;
    }

    /**
     * Acts only in state 1. takePictureOnTimer sets that state and captureTask together, so
     * captureTask is non-null here. If the task has already fired, its UI-thread step finds
     * captureTask null and skips the capture.
     */
    public void cancelTimer2() {
        Logger.debug("Preview", "cancelTimer()");
        if (this.isTimerActive()) {
            this.captureTask.cancel();

            this.captureTask = null;
            if (this.timerTask != null) {
                this.timerTask.cancel();
                this.timerTask = null;
            }
            this.previewState = 0;
            Logger.debug("Preview", "cancelled camera timer");
        }
    }

    /**
     * Unpausing also drops pendingState and sets previewState to 0 from any state.
     */
    private void setPreviewPaused(boolean paused) {
        if (paused) {
            this.previewState = 3;
        } else {
            this.previewState = 0;
            this.pendingState = null;
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Writes the shared static, so it affects every instance; it is read when a camera is next
     * configured.
     */
    public void setRatio(double ratio) {
        Preview_V2.targetRatio = ratio;
    }

    public void setFrameSize(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public void setCameraTakePictureListener(TakePictureListener onTakePictureListener) {
        this.pictureListener = onTakePictureListener;
    }

    /**
     * Non-positive ratios throw. requestLayout runs only when the value changes.
     */
    private void setAspectRatio(double ratio) {
        if (ratio <= 0.0) {
            throw new IllegalArgumentException();
        }

        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    /**
     * Works out the device's natural orientation from the current rotation and configuration. A
     * tablet at rotation 0 reporting landscape is landscape-natural. A phone at rotation 90
     * reporting landscape falls to the else branch and is portrait-natural.
     */
    private int getDeviceDefaultOrientation() {
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        Configuration config = getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();

        int device_default_orientation;

        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            device_default_orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            device_default_orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        return device_default_orientation;
    }

    /**
     * Returns the photo rotation from the sensor and the device's natural orientation, ignoring
     * the current tilt; lock_orientation is only logged. Portrait-natural devices use the sensor
     * angle as it is. Landscape-natural devices add 90 for back cameras or 270 for front ones,
     * e.g. a back sensor at 0 gives 90. It also overwrites imageRotation.
     */
    private int getImageVideoRotation() {
        int result = 0;
        String lock_orientation = PreferenceUtils.getString("preference_lock_orientation", "none");
        Logger.info("Preview", "lock_orientation " + lock_orientation);
        Camera.getCameraInfo(cameraId, cameraInfo);
        if (getDeviceDefaultOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            Logger.info("Preview", "current_rotation d");
            result = cameraInfo.orientation;
        } else {
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Logger.info("Preview", "current_rotation e");
                result = (cameraInfo.orientation + 270) % 360;
            } else {
                Logger.info("Preview", "current_rotation f");
                result = (cameraInfo.orientation + 90) % 360;
            }
        }
        imageRotation = result;
        Logger.info("Preview", "current_rotation " + result);
        return result;
    }

    /**
     * setParameters throws a RuntimeException when the camera rejects a value. That is logged and
     * swallowed, so callers continue and the camera keeps its previous values.
     */
    private void setCameraParameters(Camera.Parameters parameters) {
        Logger.debug("Preview", "setCameraParameters");
        if (camera == null) {
            return;
        }
        try {
            camera.setParameters(parameters);
            Logger.debug("Preview", "done");
        } catch (RuntimeException e) {
            Logger.debug("Preview", "failed to set parameters");
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private void setCameraDisplayOrientation(Activity activity) {
        Logger.debug("Preview", "setCameraDisplayOrientation()");
        if (camera == null) {
            Logger.debug("Preview", "camera not opened!");
            return;
        }
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        Logger.debug("Preview", "    degrees = " + degrees);

        String rotate_preview = PreferenceUtils.getString("preference_rotate_preview", "0");
        Logger.debug("Preview", "    rotate_preview = " + rotate_preview);
        // A "preference_rotate_preview" value of "180" turns the preview upside down, e.g. degrees
        // 90 becomes 270.
        if (rotate_preview.equals("180")) {
            degrees += 180;
            degrees %= 360;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        Logger.debug("Preview", "    info orientation is " + info.orientation);
        Logger.debug("Preview", "    setDisplayOrientation to " + result);
        try {
            camera.setDisplayOrientation(result);
            this.displayOrientation = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drags and flings are ignored; only scaling is used.
     */
    @Override
    public void onDrag(float dx, float dy) {
    }

    @Override
    public void onFling(float dx, float dy, float absx, float absy) {
    }

    @Override
    public void onScale(float scale_factor, float focus_x, float focus_y) {
        try {
            // Only the unsupported-zoom error is caught here. The IllegalStateException and
            // IllegalArgumentException from applyZoom reach the gesture detector's caller.
            this.applyZoom(scale_factor).apply();
        } catch (IllegalAccessError error) {
            error.printStackTrace();
        }
    }

    /**
     * Scales zoomLevel, clamps it between 1 and maxZoom/100 + 1, and converts it to the camera's
     * integer zoom step. For example, with maxZoom 50: 1.2 × 1.5 = 1.8, clamped to 1.5, gives step
     * 50. A factor of 0.5 from 1.2 gives 0.6, clamped to 1.0, which is step 0.
     */
    public ZoomResult applyZoom(float scale_factor) {
        this.zoomLevel *= scale_factor;

        if (this.zoomLevel < 1.0f) {
            this.zoomLevel = 1.0f;
        } else if (this.zoomLevel > (this.maxZoom / 100.0f) + 1.0f) {
            this.zoomLevel = (this.maxZoom / 100.0f) + 1.0f;
        }

        int zoomFactor = (int) ((this.zoomLevel - 1.0f) * 100);

        // zoomLevel has already been updated when these checks throw; onScale() swallows the
        // unsupported-zoom error and passes the other exceptions on to its caller.
        Camera camera = this.camera;
        if (camera == null) {
            throw new IllegalStateException("Yes, we have no camera, we have no camera today");
        }
        Camera.Parameters params = camera.getParameters();
        Logger.debug("Preview", "Zoom radio: " + this.zoomLevel + ". Level: " + zoomFactor + ". Max Zoom:" + params.getMaxZoom());
        if (!params.isZoomSupported()) {
            throw new IllegalAccessError("This camera doesn't support zoom");
        }
        if (zoomFactor < 0 || zoomFactor > params.getMaxZoom()) {
            throw new IllegalArgumentException(String.format("Invalid zoom level: %d", zoomFactor));
        }
        return new ZoomResult(this.camera, zoomFactor);
    }

    /**
     * With no camera, a touch retries opening it. While a timer or capture is running, touches are
     * swallowed. Otherwise startPreview first restarts a preview that stopped after a photo. The
     * scale detector is evaluated first so it sees every event, even those the tap detector
     * consumes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (camera == null) {
            Logger.debug("Preview", "try to reopen camera due to touch");
            this.reopenCamera();
            return true;
        }
        if (isCapturing()) {
            return true;
        }
        startPreview();
        boolean is_scaling = scaleDetector != null && scaleDetector.onTouchEvent(event);
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return is_scaling;
    }

    /**
     * Pressing while the timer counts down cancels it rather than taking a second photo.
     */
    public void takePicture() {
        Logger.debug("Preview", "takePicturePressed");
        if (camera == null) {
            Logger.debug("Preview", "camera not opened!");
            this.previewState = 0;
            return;
        }
        if (!surfaceAvailable) {
            Logger.debug("Preview", "preview surface not yet available");
            this.previewState = 0;
            return;
        }

        if (this.isTimerActive()) {
            cancelTimer2();
            return;
        }

        try {
            startPreview();

            long timer_delay;
            {
                // The preference is in seconds, e.g. "3" gives 3000 ms; a bad value falls back to
                // 0, which captures at once.
                String timer_value = PreferenceUtils.getString("preference_timer", "0");
                try {
                    timer_delay = Integer.parseInt(timer_value) * 1000;
                } catch (NumberFormatException exception) {
                    Logger.info("Preview", "failed to parse preference_timer value: " + timer_value);
                    exception.printStackTrace();
                    timer_delay = 0;
                }
            }
            {
                String timer_value = PreferenceUtils.getString("preference_burst_mode", "1");
                try {
                    this.burstCount = Integer.parseInt(timer_value);
                } catch (NumberFormatException exception) {
                    Logger.info("Preview", "failed to parse preference_burst_mode value: " + timer_value);
                    exception.printStackTrace();
                    this.burstCount = 1;
                }
            }

            this.remainingBursts = this.burstCount - 1;

            if (timer_delay == 0) {
                startTakePicture();
            } else {
                takePictureOnTimer(timer_delay, false);
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Marks the timer as running, then schedules a capture on the Timer thread after timer_delay.
     * When the task fires it moves to the UI thread, and there it captures only if the camera is
     * still open and captureTask has not been cleared by cancelTimer2 or closeCamera2.
     */
    public final void takePictureOnTimer(final long timer_delay, boolean repeated) {
        Logger.debug("Preview", "takePictureOnTimer");
        Logger.debug("Preview", "timer_delay: " + timer_delay);
        this.previewState = 1;
        this.timerDeadline = System.currentTimeMillis() + timer_delay;
        class TimerCaptureTask extends TimerTask {
            @Override
            public void run() {
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                ((Activity) Preview_V2.this.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (camera != null && captureTask != null) {
                            startTakePicture();
                        } else {
                            Logger.debug("Preview", "takePictureTimerTask: don't take picture, as already cancelled");
                        }
                    }
                });
            }
        }
        // The task is stored in captureTask in the same expression that schedules it, so
        // cancelTimer2 can reach it at once.
        timer.schedule(captureTask = new TimerCaptureTask(), timer_delay);
    }

    /**
     * State 2 is set first so touches, autoFocus and switchCamera2 back off during the capture. It
     * falls back to 0 when the camera or surface is gone. The focus value and focus success are
     * only logged before capturePhoto runs.
     */
    public final void startTakePicture() {
        this.previewState = 2;

        if (camera == null) {
            this.previewState = 0;
            return;
        }
        if (!surfaceAvailable) {
            Logger.debug("Preview", "preview surface not yet available");
            this.previewState = 0;
            return;
        }
        camera.getParameters().getFocusMode();
        String saved_ui_focus_value =
                this.focusIndex != -1 ? this.focusModes.get(this.focusIndex) : null;
        Logger.debug("Preview", "focus_value is " + saved_ui_focus_value);

        Logger.debug(
                "Preview",
                "successfully_focused: "
                        + this.focusSuccessful
                        + " successfully_focused_time: "
                        + this.focusSuccessTime);
        capturePhoto();
    }

    @TargetApi(17)
    public final void capturePhoto() {
        if (camera == null) {
            this.previewState = 0;
            return;
        }
        if (!surfaceAvailable) {
            this.previewState = 0;
            return;
        }

        String current_ui_focus_value =
                this.focusIndex != -1 ? this.focusModes.get(this.focusIndex) : null;
        if (current_ui_focus_value != null
                && current_ui_focus_value.equals("focus_mode_manual")
                && this.focusState == 0) {
            this.cancelAutoFocus();
        }

        this.focusState = 3;
        this.focusSuccessful = false;
        Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                Logger.debug("Preview", "shutterCallback.onShutter()");
            }
        };
        Camera.PictureCallback jpegPictureCallback = new Camera.PictureCallback() {
            // Runs on the camera's callback thread after the camera has stopped its own preview,
            // hence previewStarted is cleared; the next touch or takePicture restarts it.
            // previewState stays 2 until a save method resets it.
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Logger.info("Preview", "jpegPictureCallback");
                previewStarted = false;
                System.gc();
                if (isSquare) {
                    saveJpeg(data);
                } else {
                    saveSquareJpeg(data, frameWidth, frameHeight);
                }
            }
        };

        Camera.Parameters parameters = camera.getParameters();
        // The rotation is written into the parameters before each shot, so the camera records the
        // getImageVideoRotation value for every photo.
        parameters.setRotation(this.getImageVideoRotation());
        this.setCameraParameters(parameters);

        camera.enableShutterSound(false);

        try {
            // A RuntimeException from takePicture resets the state and restarts the preview. Any
            // other exception is only reported, and previewState is left as it is.
            camera.takePicture(shutterCallback, null, jpegPictureCallback);
        } catch (RuntimeException e) {
            e.printStackTrace();
            this.previewState = 0;
            this.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    /**
     * Empty input gives null. If the list is ascending (first width smaller than last), it is
     * reversed in place, which also reorders the caller's list. The first size within 0.03 of
     * targetRatio wins, otherwise the first, largest one. For example, target 4/3 over [1920x1080,
     * 1440x1080] picks 1440x1080.
     */
    public Camera.Size chooseBestPreviewSize(List<Camera.Size> sizes) {
        if (sizes.isEmpty()) {
            return null;
        }
        int sizeId;
        Camera.Size selectedSize = null;
        sizeId = sizes.size();

        // Make sure that the list starts from the largest size.
        if (sizes.get(0).width < sizes.get(sizeId - 1).width) {
            Collections.reverse(sizes);
        }

        Camera.Size suitableSize = null;
        for (final Camera.Size size : sizes) {
            final float ratio = (float) size.width / size.height;
            if (Math.abs(ratio - targetRatio) < 0.03) {
                suitableSize = size;
                break;
            }
        }
        if (suitableSize == null) {
            // no size with the target ratio, use the first one
            suitableSize = sizes.get(0);
        }
        selectedSize = suitableSize;

        return selectedSize;
    }

    /**
     * Must run while the preview is stopped: otherwise it throws, which setupCamera catches. The
     * picture size is committed first and the parameters are read again, so the preview size is
     * chosen from the values the camera accepted. The aspect ratio set is targetRatio, not the
     * ratio of the chosen size.
     */
    public final void setPreviewSize2() {
        Logger.debug("Preview", "setPreviewSize()");
        if (camera == null) {
            Logger.debug("Preview", "camera not opened!");
            return;
        }
        if (this.previewStarted) {
            Logger.debug(
                    "Preview",
                    "setPreviewSize() shouldn't be called when preview is running");
            throw new RuntimeException();
        }
        this.cancelAutoFocus();
        Camera.Parameters parameters = camera.getParameters();
        if (pictureSizeIndex != -1) {
            Camera.Size new_size = supportedPictureSizes.get(pictureSizeIndex);
            parameters.setPictureSize(new_size.width, new_size.height);
            Logger.debug("Preview",
                    "set picture size for photo: "
                            + parameters.getPictureSize().width
                            + ", "
                            + parameters.getPictureSize().height);
        }
        // now set preview size
        setCameraParameters(parameters);
        parameters = camera.getParameters();
        Logger.debug(
                "Preview",
                "current preview size: "
                        + parameters.getPreviewSize().width
                        + ", "
                        + parameters.getPreviewSize().height);
        supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        if (supportedPreviewSizes.size() > 0) {
            Camera.Size best_size = chooseBestPreviewSize(supportedPreviewSizes);
            parameters.setPreviewSize(best_size.width, best_size.height);
            previewSize = best_size;
            Logger.debug("Preview",
                    "new preview size: "
                            + parameters.getPreviewSize().width
                            + ", "
                            + parameters.getPreviewSize().height);
            this.setAspectRatio(targetRatio);
            setCameraParameters(parameters);
        }
    }

    /**
     * The order matters: parameters and sizes must be set before startPreview, because
     * setPreviewSize2 throws once the preview is running. The delayed autoFocus(true, false) runs
     * 500 ms later on the calling thread's Looper, which new Handler() requires, and turns the
     * flash off while it focuses.
     */
    private void setupCamera(String initial_state) {

        if (camera == null) {
            return;
        }
        try {
            configureParameters();
            setPreviewSize2();
            startPreview();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Preview_V2.this.autoFocus(true, false);
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * camera must be non-null. Each block reads the parameters again and commits on its own, so a
     * value the camera rejects is lost alone rather than taking the other settings with it.
     */
    public final void configureParameters() {
        Logger.debug("Preview", "set up scene mode");
        {
            Camera.Parameters parameters = camera.getParameters();
            this.supportedSceneModes = parameters.getSupportedSceneModes();
            String scene_mode =
                    resolvePreference(
                            this.supportedSceneModes,
                            getSceneModePreferenceKey(),
                            Camera.Parameters.SCENE_MODE_AUTO);
            if (scene_mode != null && !parameters.getSceneMode().equals(scene_mode)) {
                parameters.setSceneMode(scene_mode);
                setCameraParameters(parameters);
            }
        }

        Logger.debug("Preview", "grab info from parameters");
        Camera.Parameters parameters = camera.getParameters();
        this.supportedPictureSizes = parameters.getSupportedPictureSizes();
        // The flash and focus lists come from this snapshot and are used further down, after the
        // other settings have been applied.
        List<String> supported_flash_values = parameters.getSupportedFlashModes();
        List<String> supported_focus_values = parameters.getSupportedFocusModes();
        {
            Logger.debug("Preview", "set up color effect");
            parameters = camera.getParameters();
            this.supportedColorEffects = parameters.getSupportedColorEffects();
            String color_effect =
                    resolvePreference(
                            this.supportedColorEffects,
                            getColorEffectPreferenceKey(),
                            Camera.Parameters.EFFECT_NONE);
            if (color_effect != null) {
                parameters.setColorEffect(color_effect);
                setCameraParameters(parameters);
            }
        }

        {
            Logger.debug("Preview", "set up white balance");
            parameters = camera.getParameters();
            this.supportedWhiteBalances = parameters.getSupportedWhiteBalance();
            String white_balance =
                    resolvePreference(
                            this.supportedWhiteBalances,
                            getWhiteBalancePreferenceKey(),
                            Camera.Parameters.WHITE_BALANCE_AUTO);
            if (white_balance != null) {
                parameters.setWhiteBalance(white_balance);
                setCameraParameters(parameters);
            }
        }

        {
            Logger.debug("Preview", "set up iso");
            parameters = camera.getParameters();
            // the supported ISO values are stored under different keys depending on the device
            String iso_values = parameters.get("iso-values");
            if (iso_values == null) {
                iso_values = parameters.get("iso-mode-values");
                if (iso_values == null) {
                    iso_values = parameters.get("iso-speed-values");
                    if (iso_values == null) {
                        iso_values = parameters.get("nv-picture-iso-values");
                    }
                }
            }
            if (iso_values != null && iso_values.length() > 0) {
                Logger.debug("Preview", "iso_values: " + iso_values);
                // A value such as "auto,100,200" becomes ["auto", "100", "200"]; an empty string
                // leaves isoValues null.
                String[] isos_array = iso_values.split(",");
                if (isos_array != null && isos_array.length > 0) {
                    this.isoValues = Arrays.asList(isos_array);
                }
            }
            // Finds which key this device uses to set ISO; isoParameterName is null when none of
            // the three is present, and ISO is then left alone.
            this.isoParameterName = "iso";
            if (parameters.get(this.isoParameterName) == null) {
                this.isoParameterName = "iso-speed";
                if (parameters.get(this.isoParameterName) == null) {
                    this.isoParameterName = "nv-picture-iso";
                    if (parameters.get(this.isoParameterName) == null) {
                        this.isoParameterName = null;
                    }
                }
            }
            if (this.isoParameterName != null) {
                // When the device lists no ISO values but accepts an ISO key, this fixed list is
                // offered instead.
                if (this.isoValues == null) {
                    this.isoValues = new ArrayList<>();
                    this.isoValues.add("auto");
                    this.isoValues.add("100");
                    this.isoValues.add("200");
                    this.isoValues.add("400");
                    this.isoValues.add("800");
                    this.isoValues.add("1600");
                }
                String iso_value =
                        resolvePreference(this.isoValues, getISOPreferenceKey(), "auto");
                if (iso_value != null) {
                    Logger.debug("Preview", "set: " + this.isoParameterName + " to: " + iso_value);
                    parameters.set(this.isoParameterName, iso_value);
                    this.setCameraParameters(parameters);
                }
            }
        }

        {
            Logger.debug("Preview", "set up picture sizes");
            // A saved value with a space whose halves parse as integers starts a search for the
            // first size, from largest down, within 0.03 of targetRatio; the parsed width and
            // height decide nothing else. For example, "4000 3000" with target 16/9 over
            // [4000x3000, 3840x2160] selects index 1.
            this.pictureSizeIndex = -1;
            {
                String resolution_value =
                        PreferenceUtils.getString(
                                getResolutionPrefKey(cameraId), "");
                Logger.debug("Preview", "resolution_value: " + resolution_value);
                if (resolution_value.length() > 0) {
                    int index = resolution_value.indexOf(' ');
                    if (index == -1) {
                        Logger.debug(
                                "Preview",
                                "resolution_value invalid format, can't find space");
                    } else {
                        String resolution_w_s = resolution_value.substring(0, index);
                        String resolution_h_s = resolution_value.substring(index + 1);
                        Logger.debug("Preview", "resolution_w_s: " + resolution_w_s);
                        Logger.debug("Preview", "resolution_h_s: " + resolution_h_s);
                        try {
                            int resolution_w = Integer.parseInt(resolution_w_s);
                            Logger.debug("Preview", "resolution_w: " + resolution_w);
                            int resolution_h = Integer.parseInt(resolution_h_s);
                            Logger.debug("Preview", "resolution_h: " + resolution_h);

                            int sizesCount = supportedPictureSizes.size();
                            // Puts the largest size first when the list is ascending, so the
                            // search finds the largest matching size first; the reversal changes
                            // supportedPictureSizes itself.
                            if (supportedPictureSizes.get(0).width < supportedPictureSizes.get(sizesCount - 1).width) {
                                Collections.reverse(supportedPictureSizes);
                            }

                            for (int i = 0; i < sizesCount && pictureSizeIndex == -1; i++) {
                                Camera.Size size = supportedPictureSizes.get(i);
                                final float ratio = (float) size.width / size.height;
                                if (Math.abs(ratio - targetRatio) < 0.03) {
                                    pictureSizeIndex = i;
                                }
                            }

                            if (pictureSizeIndex == -1) {
                                Logger.info("Preview", "failed to find valid size");
                            }
                        } catch (NumberFormatException exception) {
                            Logger.debug(
                                    "Preview",
                                    "resolution_value invalid format, can't parse w or h to int");
                        }
                    }
                }
            }
            // Falls back to the largest area, e.g. 4000x3000 (12,000,000 pixels) beats 3840x2160
            // (8,294,400).
            if (pictureSizeIndex == -1) {
                // set to largest
                Camera.Size current_size = null;
                for (int i = 0; i < this.supportedPictureSizes.size(); i++) {
                    Camera.Size size = this.supportedPictureSizes.get(i);
                    if (current_size == null
                            || size.width * size.height
                            > current_size.width * current_size.height) {
                        pictureSizeIndex = i;
                        current_size = size;
                    }
                }
            }
            if (pictureSizeIndex != -1) {
                Camera.Size current_size = this.supportedPictureSizes.get(this.pictureSizeIndex);
                Logger.debug(
                        "Preview",
                        "Current size index "
                                + this.pictureSizeIndex
                                + ": "
                                + current_size.width
                                + ", "
                                + current_size.height);
                {
                    // The chosen size is saved back, so the next open reads a value in the same
                    // "width height" form.
                    String resolution_value = current_size.width + " " + current_size.height;
                    Logger.debug("Preview", "save new resolution_value: " + resolution_value);
                    PreferenceUtils.putString(
                            getResolutionPrefKey(cameraId), resolution_value);
                }
            }
        }

        {
            Logger.debug("Preview", "set up jpeg quality");
            parameters = camera.getParameters();
            int current_quality = getImageQuality();
            parameters.setJpegQuality(current_quality);
            setCameraParameters(parameters);
            Logger.debug("Preview", "image quality: " + current_quality);
        }

        {
            Logger.debug("Preview", "set up flash");
            this.flashIndex = -1;
            // Flash choices are offered only when the camera lists more than one mode. A saved
            // mode the camera no longer has is replaced by the first mapped mode, and that mode is
            // saved. With no saved value, "flash_auto" is tried and saved; if auto is missing,
            // flashIndex stays -1.
            if (supported_flash_values != null && supported_flash_values.size() > 1) {
                Logger.debug("Preview", "flash modes: " + supported_flash_values);
                this.flashModes = mapFlashModes(supported_flash_values);
                String saved_flash_value =
                        PreferenceUtils.getString(getFlashPrefKey(cameraId), "");
                if (saved_flash_value.length() > 0) {
                    Logger.debug("Preview", "found existing flash_value: " + saved_flash_value);
                    if (!trySetFlashValue(saved_flash_value, false)) {
                        // flash value no longer supported - silently reset
                        Logger.debug("Preview", "flash value no longer supported!");
                        this.setFlashIndex(0, true);
                    }
                } else {
                    Logger.debug("Preview", "found no existing flash_value");
                    trySetFlashValue("flash_auto", true);
                }
            } else {
                Logger.debug("Preview", "flash not supported");
                this.flashModes = null;
            }
        }

        {
            Logger.debug("Preview", "set up focus");
            this.focusIndex = -1;
            // The same steps as flash, but restoring passes set_camera_parameters true, which asks
            // for an autofocus. setupCamera calls this before startPreview, so that request stops
            // at the previewStarted check.
            if (supported_focus_values != null && supported_focus_values.size() > 1) {
                Logger.debug("Preview", "focus modes: " + supported_focus_values);
                this.focusModes = mapFocusModes(supported_focus_values);
                String saved_focus_value =
                        PreferenceUtils.getString(getFocusPrefKey(cameraId), "");
                if (saved_focus_value.length() > 0) {
                    Logger.debug("Preview", "found existing focus_value: " + saved_focus_value);
                    if (!trySetFocusValue(saved_focus_value, false, false, true)) {
                        // focus mode no longer supported - silently reset
                        Logger.debug("Preview", "focus value no longer supported!");
                        this.setFocusIndex(0, false, true, true);
                    }
                } else {
                    Logger.debug("Preview", "found no existing focus_value");
                    trySetFocusValue("focus_mode_auto", false, true, true);
                }
            } else {
                Logger.debug("Preview", "focus not supported");
                this.focusModes = null;
            }
        }

        Logger.debug("Preview", "set up zoom");
        // Stored for applyZoom's upper clamp.
        this.maxZoom = camera.getParameters().getMaxZoom();
    }

    // Picks the saved value if supported, else the default if supported, else the first
    // supported value, and saves the result; returns null if nothing is supported.
    public final String resolvePreference(List<String> support_values, String key, String default_value) {
        // For example, supported [auto, night] with a saved "beach" gives the default "auto",
        // which is then saved over "beach"; a supported list without the default gives its first
        // entry.
        if (support_values == null || support_values.size() <= 0) return null;
        String value = PreferenceUtils.getString(key, default_value);
        value = support_values.contains(value) ? value :
                (support_values.contains(default_value) ? default_value : support_values.get(0));
        PreferenceUtils.putString(key, value);
        return value;
    }

    // must be called on UI thread
    public final void startPreview() {
        try {
            // Starts the camera preview only when a camera is open, no timer or capture is running
            // and the preview is not already running. Outside continuous-video focus the recording
            // hint is turned off before starting.
            if (camera != null && camera.getParameters() != null && !this.isCapturing() && !previewStarted) {
                Camera.Parameters parameters = camera.getParameters();
                String current_focus_mode = parameters.getFocusMode();
                if (current_focus_mode != null && !current_focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    if (AppVersionUtils.isApiSupported()) {
                        parameters.setRecordingHint(false);
                    }
                    setCameraParameters(parameters);
                }
                try {
                    camera.startPreview();
                } catch (RuntimeException exception) {
                    exception.printStackTrace();
                    return;
                }
                previewStarted = true;
            }
            // This runs whenever the guard passes or is skipped and no exception escapes, so
            // previewState is set to 0 then, including while a timer or capture is in progress. A
            // failed camera.startPreview returns before reaching it.
            setPreviewPaused(false);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ignored during a capture (state 2). A running timer is cancelled by closeCamera2. With two
     * cameras the index goes 0 → 1 → 0. resetFocusToAuto returns early if the reopen failed or the
     * camera offers no focus choices.
     */
    public void switchCamera2() {
        Logger.debug("Preview", "switchCamera()");
        if (this.previewState == 2) {
            return;
        }
        final int n_cameras = Camera.getNumberOfCameras();
        if (n_cameras > 1) {
            this.closeCamera2();
            this.cameraId = (this.cameraId + 1) % n_cameras;
            android.hardware.Camera.CameraInfo new_camera_info = new android.hardware.Camera.CameraInfo();
            Camera.getCameraInfo(this.cameraId, new_camera_info);

            this.reopenCamera();
            this.resetFocusToAuto(true);
        }
    }

    /**
     * Cancels any timer, disables the orientation listener, then stops the preview before
     * releasing the camera. camera becomes null, so later calls skip their camera work. paused and
     * surfaceAvailable are left to the caller.
     */
    public final void closeCamera2() {
        Logger.debug("Preview", "closeCamera()");

        this.focusAreaSet = false;

        this.focusState = 3;

        this.savedFlashMode = "";
        this.focusSuccessful = false;

        this.cancelTimer2();

        if (this.orientationListener != null) {
            this.orientationListener.disable();
            this.orientationListener = null;
        }

        if (camera != null) {
            stopPreview();

            camera.release();
            camera = null;
        }
    }

    /**
     * Sets previewState to 0 and drops pendingState before stopping the camera; errors are printed
     * and swallowed.
     */
    public void stopPreview() {
        if (camera == null) {
            return;
        }

        try {
            setPreviewPaused(false);
            this.previewState = 0;

            previewStarted = false;
            camera.stopPreview();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A tap sets a focus area, and a metering area where supported, when the camera accepts focus
     * areas and is in auto, macro or a continuous mode. Otherwise it sets only a metering area
     * when those are supported. Both paths then call autoFocus with picture_cancelled true, so the
     * scan is not blocked by a running capture, and a successful result sets focusSuccessful.
     */
    private void setupFocusZone(MotionEvent event) throws RuntimeException {
        cancelAutoFocus();
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            String focus_mode = parameters.getFocusMode();
            this.focusAreaSet = false;
            if (this.getMaxNumFocusAreas() != 0 && focus_mode != null && (
                    focus_mode.equals(Camera.Parameters.FOCUS_MODE_AUTO) ||
                            focus_mode.equals(Camera.Parameters.FOCUS_MODE_MACRO) || focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) ||
                            focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))) {
                Logger.debug("Preview", "set focus (and metering?) area");
                this.focusAreaSet = true;
                this.focusX = (int) event.getX();
                this.focusY = (int) event.getY();
                ArrayList<Camera.Area> tmp_focusArea = buildFocusAreas(event.getX(), event.getY());
                parameters.setFocusAreas(tmp_focusArea);
                if (AppVersionUtils.isApiSupported()) {
                    if (parameters.getMaxNumMeteringAreas() == 0) {
                        Logger.debug("Preview", "metering areas not supported");
                    } else {
                        parameters.setMeteringAreas(tmp_focusArea);
                    }
                }
                this.setCameraParameters(parameters);
            } else if (AppVersionUtils.isApiSupported() && parameters.getMaxNumMeteringAreas() != 0) {
                Logger.debug("Preview", "set metering area");
                parameters.setMeteringAreas(buildFocusAreas(event.getX(), event.getY()));
                setCameraParameters(parameters);
            }
        }
        this.autoFocus(false, true);
    }

    /**
     * Needs an open camera, a surface and a started preview; unless picture_cancelled is true, it
     * also backs off during a timer or capture. Only auto and macro modes start a real scan. In
     * other modes, a tapped area is marked focused at once, so onDraw shows a green frame that
     * fades after 1000 ms.
     */
    public final void autoFocus(final boolean capture_after_focus, final boolean picture_cancelled) {
        if (camera == null) {
            Logger.debug("Preview", "camera not opened!");
            return;
        }
        if (!surfaceAvailable) {
            Logger.debug("Preview", "preview surface not yet available");
            return;
        }
        if (!previewStarted) {
            Logger.debug("Preview", "preview not yet started");
            return;
        }
        if (!picture_cancelled && this.isCapturing()) {
            Logger.debug("Preview", "currently taking a photo");
            return;
        }

        Camera.Parameters parameters = camera.getParameters();
        String current_focus_mode = parameters.getFocusMode();

        if (current_focus_mode != null
                && (current_focus_mode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
                || current_focus_mode.equals(Camera.Parameters.FOCUS_MODE_MACRO))) {
            Logger.debug("Preview", "try to start autofocus");
            String old_flash = parameters.getFlashMode();
            Logger.debug("Preview", "old_flash: " + old_flash);
            savedFlashMode = "";
            // Only setupCamera passes capture_after_focus true, and only a mode other than off is
            // saved for onFocusDone to restore.
            if (capture_after_focus && old_flash != null && !TextUtils.equals(old_flash, Camera.Parameters.FLASH_MODE_OFF)) {
                // turn the flash off while focusing; it is restored in onFocusDone
                savedFlashMode = old_flash;
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                setCameraParameters(parameters);
            }

            Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Logger.debug("Preview", "autofocus complete: " + success);

                    onFocusDone(picture_cancelled, success, false);
                }
            };
            this.focusState = 0;
            Logger.debug("Preview", "set focus_success to " + this.focusState);
            focusTime = -1;
            focusSuccessful = false;
            try {
                // On failure the callback is invoked by hand with false, so focusState becomes 2
                // and any flash saved above is still restored.
                camera.autoFocus(autoFocusCallback);
                Logger.debug("Preview", "autofocus started");
            } catch (RuntimeException e) {
                // report the failure through the callback
                autoFocusCallback.onAutoFocus(false, camera);
                Logger.info("Preview", "runtime exception from autoFocus");
                e.printStackTrace();
            }
        } else if (focusAreaSet) {
            // no autofocus in this mode, but show the touched area as focused
            this.focusState = 1;
            this.focusTime = System.currentTimeMillis();
        }
    }

    /**
     * Calling onFocusDone as cancelled clears the focus indicator and restores a flash mode that a
     * scan had turned off. Every method that changes parameters calls this first.
     */
    public final void cancelAutoFocus() {
        Logger.debug("Preview", "cancelAutoFocus");
        if (camera != null) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                Logger.debug("Preview", "camera.cancelAutoFocus() failed");
                e.printStackTrace();
            }
            onFocusDone(false, false, true);
        }
    }

    /**
     * Maps a view point into camera area coordinates and returns one 100x100 area with weight
     * 1000, moved back inside [-1000, 1000] at the edges. On a 1080x1920 view with
     * displayOrientation 90 and a back camera, tapping (540, 960) maps to (0, 0). Tapping (1080,
     * 960) maps to (0, -1000), and the area is clamped to top -1000, bottom -900.
     */
    public final ArrayList<Camera.Area> buildFocusAreas(float x, float y) {
        float[] coords = {x, y};
        this.updateMatrices();
        this.previewToCameraMatrix.mapPoints(coords);
        float focus_x = coords[0];
        float focus_y = coords[1];
        Logger.debug("Preview", "x, y: " + x + ", " + y);
        Logger.debug("Preview", "focus x, y: " + focus_x + ", " + focus_y);
        Rect rect = new Rect();
        final int focus_size_d2 = 50; // half the side of the focus area, in camera coordinates
        rect.left = (int) focus_x - focus_size_d2;
        rect.right = (int) focus_x + focus_size_d2;
        rect.top = (int) focus_y - focus_size_d2;
        rect.bottom = (int) focus_y + focus_size_d2;
        // keep the area inside the camera's [-1000, 1000] coordinate range
        if (rect.left < -1000) {
            rect.left = -1000;
            rect.right = -1000 + 2 * focus_size_d2;
        } else if (rect.right > 1000) {
            rect.right = 1000;
            rect.left = 1000 - 2 * focus_size_d2;
        }
        if (rect.top < -1000) {
            rect.top = -1000;
            rect.bottom = -1000 + 2 * focus_size_d2;
        } else if (rect.bottom > 1000) {
            rect.bottom = 1000;
            rect.top = 1000 - 2 * focus_size_d2;
        }
        ArrayList<Camera.Area> list = new ArrayList<>();
        list.add(new Camera.Area(rect, 1000));
        return list;
    }

    /**
     * A cancel only resets the indicator. A real result sets focusState to 1 or 2 and timestamps
     * it for onDraw's 1000 ms fade. The flash restore runs in both cases.
     */
    public final void onFocusDone(final boolean continuous_picture, final boolean success, boolean
            cancelled) {
        if (cancelled) {
            focusState = 3;
        } else {
            focusState = success ? 1 : 2;
            focusTime = System.currentTimeMillis();
        }

        if (continuous_picture && !cancelled && success) {
            focusSuccessful = true;
            focusSuccessTime = focusTime;
        }
        if (this.savedFlashMode.length() > 0 && this.camera != null) {
            Logger.debug("Preview", "set flash back to: " + this.savedFlashMode);
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setFlashMode(this.savedFlashMode);
            this.savedFlashMode = "";
            setCameraParameters(parameters);
        }
        if (!cancelled && this.camera != null) {
            try {
                this.camera.cancelAutoFocus();
            } // need to cancel to reset the focus - but only bother if not cancelled
            catch (RuntimeException e) {
                Logger.debug("Preview", "camera.cancelAutoFocus() failed");
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws a square around the tap point, or the view centre with no tap area: white while
     * focusing, green when focused, red on failure. Its half side is 50 dp, so 150 px at density
     * 3. After 1000 ms the state returns to 3, but only when a redraw happens.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (paused) {
            return;
        }

        final float scale = this.getResources().getDisplayMetrics().density;

        if (this.focusState != 3) {
            final int frame_size = (int) (50 * scale + 0.5f); // convert dps to pixels
            if (this.focusState == 1) {
                paint.setColor(Color.rgb(20, 231, 21));// green
            } else if (this.focusState == 2) {
                paint.setColor(Color.rgb(229, 28, 35));// red
            } else {
                paint.setColor(Color.WHITE);
            }
            paint.setStyle(Paint.Style.STROKE);
            final int pos_x;
            final int pos_y;
            if (this.focusAreaSet) {
                pos_x = focusX;
                pos_y = focusY;
            } else {
                pos_x = canvas.getWidth() / 2;
                pos_y = canvas.getHeight() / 2;
            }
            canvas.drawRect(pos_x - frame_size, pos_y - frame_size, pos_x + frame_size, pos_y +
                    frame_size, paint);

            // focusTime is -1 while a scan runs, so the white frame stays until the callback
            // arrives.
            if (focusTime != -1) {
                long time_now = System.currentTimeMillis();
                if (time_now > focusTime + 1000) {
                    focusState = 3;
                }
            }
            paint.setStyle(Paint.Style.FILL); // reset
        }
    }

    /**
     * Only checks the surface and the camera and logs; size changes do not restart the preview or
     * change its size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (surfaceHolder.getSurface() == null) {
            Logger.debug("Preview", "camera not exist!");
            return;
        }

        if (camera == null) {
            Logger.debug("Preview", "camera not opened!");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, acquire the camera and tell it where to draw.
        this.surfaceAvailable = true;
        this.reopenCamera();
        this.setWillNotDraw(false); // otherwise onDraw() is never called for a SurfaceView
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.debug("Preview", "surfaceDestroyed");
        // Surface will be destroyed when we return, so stop the preview.
        this.surfaceAvailable = false;
        this.closeCamera2();
    }

    /**
     * Inversion fails when the view has zero width or height, since the scale step is then 0. The
     * failure is only logged.
     */
    public final void updateMatrices() {
        this.updateCameraMatrix();
        if (!this.cameraToPreviewMatrix.invert(this.previewToCameraMatrix)) {
            Logger.debug("Preview", "calculatePreviewToCameraMatrix failed to invert matrix!?");
        }
    }

    // maps camera area coordinates ([-1000, 1000]) to view coordinates
    public final void updateCameraMatrix() {
        this.cameraToPreviewMatrix.reset();
        android.hardware.Camera.getCameraInfo(this.cameraId, cameraInfo);
        boolean ui_to_camera_flip = false;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            ui_to_camera_flip = true;
        }
        this.cameraToPreviewMatrix.setScale(ui_to_camera_flip ? -1 : 1, 1);
        this.cameraToPreviewMatrix.postRotate(this.displayOrientation);

        this.cameraToPreviewMatrix.postScale(this.getWidth() / 2000f, this.getHeight() / 2000f);
        this.cameraToPreviewMatrix.postTranslate(this.getWidth() / 2f, this.getHeight() / 2f);
    }

    /**
     * Static helper that forwards to the instance method.
     */
    public static void saveSquareJpegFor(Preview_V2 preview_v2, byte[] data, int width, int
            height) {
        preview_v2.saveSquareJpeg(data, width, height);
    }

    /**
     * Runs on a background thread and writes to the DiskCache photo folder under a System.nanoTime() name. If
     * no usable bitmap comes back, the original JPEG bytes are written unchanged.
     */
    public final void saveSquareJpeg(final byte[] data, final int width, final int height) {
        // width and height serve as decode size, crop rectangle from (0, 0) and final scale, so
        // the saved image is width x height. The bitmap goes through rotateBitmap, cropBitmap and
        // scaleBitmap on JniBitmapHolder before getBitmapAndFree returns it.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("Preview", "isOnMainThread " + AppVersionUtils.isOnMainThread());

                int rotate = ImageUtils2.getRotation(data);
                Logger.info("Preview", "getSquareImageView " + rotate);

                Bitmap bitmap = ImageUtils2.decodeBitmap(data, width, height);
                DensityUtils.getImageSize();
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                JniBitmapHolder holder = new JniBitmapHolder();
                holder
                        .storeBitmap(bitmap)
                        .rotateBitmap(rotate)
                        .cropBitmap(0, 0, width, height)
                        .scaleBitmap(width, height);
                bitmap.recycle();
                try {
                    if (Preview_V2.this.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        holder.getBitmap();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                bitmap = holder.getBitmapAndFree();
                final File directory = DiskCache.getPhotoDir(getContext());
                final File outputFile = new File(directory, System.nanoTime() + ".jpg");
                final Bitmap finalBitmap = bitmap;

                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(outputFile);
                    // Quality 100; the raw camera bytes are written instead when no usable bitmap
                    // comes back.
                    if (finalBitmap != null && !finalBitmap.isRecycled())
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    else
                        outputStream.write(data);
                    outputStream.close();
                    // The stream is closed here on success and again in finally; closing a
                    // FileOutputStream a second time has no effect.
                    if (finalBitmap != null) {
                        finalBitmap.recycle();
                        bitmap = null;
                    }
                    // previewState returns to 0 on the UI thread on both success and failure,
                    // which lets takePicture and touches run again.
                    WorkerPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            previewState = 0;
                            if (pictureListener != null) {
                                pictureListener.onTakePicture(Uri.fromFile(outputFile));
                                Logger.verbose("Preview", "file uri :" + Uri.fromFile(outputFile));
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                    if (finalBitmap != null) {
                        finalBitmap.recycle();
                    }
                    WorkerPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            previewState = 0;
                        }
                    });
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception closeException) {
                            closeException.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    /**
     * Static helper that forwards to saveJpeg.
     */
    public static void saveJpegFor(Preview_V2 preview_v2, byte[] data) {
        preview_v2.saveJpeg(data);
    }

    /**
     * Runs on a worker thread. Decodes at frameWidth x frameHeight, crops a square whose side is
     * the smaller decoded dimension, scales it to DensityUtils.getImageSize() on each side, writes
     * it as JPEG and reports the file on the UI thread.
     */
    public final void saveJpeg(final byte[] data) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("Preview", "isOnMainThread " + AppVersionUtils.isOnMainThread());
                int rotate = ImageUtils2.getRotation(data);
                Logger.info("Preview", "getSquareImageView " + rotate);
                Bitmap bitmap = ImageUtils2.decodeBitmap(data, frameWidth, frameHeight);
                // A 90-degree rotation swaps width and height without changing the smaller one, so
                // for a decoded 1080x1920 bitmap the 1080x1080 crop fits either way.
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                int imageSize = DensityUtils.getImageSize();
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                JniBitmapHolder holder = new JniBitmapHolder();
                Logger.info("Preview", String.format("cropBitmap x:%s y:%s nw:%s nh:%s aw:%s ah:%s rotate:%s", 0, 0, size, size, bitmap.getWidth(), bitmap.getHeight(), rotate));
                // crop a square from the top-left corner and scale it to the target size
                holder
                        .storeBitmap(bitmap)
                        .rotateBitmap(rotate)
                        .cropBitmap(0, 0, size, size)
                        .scaleBitmap(imageSize, imageSize);
                bitmap.recycle();
                try {
                    if (Preview_V2.this.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        holder.getBitmap();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null or recycled result makes the code below write the raw camera bytes
                // instead.
                bitmap = holder.getBitmapAndFree();
                // The file location comes from MediaUtils, not the DiskCache photo folder as in
                // saveSquareJpeg().
                final File outputFile = MediaUtils.createImageFile();
                final Bitmap finalBitmap = bitmap;

                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(outputFile);
                    if (finalBitmap != null && !finalBitmap.isRecycled())
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    else
                        outputStream.write(data);
                    // Closed here and again in finally; the second close has no effect.
                    outputStream.close();
                    if (finalBitmap != null) {
                        finalBitmap.recycle();
                        bitmap = null;
                    }
                    // Resets previewState and hands the Uri to the listener on the UI thread, so
                    // listener code may update views.
                    WorkerPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            previewState = 0;
                            if (pictureListener != null) {
                                pictureListener.onTakePicture(Uri.fromFile(outputFile));
                                Logger.verbose("Preview", "file uri :" + Uri.fromFile(outputFile));
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                    if (finalBitmap != null) {
                        finalBitmap.recycle();
                    }
                    // On failure only previewState is reset, and the listener is not called.
                    WorkerPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            previewState = 0;
                        }
                    });
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception closeException) {
                            closeException.printStackTrace();
                        }
                    }
                }

            }
        });
    }
}
