/*
 * Runnable that has the renderer drop its frame buffer and clears the manager's hasFrameBuffer
 * flag; with no renderer, the flag is left unchanged.
 */
package com.quaronia.media.camera;

final class CameraManager$RenderHandler$5 implements Runnable {

    final CameraManager.RenderHandler handler;

    CameraManager$RenderHandler$5(CameraManager.RenderHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (handler.renderer != null) {

            handler.renderer.clearFrameBuffer();

            handler.cameraManager.hasFrameBuffer = false;
        }
    }
}
