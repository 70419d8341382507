package com.quaronia.media.camera;

import androidx.annotation.WorkerThread;

import java.util.concurrent.CountDownLatch;

/**
 * Allows one camera holder at a time. await blocks until the previous holder calls release.
 */
public class CameraAvailabilityManager {

    private static final String TAG = "CameraAvailability";

    private volatile int cameraIdInUse = -1;
    private static CameraAvailabilityManager INSTANCE = null;
    private volatile CountDownLatch latch;

    private CameraAvailabilityManager() {
    }

    public static CameraAvailabilityManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CameraAvailabilityManager();
        }
        return INSTANCE;
    }

    public int getCameraIdInUse() {
        return cameraIdInUse;
    }

    @WorkerThread
    public int await(int cameraId) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (latch != null) {
                latch.await();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        new StringBuilder("await done ").append(System.currentTimeMillis() - currentTimeMillis);
        latch = null;
        cameraIdInUse = cameraId;
        latch = new CountDownLatch(1);
        return cameraIdInUse;
    }

    @WorkerThread
    public void release() {
        // -1 means no camera is in use. The countDown wakes one waiting await call.
        cameraIdInUse = -1;
        if (latch != null) {
            latch.countDown();
        }
    }

}
