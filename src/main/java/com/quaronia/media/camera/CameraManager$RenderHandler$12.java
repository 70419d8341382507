/*
 * Runnable that hands a sticker bitmap to the renderer at the given index and then recycles it, so
 * the caller must not use the bitmap after posting the task. If the renderer is null the bitmap is
 * left unrecycled.
 */
package com.quaronia.media.camera;

import android.graphics.Bitmap;

final class CameraManager$RenderHandler$12 implements Runnable {

    final CameraManager.RenderHandler handler;
    final Bitmap bitmap;
    final int index;

    CameraManager$RenderHandler$12(CameraManager.RenderHandler handler, Bitmap bitmap, int index) {
        this.handler = handler;
        this.bitmap = bitmap;
        this.index = index;
    }

    @Override
    public final void run() {
        // Exceptions from the renderer or from recycling are printed and swallowed, so they do not
        // propagate out of run.
        try {
            if (handler.renderer != null) {
                handler.renderer.setSticker(bitmap, index);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
