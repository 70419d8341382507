/*
 * Hosts the camera preview in a GLSurfaceView that redraws only on request. The camera is driven
 * from a dedicated looper thread: UI calls post messages through CameraHandler, and the camera
 * thread's results come back through MainHandler to the view's listeners on the thread that built
 * the view. Construction and onResume block until the camera thread's handler exists. onPause
 * quits that looper and joins the thread, which closes the camera and posts renderer release to
 * the GL thread. Each new preview frame leads to a render request.
 */
package com.quaronia.nice_camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.quaronia.live.R;
import com.quaronia.media.utils.Size;
import com.quaronia.nicestory.gesture.NiceGestureDetector;
import com.quaronia.nicestory.gesture.OnGestureListener;

import java.lang.ref.WeakReference;

import unnamed.LoginState;
import unnamed.NiceLogger;
import unnamed.PictureData;
import unnamed.PreviewTarget;

public class NiceCameraSurfaceView extends GLSurfaceView implements OnGestureListener {
    public static final String TAG = NiceCameraSurfaceView.class.getSimpleName();

    public enum PictureMode {
        SQUARE,RECTANGLE //正方形或长方形
    }

    public CameraThread cameraThread;
    public MainHandler mainHandler;
    public CameraHandler cameraHandler;
    public CameraController.TakePictureListener takePictureListener;
    public CameraController.FocusCallback focusCallback;
    public CameraController.OpenCameraErrorListener openCameraErrorListener;
    public CameraController.OpenCameraListener openCameraListener;
    public CameraRenderer renderer;
    /**
     * Aspect ratio the view keeps when measured, as width to height; a zero in either disables
     * fitting.
     */
    public int aspectWidth = 3;
    public int aspectHeight = 4;
    public PictureMode pictureMode = PictureMode.SQUARE;
    public com.quaronia.nicestory.gesture.GestureDetector scaleDetector;
    /**
     * Accumulated pinch factor, kept at 1 or above and turned into a zoom level by onScale.
     */
    public float zoomScale = 1.f;
    public GestureDetector gestureDetector;
    /**
     * Decides whether the camera thread opens the back camera as soon as it starts.
     */
    public boolean openCamera = true; //创建View时是否自动打开相机

    public NiceCameraSurfaceView(Context context) {
        this(context, null);
    }

    public NiceCameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // The openCameraInit attribute defaults to true, so a view declared without it opens the
        // camera automatically.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NiceCameraSurfaceView);
        openCamera = array.getBoolean(R.styleable.NiceCameraSurfaceView_openCameraInit, true);
        array.recycle();
        setEGLContextClientVersion(2);
        // Created with no explicit looper, so it delivers callbacks on the looper of the thread
        // constructing this view.
        mainHandler = new MainHandler(this);
        cameraThread = new CameraThread(this, mainHandler, openCamera);
        cameraThread.start();

        // 等待直至 CameraHandler 被创建
        cameraThread.waitUntilReady();
        cameraHandler = cameraThread.getCameraHandler();

        renderer = new CameraRenderer(cameraHandler);
        setRenderer(renderer);
        // Frames are drawn only when requestRender is called, which happens once per available
        // camera frame.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        scaleDetector = NiceGestureDetector.newInstance(context, this);
        gestureDetector =  new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                NiceLogger.logInfo(TAG, "Setup Focus Zone X=" + e.getX() + " Y=" + e.getY());
                // Focus is refused only when a camera exists and is not the back one; with no
                // camera the request still goes out and is ignored on the camera thread.
                if (cameraThread != null && cameraThread.camera != null &&
                        cameraThread.camera.getCameraId() != cameraThread.getBackCameraId()) {
                    NiceLogger.logError(TAG, "当前非后置摄像头，不支持聚焦");
                    return true;
                }
                if (focusCallback != null) {
                    focusCallback.onFocusZoneSet(e);
                }
                setupFocusZone(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });
        setClickable(true);
    }

    /**
     * 切换相机
     */
    public void switchCamera() {
        if (cameraThread != null) {
            cameraThread.getCameraHandler().requestSwitchCamera();
        }
    }

    /**
     * 设置闪光灯模式
     *
     * @param flashMode 闪光灯模式
     */
    public void setFlashMode(String flashMode) {
        if (cameraThread != null) {
            cameraThread.getCameraHandler().requestFlashMode(flashMode);
        }
    }

    /**
     * 拍照
     */
    public void takePicture() {
        // The capture request is only sent when a listener is set, because MainHandler passes the
        // result straight to takePictureListener.
        if (takePictureListener != null && cameraThread != null) {
            cameraThread.getCameraHandler().requestTakePicture();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (aspectWidth == 0 || aspectHeight == 0) {
            setMeasuredDimension(originalWidth, originalHeight);
            return;
        }

        // Fits the largest box of the chosen ratio inside the spec. Example with 3:4 and a 1080 by
        // 2000 spec: width 2000*3/4 = 1500 exceeds 1080, so width becomes 1080 and height 1080*4/3
        // = 1440.
        int calculatedWidth = originalHeight * aspectWidth / aspectHeight;

        int calculatedHeight;
        if (originalWidth < calculatedWidth) {
            calculatedWidth = originalWidth;
            calculatedHeight = originalWidth * aspectHeight / aspectWidth;
        } else {
            calculatedHeight = originalHeight;
        }
        setMeasuredDimension(calculatedWidth, calculatedHeight);
    }

    @Override
    public void onPause() {
        NiceLogger.logInfo(TAG, "onPause");

        if (cameraThread != null) {
            // Quitting the looper makes run() close the camera; join blocks until that cleanup has
            // finished, before the GL thread is paused.
            cameraThread.getCameraHandler().requestQuit();
            try {
                cameraThread.join();
            } catch (InterruptedException e) {
                throw new RuntimeException("join was interrupted", e);
            }
            // Cleared so onResume knows to build a fresh camera thread.
            cameraThread = null;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (cameraThread == null) {
            cameraThread = new CameraThread(this, mainHandler, openCamera);
            cameraThread.start();
            // 等待直至 CameraHandler 被创建
            cameraThread.waitUntilReady();
            cameraHandler = cameraThread.getCameraHandler();
            // The renderer must be pointed at the new handler, since the old one belongs to a
            // looper that has quit.
            renderer.setListener(cameraHandler);
        }
        super.onResume();
    }

    @Override
    public void onFling(float e1X, float e1Y, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float rate1, float rate2, float rate3) {
        // Scale factors multiply into the running total. Example: a total of 1.5 gives zoom level
        // (1.5 - 1) * 100 = 50; shrinking below 1 clamps to level 0.
        zoomScale *= rate1;
        if (zoomScale < 1.f) zoomScale = 1.f;
        setZoom((int) ((zoomScale - 1.f) * 100));
    }

    @Override
    public void onDrag(float v, float v1) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // Both detectors see every event, so pinch zoom and tap focus can work in the same gesture
        // stream; the event counts as consumed if either one handles it.
        if (scaleDetector != null) result = scaleDetector.onTouchEvent(event);
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) result = true;
        return result;
    }

    public void setZoom(int level) {
        if (cameraThread != null) {
            cameraThread.getCameraHandler().requestZoom(level);
        }
    }

    public void setupFocusZone(MotionEvent event) {
        if (cameraThread != null) {
            // A copy is posted because the framework may recycle the original event after
            // dispatch, before the camera thread reads it.
            cameraThread.getCameraHandler().requestAutoFocus(MotionEvent.obtain(event));
        }
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    /**
     * 设置拍照时结果回调的监听器
     */
    public void setTakePictureListener(CameraController.TakePictureListener listener) {
        takePictureListener = listener;
    }

    /**
     * 设置聚焦时结果回调的监听器
     */
    public void setFocusCallBackListener(CameraController.FocusCallback listener) {
        focusCallback = listener;
    }

    /**
     * 打开相机时出现异常时的回调
     */
    public void setOpenCameraErrorListener(CameraController.OpenCameraErrorListener listener) {
        this.openCameraErrorListener = listener;
    }

    /**
     * 打开相机成功时的回调
     */
    public void setOpenCameraListener(CameraController.OpenCameraListener openCameraListener) {
        this.openCameraListener = openCameraListener;
    }

    /**
     * 设置拍照时的模式：
     * SQUARE：正方形
     * RECTANGLE：长方形
     */
    public void setPictureMode(PictureMode pictureMode) {
        this.pictureMode = pictureMode;
    }

    public PictureMode getPictureMode() {
        return pictureMode;
    }

    public boolean isCameraOpened() {
        // True only while the camera currently in use is the back camera.
        return cameraThread != null && cameraThread.isBackCameraOpened();
    }

    /**
     * 在GL线程中释放渲染器资源，即通过queueEvent()执行
     */
    public void releaseCamera() {
        // Renderer resources are GL objects, so they are freed on the GL thread rather than on the
        // caller's thread.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.release();
            }
        });
    }

    /**
     * 相机线程
     */
    public static class CameraThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {
        /**
         * Owns the CameraController and the current preview target; every camera call in this
         * class runs on this thread's looper through CameraHandler.
         */
        public final String tag = CameraThread.class.getSimpleName();
        // 变量锁
        public Object lock = new Object();
        /**
         * Written on the camera thread inside run() and read from other threads, hence volatile.
         */
        public volatile CameraHandler handler;
        public WeakReference<Context> contextRef;
        public WeakReference<NiceCameraSurfaceView> viewRef;
        public CameraController camera;
        /**
         * Last preview target received; zoom, flash, focus and camera restarts reuse its config
         * and texture.
         */
        public PreviewTarget preview;
        public boolean ready = false;
        public boolean openOnStart = true;
        public MainHandler mainHandler;

        public CameraThread(NiceCameraSurfaceView view, MainHandler mainHandler, boolean openCamera) {
            super();
            contextRef = new WeakReference<>(view.getContext());
            viewRef = new WeakReference<NiceCameraSurfaceView>(view);
            this.mainHandler = mainHandler;
            openOnStart = openCamera;
            setName("NiceCameraThread");
        }

        @Override
        public void run() {
            Looper.prepare();
            // Created after Looper.prepare so the handler is bound to this thread's looper.
            handler = new CameraHandler(this, viewRef);
            synchronized (lock) {
                ready = true;
                // Wakes a caller blocked in waitUntilReady once the handler can be fetched.
                lock.notify();
            }
            if (openOnStart) openBackCamera();
            // Blocks here processing messages until quitLooper is called.
            Looper.loop();

            // Looper 退出后的收尾逻辑
            NiceLogger.logInfo(tag, "camera looper quit begin");
            closeCamera();
            NiceLogger.logInfo(tag, "camera looper release camera");
            // Posts MSG_RELEASE to the main thread, which in turn queues renderer release on the
            // GL thread.
            notifyCameraClosed();
            NiceLogger.logInfo(tag, "camera looper quit finish");
            synchronized (lock) {
                ready = false;
            }
        }

        public final int getBackCameraId() {
            // The facing constant doubles as the camera id everywhere in this class.
            return Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        /**
         * Returns the front camera when the context is still alive and the device reports a front
         * camera; otherwise it falls back to the back camera.
         */
        public final int getPreferredCameraId() {
            boolean hasFrontCamera = false;
            if (contextRef.get() != null) {
                hasFrontCamera = contextRef.get().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
            }
            if (hasFrontCamera) {
                return Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else {
                return getBackCameraId();
            }
        }

        public boolean isBackCameraOpened() {
            return camera != null && camera.getCameraId() == getBackCameraId();
        }
        // 打开和关闭相机

        public final void openCamera(int cameraId) {
            if (contextRef.get() != null) {
                try {
                    // Always asks for the shared controller and then selects the camera on it; any
                    // exception is delivered to the open-error listener on the main thread.
                    camera = CameraController.getInstance(contextRef.get(), true);
                    camera.setCameraId(cameraId);
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.notifyCameraError(e);
                }
            } else {
                // When the context has been collected, nothing is opened and the camera field
                // keeps its previous value.
                NiceLogger.logError(tag, "open camera error, weak ref");
            }
        }

        public final void openBackCamera() {
            openCamera(getBackCameraId());
        }

        public final void closeCamera() {
            if (camera != null) {
                camera.release();
            }
        }

        /**
         * Reopens the camera with the same facing: the back camera stays back, and any other
         * becomes the preferred one.
         */
        public void resetCamera() {
            if (camera != null) {
                if (camera.getCameraId() == getBackCameraId()) {
                    restartCamera(getBackCameraId());
                }else {
                    restartCamera(getPreferredCameraId());
                }
            }
        }

        public void restartCamera(int cameraId) {
            if (camera != null) {
                camera.release();
            }
            // After reopening, the stored config and texture are reapplied so the preview
            // continues without a new start-preview message.
            openCamera(cameraId);
            if (preview != null) {
                if (preview.getConfig() != null)
                    camera.applyConfig(preview.getConfig());
                if (preview.getTexture() != null)
                    camera.setPreviewTexture(preview.getTexture());
            }
        }

        public CameraHandler getCameraHandler() {
            return handler;
        }

        // 通知方法

        public final void quitLooper() {
            Looper.myLooper().quit();
        }

        public final void notifyCameraClosed() {
            mainHandler.requestCameraRelease();
        }

        // 响应消息的方法

        public void applyZoom(int level) {
            if (camera != null) {
                // State 1 stores the level in the preview config and reapplies the whole config;
                // state 2 sets the zoom directly; any other state ignores the request.
                switch (camera.getState()) {
                    case 1:
                        if (preview != null) {
                            preview.getConfig().setLevel(level);
                            camera.applyConfig(preview.getConfig());
                        }
                        break;
                    case 2:
                        camera.setZoom(level);
                        break;
                }
            }
        }

        public void autoFocus(MotionEvent event) {
            if (camera != null && preview != null) {
                camera.focusAt(preview.getConfig(), event, new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // The focus result is sent to the main thread before it reaches
                        // focusCallback.
                        mainHandler.notifyFocusResult(success);
                    }
                });
            }
        }

        public void startPreview(PreviewTarget preview) {
            this.preview = preview;
            SurfaceTexture texture = preview.getTexture();
            // Registering this thread as the frame listener is what keeps rendering going, through
            // onFrameAvailable.
            texture.setOnFrameAvailableListener(this);
            if (camera != null) {
                camera.applyConfig(preview.getConfig());
                camera.setPreviewTexture(texture);
                // The opened callback fires only when a camera was already open at this point.
                mainHandler.notifyCameraOpened();
            }
        }

        public void switchCamera() {
            if (camera != null) {
                int cameraId = camera.getCameraId();
                if (cameraId == getBackCameraId()) {
                    // Back switches to the preferred camera. On a device without a front camera
                    // that is the back camera again, so the back camera is simply restarted.
                    restartCamera(getPreferredCameraId());
                }else {
                    restartCamera(getBackCameraId());
                }
            }
        }

        public void applyFlashMode(String flash) {
            if (camera != null && preview != null) {
                // The flash mode is kept in the stored config so later restarts keep the same
                // flash setting.
                preview.getConfig().setToken(flash);
                camera.applyConfig(preview.getConfig());
            }
        }

        public void takePicture() {
            if (camera != null) {
                camera.takePicture(new CameraController.TakePictureListener() {
                    @Override
                    public void onPictureTaken(final PictureData picture) {
                        mainHandler.notifyPictureTaken(picture);
                    }
                });
            }
        }

        // 回调传递到主线程中

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Called for each camera frame; it is marshalled to the main thread, which calls
            // requestRender.
            mainHandler.requestRender();
        }

        public void waitUntilReady() {
            synchronized (lock) {
                // The loop guards against spurious wakeups, and an interrupt is swallowed so the
                // wait goes on until ready.
                while (!ready) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ie) {
                        /* not expected */
                    }
                }
            }
        }

    }

    /**
     * Delivers camera-thread results on the looper that created it; messages that arrive after the
     * view has been collected are dropped.
     */
    public static class MainHandler extends Handler {
        public static final int MSG_RENDER = 0;
        public static final int MSG_RELEASE = 1;
        public static final int MSG_TAKE_PICTURE = 2;
        public static final int MSG_FOCUS = 4;
        public static final int MSG_CAMERA_ERROR = 5;
        public static final int MSG_CAMERA_OPEN = 6;

        public WeakReference<NiceCameraSurfaceView> viewRef;

        public MainHandler(NiceCameraSurfaceView view) {
            viewRef = new WeakReference<NiceCameraSurfaceView>(view);
        }

        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            NiceCameraSurfaceView view = viewRef.get();
            if (view == null) {
                NiceLogger.logError(TAG, "MainHandler.handleMessage: weak ref is null");
                return;
            }

            switch (what) {
                case MSG_RENDER:
                    view.requestRender();
                    break;
                case MSG_TAKE_PICTURE: {
                    view.takePictureListener.onPictureTaken((PictureData) message.obj);
                    break;
                }
                case MSG_FOCUS: {
                    if (view.focusCallback != null) {
                        // The obj is a Boolean boxed by notifyFocusResult, unboxed by this cast.
                        view.focusCallback.onFocusResult((boolean) message.obj);
                    }
                    break;
                }
                case MSG_CAMERA_ERROR: {
                    if (view.openCameraErrorListener != null) {
                        view.openCameraErrorListener.onCameraOpenError((Exception) message.obj);
                    }
                    break;
                }
                case MSG_CAMERA_OPEN: {
                    if (view.openCameraListener != null) {
                        view.openCameraListener.onCameraOpened();
                    }
                    break;
                }
                case MSG_RELEASE:
                    view.releaseCamera();
                    break;
                default:
                    // Any what value outside the constants above is treated as a programming
                    // error.
                    throw new RuntimeException("CameraHandler receive unknown msg " + what);
            }
        }

        public void notifyCameraOpened() {
            sendMessage(this.obtainMessage(MSG_CAMERA_OPEN));
        }

        public void notifyFocusResult(boolean hasFocus) {
            sendMessage(this.obtainMessage(MSG_FOCUS, hasFocus));
        }

        public void notifyCameraError(Exception e) {
            sendMessage(this.obtainMessage(MSG_CAMERA_ERROR, e));
        }

        public void notifyPictureTaken(PictureData pic) {
            sendMessage(this.obtainMessage(MSG_TAKE_PICTURE, pic));
        }

        public void requestCameraRelease() {
            sendMessage(this.obtainMessage(MSG_RELEASE));
        }

        public void requestRender() {
            sendMessage(this.obtainMessage(MSG_RENDER));
        }
    }

    /**
     * Posts requests onto the camera thread's looper; handleMessage then runs them there in the
     * order they were sent.
     */
    public static class CameraHandler extends Handler {
        public static final int MSG_START_PREVIEW = 0;
        public static final int MSG_QUIT = 1;
        public static final int MSG_SWITCH = 2;
        public static final int MSG_FLASH = 3;
        public static final int MSG_TAKE_PICTURE = 4;
        public static final int MSG_ZOOM = 5;
        public static final int MSG_FOCUS = 6;
        public static final int MSG_RESET = 7;

        public WeakReference<NiceCameraSurfaceView> viewRef;
        public WeakReference<CameraThread> threadRef;

        public CameraHandler(CameraThread thread, WeakReference<NiceCameraSurfaceView> viewRef) {
            super();
            threadRef = new WeakReference<CameraThread>(thread);
            this.viewRef = viewRef;
        }

        // 发送消息的方法

        public void sendStartPreview(SurfaceTexture texture) {
            // Builds the preview config on the caller's thread, since it reads the view's size,
            // picture mode and display rotation.
            LoginState config = new LoginState();
            NiceCameraSurfaceView view = viewRef.get();
            // Square mode asks for 1440 by 1440 and rectangle mode for 1440 by 1920; if the mode
            // is neither, no session size is set.
            if (view.getPictureMode().equals(NiceCameraSurfaceView.PictureMode.SQUARE)) {
                //拍照分辨率为1440 X 1440 正方形
                config.setSession(new Size(1440, 1440));
            } else if (view.getPictureMode().equals(PictureMode.RECTANGLE)) {
                //拍照分辨率为1440 X 1920 长方形
                config.setSession(new Size(1440, 1920));
            }
            config.setToken("auto");
            // The view's height goes into setRetryCount and its width into setExpireTime, with the
            // display rotation passed to setStatus.
            config.setRetryCount(view.getHeight());
            config.setExpireTime(view.getWidth());
            config.setStatus(((WindowManager) (view.getContext().getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getRotation());
            sendMessage(obtainMessage(MSG_START_PREVIEW, new PreviewTarget(config, texture)));
        }

        public void requestQuit() {
            sendMessage(obtainMessage(MSG_QUIT));
        }

        public void requestSwitchCamera() {
            sendMessage(obtainMessage(MSG_SWITCH));
        }

        public void requestFlashMode(String flash) {
            sendMessage(obtainMessage(MSG_FLASH, flash));
        }


        public void requestTakePicture() {
            sendMessage(obtainMessage(MSG_TAKE_PICTURE));
        }

        public void requestZoom(int level) {
            // The level is boxed to an Integer here and unboxed in handleMessage.
            sendMessage(obtainMessage(MSG_ZOOM, level));
        }

        public void requestAutoFocus(MotionEvent event) {
            sendMessage(obtainMessage(MSG_FOCUS, event));
        }

        // 在 CameraThread 线程上执行的方法

        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            CameraThread thread = threadRef.get();
            // If the camera thread object has been collected, the message is logged and dropped.
            if (thread == null) {
                NiceLogger.logError(TAG, "CameraHandler.handleMessage: weak ref is null");
                return;
            }

            switch (what) {
                case MSG_START_PREVIEW:
                    thread.startPreview((PreviewTarget) message.obj);
                    break;
                case MSG_QUIT:
                    // Ends Looper.loop in CameraThread.run, which then closes the camera and
                    // signals release.
                    thread.quitLooper();
                    break;
                case MSG_SWITCH:
                    thread.switchCamera();
                    break;
                case MSG_FLASH:
                    thread.applyFlashMode((String) message.obj);
                    break;
                case MSG_TAKE_PICTURE: {
                    thread.takePicture();
                    break;
                }
                case MSG_ZOOM: {
                    thread.applyZoom((Integer) message.obj);
                    break;
                }
                case MSG_FOCUS: {
                    thread.autoFocus((MotionEvent) message.obj);
                    break;
                }
                case MSG_RESET: {
                    thread.resetCamera();
                    break;
                }
                default:
                    throw new RuntimeException("CameraHandler receive unknown msg " + what);
            }
        }

    }
}
