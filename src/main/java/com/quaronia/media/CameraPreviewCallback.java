package com.quaronia.media;

/**
 * Hears each camera preview frame a camera manager receives, as NV21 bytes of the preview size.
 */
public interface CameraPreviewCallback {
    void onPreviewFrame(byte[] data, int width, int height);
}
