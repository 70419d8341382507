/*
 * Runnable that passes raw sticker bytes with their width, height and format to the renderer; the
 * constructor keeps the caller's array itself, so changes made to it before the task runs are seen
 * by the renderer.
 */
package com.quaronia.media.camera;

final class CameraManager$RenderHandler$2 implements Runnable {

    final CameraManager.RenderHandler handler;
    final byte[] stickerData;
    final int width;
    final int height;
    final int format;

    CameraManager$RenderHandler$2(CameraManager.RenderHandler handler, byte[] stickerData, int width, int height, int format) {
        this.handler = handler;
        this.stickerData = stickerData;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    @Override
    public final void run() {
        if (handler.renderer != null) {
            handler.renderer.setSticker(stickerData, width, height, format);
        }
    }
}
