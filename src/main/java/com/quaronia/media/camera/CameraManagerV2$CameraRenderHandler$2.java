/*
 * Runnable that passes raw sticker bytes, with their width, height and slot index, to the
 * renderer.
 */
package com.quaronia.media.camera;

final class CameraManagerV2$CameraRenderHandler$2 implements Runnable {
    final /* synthetic */ byte[] val$frame;
    final /* synthetic */ CameraManagerV2.CameraRenderHandler val$handler;
    final /* synthetic */ int val$stickerHeight;
    final /* synthetic */ int val$stickerIndex;
    final /* synthetic */ int val$stickerWidth;

    CameraManagerV2$CameraRenderHandler$2(CameraManagerV2.CameraRenderHandler cameraRenderHandler, byte[] bArr, int i, int i2, int i3) {
        val$handler = cameraRenderHandler;
        val$frame = bArr;
        val$stickerWidth = i;
        val$stickerHeight = i2;
        val$stickerIndex = i3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (val$handler.renderer != null) {
            // The renderer reads the array captured at construction when this task runs. Changes
            // the caller makes in between are therefore visible to it.
            val$handler.renderer.setSticker(val$frame, val$stickerWidth, val$stickerHeight, val$stickerIndex);
        }
    }
}
