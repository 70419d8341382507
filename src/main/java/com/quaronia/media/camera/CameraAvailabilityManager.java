/*
 * Serializes camera ownership across threads with a process-wide singleton. await blocks until no
 * holder exists, then records the requested id and installs a fresh one-shot latch; release clears
 * the id and opens that latch. Waiters loop because several may wake on one countDown: only the
 * first to re-enter the synchronized block and find latch null claims the camera, and the rest
 * then wait on the new latch.
 */
package com.quaronia.media.camera;

import androidx.annotation.WorkerThread;

import java.util.concurrent.CountDownLatch;

public class CameraAvailabilityManager {

    private static final String TAG = "CameraAvailability";

    private volatile int cameraIdInUse = -1;
    private static CameraAvailabilityManager INSTANCE = null;
    private volatile CountDownLatch latch;

    private CameraAvailabilityManager() {
    }

    public static synchronized CameraAvailabilityManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CameraAvailabilityManager();
        }
        return INSTANCE;
    }

    public int getCameraIdInUse() {
        return cameraIdInUse;
    }

    /**
     * Blocks the caller, so it must not run on the main thread. An interrupt does not abort the
     * wait; it is remembered and re-asserted on the thread after the camera is claimed. Returns
     * the id it was given.
     */
    @WorkerThread
    public int await(int cameraId) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean interrupted = false;
        while (true) {
            CountDownLatch current;
            synchronized (this) {
                if (latch == null) {
                    cameraIdInUse = cameraId;
                    latch = new CountDownLatch(1);
                    break;
                }
                current = latch;
            }
            try {
                current.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        new StringBuilder("await done ").append(System.currentTimeMillis() - currentTimeMillis);
        return cameraId;
    }

    @WorkerThread
    public void release() {
        // -1 means no camera is in use. The countDown wakes waiting await calls; one of them takes the camera.
        synchronized (this) {
            cameraIdInUse = -1;
            if (latch != null) {
                latch.countDown();
                latch = null;
            }
        }
    }

}
