/*
 * Runnable that switches face beautification on or off on the renderer, using the manager's beauty
 * bitmap.
 */
package com.quaronia.media.camera;

final class CameraManagerV2$CameraRenderHandler$9 implements Runnable {
    final /* synthetic */ boolean val$enabled;
    final /* synthetic */ CameraManagerV2.CameraRenderHandler val$handler;

    CameraManagerV2$CameraRenderHandler$9(CameraManagerV2.CameraRenderHandler cameraRenderHandler, boolean z) {
        val$handler = cameraRenderHandler;
        val$enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (val$handler.renderer != null) {
            // The bitmap is fetched when the task runs, not when it is posted.
            val$handler.renderer.switchFaceBeautyByBitmap(val$handler.cameraManager.getBeautyBitmap(), val$enabled);
        }
    }
}
