package com.quaronia.media.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

/**
 * Camera manager on camera2 (ClassicCameraEngineV2). The engine's device callbacks and its
 * delayed preview start run on CameraHandler, a handler on this manager's own thread; everything
 * else is as in CameraManager.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraManagerV2 extends CameraManager {
    public static final String TAG = "CameraManagerV2";

    private HandlerThread cameraThread;

    public CameraManagerV2(Context context, SurfaceView surfaceView) {
        super(context, surfaceView);
    }

    @Override
    protected CameraEngine createEngine() {
        cameraThread = new HandlerThread(TAG);
        cameraThread.start();
        ClassicCameraEngineV2 engineV2 = new ClassicCameraEngineV2(mWeakContext);
        engineV2.setHandler(new CameraHandler(cameraThread.getLooper(), engineV2));
        return engineV2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraThread != null) {
            cameraThread.quitSafely();
            cameraThread = null;
        }
    }

    /**
     * Runs the camera2 callbacks; sendStartPreview starts the preview once the device is open and
     * a texture is set.
     */
    public static class CameraHandler extends Handler {
        private static final int MSG_START_PREVIEW = 1;
        private final ClassicCameraEngineV2 engine;

        public CameraHandler(Looper looper, ClassicCameraEngineV2 engine) {
            super(looper);
            this.engine = engine;
        }

        public void sendStartPreview() {
            sendEmptyMessage(MSG_START_PREVIEW);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_START_PREVIEW) {
                engine.startCameraPreview();
            }
        }
    }
}
