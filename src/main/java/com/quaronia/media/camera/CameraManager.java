/*
 * Drives one camera engine through its lifecycle: prepare stores the setting, onResume opens and
 * configures the camera and starts the preview, and onPause and onDestroy stop and release it.
 * Preview frames arrive in one reused NV21 buffer through onPreviewFrame. It keeps a copy for
 * getCurrentFrame, passes the frame to the preview and render callbacks, then hands the buffer
 * back to the engine. Open and preview events from the engine are posted to the main thread for
 * the session listener. Many other calls go straight to the engine or just store encode, filter
 * and beauty state.
 */
package com.quaronia.media.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import com.quaronia.media.CameraPreviewCallback;
import com.quaronia.media.CameraSetting;
import com.quaronia.media.camera.listener.CameraSessionListener;
import com.quaronia.media.camera.listener.EncodeListener;
import com.quaronia.media.camera.listener.FrameCallback;
import com.quaronia.media.camera.listener.RemoveSurfaceCallback;
import com.quaronia.media.camera.listener.RenderCallBack;
import com.quaronia.media.utils.LogUtil;
import com.quaronia.media.utils.Size;
import com.quaronia.nicestory.filter.NiceStoryGPUImageFilter;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Camera manager on android.hardware.Camera (ClassicCameraEngine). The GL renderer that drew the
 * preview with filters, beauty and stickers into the view and the encode surface is native code
 * that is not in the tree: here the camera runs into an offscreen texture, preview frames are
 * kept for getCurrentFrame and handed to the preview and render callbacks, and the encode
 * surface, frame buffer, filter, beauty and sticker settings are kept as state.
 */
public class CameraManager extends AbstractCameraManager {
    public static final String TAG = "CameraManager";

    /**
     * Used to map focus taps to the view's size, and as a fallback source of a Context when
     * switching cameras.
     */
    protected final SurfaceView surfaceView;
    /**
     * Session listener calls are posted through this handler, so they run on the main thread
     * whatever thread the engine calls back on.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built by createEngine during init, so a subclass can supply another engine.
     */
    protected CameraEngine engine;
    public CameraSetting mCameraSetting;
    /**
     * Created on the first startPreview and reused across pauses. It is released only in
     * onDestroy.
     */
    protected SurfaceTexture previewTexture;
    public boolean isStreaming;
    public boolean hasFrameBuffer;
    protected Surface encodeSurface;
    protected NiceStoryGPUImageFilter filter;
    protected boolean beautyOn;
    public EncodeListener mEncodeListener;
    protected CameraSessionListener sessionListener;
    protected RenderCallBack renderCallBack;
    protected CameraPreviewCallback previewCallback;
    /**
     * Set true by the engine's preview-ready callback and false by stopPreview.
     */
    protected boolean previewRunning;
    // Last preview frame (NV21) and its size, for getCurrentFrame.
    private byte[] lastFrame;
    /**
     * Filled from the engine's preview size in startPreview. While the size is still 0,
     * getCurrentFrame returns an empty result.
     */
    private int frameWidth;
    private int frameHeight;

    public CameraManager(Context context, SurfaceView surfaceView) {
        super(context, surfaceView);
        this.surfaceView = surfaceView;
        // createEngine runs from here, inside the constructor. In a subclass it therefore runs
        // before that subclass's field initializers, and any field given an initializer would
        // overwrite what createEngine set.
        init();
    }

    @Override
    protected void init() {
        engine = createEngine();
        engine.setOpenCameraListener(new CameraEngine.OpenCameraListener() {
            @Override
            public void onOpenCameraFailed(String msg) {
                LogUtil.error(TAG + " open camera failed: " + msg);
                // The listener is read when the posted task runs, so a listener cleared by
                // onDestroy in the meantime gets nothing.
                mainHandler.post(() -> {
                    if (sessionListener != null) {
                        sessionListener.onCameraOpenFailed(msg);
                    }
                });
            }

            @Override
            public void onCameraPreviewReady() {
                previewRunning = true;
                // The camera id is read before posting, so the listener gets the id that was
                // current when the preview became ready, not one changed by a later switch.
                final int cameraId = getCameraId();
                mainHandler.post(() -> {
                    if (sessionListener != null) {
                        sessionListener.onPreviewStarted(cameraId);
                    }
                });
            }
        });
    }

    protected CameraEngine createEngine() {
        return new ClassicCameraEngine();
    }

    @Override
    public void prepare(CameraSetting cameraSetting) {
        this.mCameraSetting = cameraSetting;
    }

    @Override
    public void onResume() {
        // Without a prior prepare there is no setting, so no camera is opened and no preview is
        // started.
        if (mCameraSetting == null) {
            LogUtil.error(TAG + " onResume before prepare");
            return;
        }
        // The setting is applied before the preview starts, which is the last step.
        engine.open(mCameraSetting.getReqCameraId());
        engine.configure(mCameraSetting);
        engine.setAutoContinuousFocus(mCameraSetting);
        startPreview();
    }

    @Override
    public void onPause() {
        stopPreview();
        engine.release();
    }

    @Override
    public void onPauseSyn() {
        onPause();
    }

    @Override
    public void onDestroy() {
        // The camera is stopped and released first, before the texture it draws into is released.
        onPause();
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
        encodeSurface = null;
        lastFrame = null;
        // The listeners are dropped so that engine callbacks arriving late find them null and do
        // nothing.
        sessionListener = null;
        renderCallBack = null;
        previewCallback = null;
    }

    @Override
    public void startPreview() {
        if (previewTexture == null) {
            // The preview needs a target texture even though no code here draws it.
            previewTexture = new SurfaceTexture(0);
        }
        engine.setPreviewTexture(previewTexture);
        Size previewSize = engine.getPreviewSize();
        // If the engine reports no preview size, no frame callback or buffer is registered here,
        // and the frame size keeps its old values.
        if (previewSize != null) {
            frameWidth = previewSize.getWidth();
            // For 1280 x 720 the buffer is 1280 * 720 * 12 / 8 = 1,382,400 bytes.
            frameHeight = previewSize.getHeight();
            // NV21 takes 12 bits a pixel.
            int bufferSize = frameWidth * frameHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
            engine.setPreviewCallbackWithBuffer(this::onPreviewFrame);
            // Only one buffer is queued, so while a frame is being handled there is nowhere for
            // the next one to go, and frames are dropped until onPreviewFrame returns the buffer.
            engine.addCallbackBuffer(new byte[bufferSize]);
        }
        engine.startCameraPreview();
    }

    @Override
    public void stopPreview() {
        previewRunning = false;
        engine.stopCameraPreview();
    }

    private void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }
        // The buffer is handed back to the engine below and the next frame overwrites it, so a
        // separate copy is kept for getCurrentFrame.
        lastFrame = data.clone();
        if (previewCallback != null) {
            // This callback gets the shared buffer itself, which is only valid during the call.
            previewCallback.onPreviewFrame(data, frameWidth, frameHeight);
        }
        if (renderCallBack != null) {
            // The timestamp is the time of delivery from System.nanoTime, not a time from the
            // camera.
            renderCallBack.onFrameRendered(System.nanoTime());
        }
        // This must come last: with a single buffer, leaving it out would stop all further frame
        // delivery.
        engine.addCallbackBuffer(data);
    }

    @Override
    public void setFocus(int x, int y, Camera.AutoFocusCallback autoFocusCallback) {
        // A missing view, or one with zero size, maps to 1 x 1 so the engine never divides by
        // zero. A 1080 x 1920 view gives a focus box of 1080 / 5 = 216, and Math.max keeps the box
        // at 1 or more for views narrower than 5 pixels.
        int width = surfaceView != null && surfaceView.getWidth() > 0 ? surfaceView.getWidth() : 1;
        int height = surfaceView != null && surfaceView.getHeight() > 0 ? surfaceView.getHeight() : 1;
        // The focus box is a fifth of the shorter side.
        engine.setFocus(x, y, Math.max(1, Math.min(width, height) / 5), width, height, autoFocusCallback);
    }

    @Override
    public void setZoomValue(int value) {
        engine.setZoomValue(value);
    }

    @Override
    public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawCallback,
                            Camera.PictureCallback jpegCallback, Camera.PictureCallback postviewCallback) {
        // The engines take the JPEG callback last, as android.hardware.Camera does.
        engine.takePicture(shutterCallback, rawCallback, postviewCallback, jpegCallback);
    }

    @Override
    public int getCameraId() {
        return engine.getCameraID();
    }

    @Override
    public boolean isZoomSupported() {
        return engine.getZoomSupportedType() != CameraEngine.NO_ZOOM_SUPPORTED;
    }

    @Override
    public int getRotationAngle() {
        return engine.getDisplayOrientation();
    }

    @Override
    public void setCameraPreviewCallback(CameraPreviewCallback cameraPreviewCallback) {
        this.previewCallback = cameraPreviewCallback;
    }

    @Override
    public boolean turnLightOn() {
        return engine.turnLightOn();
    }

    @Override
    public boolean turnLightOff() {
        return engine.turnLightOff();
    }

    @Override
    public void addFrameBuffer() {
        hasFrameBuffer = true;
    }

    @Override
    public void clearFrameBuffer() {
        hasFrameBuffer = false;
    }

    @Override
    public void addEncodeSurface(Surface surface) {
        this.encodeSurface = surface;
    }

    @Override
    public void updateEncodeSurface(Surface surface) {
        this.encodeSurface = surface;
    }

    @Override
    public void setEncodeSize(Size encodeSize) {
        if (mCameraSetting != null) {
            // A size set before prepare has no setting to go into and is dropped.
            mCameraSetting.setEncodeSize(encodeSize);
        }
    }

    @Override
    public void removeEncodeSurface() {
        this.encodeSurface = null;
    }

    @Override
    public void removeEncodeSurface(RemoveSurfaceCallback callback, int width, int height, int rotation) {
        this.encodeSurface = null;
        // The callback runs at once on the caller's thread. Width, height and rotation are not
        // used.
        if (callback != null) {
            callback.onSurfaceRemoved();
        }
    }

    @Override
    public void setGPUImageTexture(byte[] grayBuffer, int width, int height, int arrayIndex) {
        // Only logs; no texture is stored here.
        LogUtil.logAll(TAG + " sticker texture " + arrayIndex + " " + width + "x" + height + " kept by the renderer only");
    }

    @Override
    public void setGPUImageTexture(Bitmap bitmap, int arrayIndex) {
        LogUtil.logAll(TAG + " sticker bitmap " + arrayIndex + " kept by the renderer only");
    }

    @Override
    public void setGPUImageFilter(NiceStoryGPUImageFilter filter) {
        this.filter = filter;
    }

    @Override
    public void setBeautyOn(boolean isOn) {
        this.beautyOn = isOn;
    }

    @Override
    public void setFlashMode(String flashMode) {
        engine.setFlashMode(flashMode);
    }

    @Override
    public void switchCamera() {
        // The context comes from the weak reference, falling back to the view's context if the
        // reference is gone.
        Context context = mWeakContext != null ? mWeakContext.get() : null;
        if (context == null && surfaceView != null) {
            context = surfaceView.getContext();
        }
        engine.switchCamera(context);
        if (mCameraSetting != null) {
            // Keeps the setting's camera id in step with the engine after the switch.
            mCameraSetting.setCameraId(engine.getCameraID());
        }
    }

    @Override
    public int getZoom() {
        return engine.getZoom();
    }

    @Override
    public int getMaxZoom() {
        return engine.getMaxZoom();
    }

    @Override
    public void setRenderCallBack(RenderCallBack callBack) {
        this.renderCallBack = callBack;
    }

    /**
     * Hands the last preview frame as RGBA (four bytes a pixel) of the preview size; null and 0 x 0
     * when no frame has arrived yet.
     */
    @Override
    public void getCurrentFrame(FrameCallback callback) {
        // The field is read once into a local, so the whole conversion works on one array even if
        // a new frame replaces the field meanwhile.
        byte[] frame = lastFrame;
        if (frame == null || frameWidth <= 0 || frameHeight <= 0) {
            callback.onFrameTaken(null, 0, 0);
            return;
        }
        YuvImage image = new YuvImage(frame, ImageFormat.NV21, frameWidth, frameHeight, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The conversion goes NV21 to JPEG at quality 95 and back through decoding, so the pixels
        // are lossy.
        image.compressToJpeg(new Rect(0, 0, frameWidth, frameHeight), 95, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            callback.onFrameTaken(null, 0, 0);
            return;
        }
        // The copy makes sure the format is ARGB_8888 at four bytes a pixel, whatever format
        // decoding produced. For example, 1280 x 720 gives 3,686,400 bytes.
        Bitmap rgba = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.recycle();
        ByteBuffer buffer = ByteBuffer.allocate(rgba.getByteCount());
        rgba.copyPixelsToBuffer(buffer);
        int width = rgba.getWidth();
        int height = rgba.getHeight();
        rgba.recycle();
        // The callback runs synchronously on the caller's thread.
        callback.onFrameTaken(buffer.array(), width, height);
    }

    @Override
    public void setEncodeListener(EncodeListener encodeListener) {
        this.mEncodeListener = encodeListener;
    }

    @Override
    public void setCameraSessionListener(CameraSessionListener cameraSessionListener) {
        this.sessionListener = cameraSessionListener;
    }
}
