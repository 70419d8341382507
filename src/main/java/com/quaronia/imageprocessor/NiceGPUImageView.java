package com.quaronia.imageprocessor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.quaronia.imageprocessor.gltexture.GLTextureView;

/**
 * Shows a picture through a GPU filter: a GL texture view driven by a {@link NiceGPUImage}.
 */
public class NiceGPUImageView extends GLTextureView {

    private final NiceGPUImage gpuImage;

    public NiceGPUImageView(Context context) {
        this(context, null);
    }

    public NiceGPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new NiceGPUImage(context);
        gpuImage.setGLSurfaceView(this);
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    public void setFilter(NiceGPUImageFilter filter) {
        gpuImage.setFilter(filter);
    }

    /** A filter that also reads the picture itself, such as a look-up effect. */
    public void setFilter(NiceGPUImageFilter filter, Bitmap bitmap) {
        gpuImage.setFilter(filter, bitmap);
    }

    /** Destroys the filter and the renderer, as when the view goes away. */
    public void destroy() {
        gpuImage.destroy();
    }

    /** The picture as filtered, given after the next frame is drawn. */
    public void getBitmapWithFilter(NiceGPUImage.ResponseListener<Bitmap> listener) {
        gpuImage.getBitmapWithFilter(listener);
    }
}
