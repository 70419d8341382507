/*
 * Runnable that reads the current rendered frame into a new buffer sized from the manager's
 * preview width and height, then passes the buffer with those dimensions to the callback.
 */
package com.quaronia.media.camera;

import com.quaronia.media.camera.listener.FrameCallback;

final class CameraManager$RenderHandler$3 implements Runnable {

    final CameraManager.RenderHandler handler;
    final FrameCallback frameCallback;

    CameraManager$RenderHandler$3(CameraManager.RenderHandler handler, FrameCallback frameCallback) {
        this.handler = handler;
        this.frameCallback = frameCallback;
    }

    @Override
    public final void run() {
        if (handler.renderer != null) {
            // Four bytes per pixel, so a 1280x720 preview gives 3,686,400 bytes; the buffer is
            // allocated even when the callback is null.
            byte[] currentFrame = new byte[handler.cameraManager.prvWidth * handler.cameraManager.prvHeight * 4];
            handler.renderer.getCurrentFrame(currentFrame);
            if (frameCallback != null) {
                frameCallback.onFrameTaken(currentFrame, handler.cameraManager.prvWidth, handler.cameraManager.prvHeight);
            }
        }
    }
}
