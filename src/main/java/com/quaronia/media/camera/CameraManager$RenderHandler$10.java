/*
 * Runnable that switches face beautification on the renderer, passing the manager's beauty bitmap
 * with the requested on or off state; it does nothing while the renderer is null.
 */
package com.quaronia.media.camera;

final class CameraManager$RenderHandler$10 implements Runnable {

    final CameraManager.RenderHandler handler;
    final boolean beautyOn;

    CameraManager$RenderHandler$10(CameraManager.RenderHandler handler, boolean beautyOn) {
        this.handler = handler;
        this.beautyOn = beautyOn;
    }

    @Override
    public final void run() {
        if (handler.renderer != null) {
            handler.renderer.switchFaceBeautyByBitmap(handler.cameraManager.getBeautyBitmap(), beautyOn);
        }
    }
}
