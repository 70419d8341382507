/*
 * Turns the camera light on through the view's manager when the manager and its camera engine
 * exist; a missing manager is reported and the run does nothing further.
 */
package com.quaronia.live.live.widget;

import unnamed.CameraStreamingManager;

final class TurnLightOnRunnable implements Runnable {
    final StreamingBaseViewV2 view;

    TurnLightOnRunnable(StreamingBaseViewV2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.checkCameraManager(System.currentTimeMillis(), "turnLightOn");
        if (this.view.cameraStreamingManager != null) {
            CameraStreamingManager manager;
            if ((manager = this.view.cameraStreamingManager).cameraEngine != null) {
                manager.cameraEngine.turnLightOn();
            }
        }

    }
}
