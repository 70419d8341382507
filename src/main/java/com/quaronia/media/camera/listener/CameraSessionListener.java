package com.quaronia.media.camera.listener;

/**
 * Hears a camera manager's session: the preview running (after open, resume or a camera switch)
 * or the camera failing to open. Called on the main thread.
 */
public interface CameraSessionListener {
    void onPreviewStarted(int cameraId);

    void onCameraOpenFailed(String message);
}
