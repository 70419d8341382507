/*
 * Runnable that sets a bitmap sticker at an index on the renderer, then recycles that bitmap.
 */
package com.quaronia.media.camera;

import android.graphics.Bitmap;

final class CameraManagerV2$CameraRenderHandler$11 implements Runnable {
    final /* synthetic */ Bitmap val$bitmap;
    final /* synthetic */ CameraManagerV2.CameraRenderHandler val$handler;
    final /* synthetic */ int val$index;

    CameraManagerV2$CameraRenderHandler$11(CameraManagerV2.CameraRenderHandler cameraRenderHandler, Bitmap bitmap, int i) {
        val$handler = cameraRenderHandler;
        val$bitmap = bitmap;
        val$index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (val$handler.renderer != null) {
                val$handler.renderer.setSticker(val$bitmap, val$index);
                // The bitmap is recycled after setSticker, so the caller must not use it after
                // posting. With no renderer it is left unrecycled.
                if (!(val$bitmap == null || val$bitmap.isRecycled())) {
                    val$bitmap.recycle();
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so the posting code never learns whether the sticker was
            // set.
            e.printStackTrace();
        }
    }
}
