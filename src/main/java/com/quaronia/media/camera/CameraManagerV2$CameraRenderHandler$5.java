/*
 * Runnable that clears the renderer's frame buffer and resets hasFrameBuffer.
 */
package com.quaronia.media.camera;

final class CameraManagerV2$CameraRenderHandler$5 implements Runnable {
    final /* synthetic */ CameraManagerV2.CameraRenderHandler val$handler;

    CameraManagerV2$CameraRenderHandler$5(CameraManagerV2.CameraRenderHandler cameraRenderHandler) {
        val$handler = cameraRenderHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (val$handler.renderer != null) {
            val$handler.renderer.clearFrameBuffer();
            // The flag stays true if the renderer was null when this ran.
            val$handler.cameraManager.hasFrameBuffer = false;
        }
    }
}
