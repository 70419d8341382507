/*
 * Runnable that sizes and allocates the shared frame buffer on the camera manager, registers it
 * with the renderer, and sets hasFrameBuffer. The size comes from the encode size when the setting
 * provides one, otherwise from the preview size.
 */
package com.quaronia.media.camera;

import com.quaronia.media.utils.Size;

final class CameraManagerV2$CameraRenderHandler$4 implements Runnable {
    final /* synthetic */ CameraManagerV2.CameraRenderHandler val$handler;

    CameraManagerV2$CameraRenderHandler$4(CameraManagerV2.CameraRenderHandler cameraRenderHandler) {
        val$handler = cameraRenderHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (val$handler.renderer != null) {
            // If a setting exists but has no encode size, frameWidth and frameHeight keep their
            // previous values.
            if (val$handler.cameraManager.mCameraSetting != null) {
                Size encodeSize = val$handler.cameraManager.mCameraSetting.getEncodeSize();
                if (encodeSize != null) {
                    val$handler.cameraManager.frameWidth = encodeSize.getWidth();
                    val$handler.cameraManager.frameHeight = encodeSize.getHeight();
                }
            } else {
                val$handler.cameraManager.frameWidth = val$handler.cameraManager.prvWidth;
                val$handler.cameraManager.frameHeight = val$handler.cameraManager.prvHeight;
            }
            // Four bytes per pixel; for example, 720x1280 allocates 3,686,400 bytes.
            val$handler.cameraManager.data = new byte[(val$handler.cameraManager.frameWidth * 4 * val$handler.cameraManager.frameHeight)];
            val$handler.renderer.setFrameBuffer(val$handler.cameraManager.frameWidth, val$handler.cameraManager.frameHeight, val$handler.cameraManager.data);
            // Set only when a renderer existed, so a false flag means no buffer was registered.
            val$handler.cameraManager.hasFrameBuffer = true;
        }
    }
}
