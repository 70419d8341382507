package com.quaronia.imageprocessor;

import android.graphics.Bitmap;

/**
 * An extra input texture of a GPU filter: the sampler uniform it binds to in the fragment shader
 * (e.g. "inputImageTexture2") and the bitmap uploaded to it, such as a lookup table or a
 * vignette map. The filter owns the bitmap and releases it with destroy.
 */
public class NiceGPUImageTexture {
    public final String name;
    public Bitmap bitmap;

    public NiceGPUImageTexture(String name, Bitmap bitmap) {
        this.name = name;
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Recycles the bitmap; the texture has no image afterwards.
     */
    public void destroy() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
