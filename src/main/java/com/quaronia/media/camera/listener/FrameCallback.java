package com.quaronia.media.camera.listener;

/**
 * Receives the camera preview frame asked for with getCurrentFrame, as RGBA bytes (four a pixel)
 * of the preview size.
 */
public interface FrameCallback {
    void onFrameTaken(byte[] rgba, int width, int height);
}
