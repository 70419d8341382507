/*
 * Runnable that allocates the byte array the renderer writes frames into, registers it with the
 * renderer, stores it on the manager and marks the manager as having a frame buffer. Dimensions
 * come from the encode size when a setting has one and from the preview size when there is no
 * setting.
 */
package com.quaronia.media.camera;

import com.quaronia.media.utils.LogUtil;
import com.quaronia.media.utils.Size;

final class CameraManager$RenderHandler$4 implements Runnable {

    final CameraManager.RenderHandler handler;

    CameraManager$RenderHandler$4(CameraManager.RenderHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (handler.renderer != null) {
            if (handler.cameraManager.mCameraSetting != null) {
                Size encodeSize = handler.cameraManager.mCameraSetting.getEncodeSize();
                // With a setting but no encode size, frameWidth and frameHeight keep whatever
                // values they already held.
                if (encodeSize != null) {
                    handler.cameraManager.frameWidth = encodeSize.getWidth();
                    handler.cameraManager.frameHeight = encodeSize.getHeight();
                }
            } else {
                handler.cameraManager.frameWidth = handler.cameraManager.prvWidth;
                handler.cameraManager.frameHeight = handler.cameraManager.prvHeight;
            }

            // Four bytes per pixel, so an encode size of 720x1280 gives 3,686,400 bytes.
            handler.cameraManager.data = new byte[handler.cameraManager.frameWidth * 4 * handler.cameraManager.frameHeight];
            handler.renderer.setFrameBuffer(handler.cameraManager.frameWidth,
                handler.cameraManager.frameHeight,
                handler.cameraManager.data);
            if (handler.cameraManager.isStreaming) {
                LogUtil.logAll("lele " + "sendFrameBuffer " + "data.length = " + handler.cameraManager.data.length);

            }

            handler.cameraManager.hasFrameBuffer = true;
        }
    }
}
