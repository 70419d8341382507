/*
 * Sets up a video filter that uses one lookup image. The constructor reads shader source from
 * glsl/pixar.glsl. onInit then decodes filters/pixar_curves.png and adds it to the inherited
 * texture list as the shader sampler inputImageTexture2.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.ShaderAssetReader;

/**
 * 皮克斯滤镜
 */
public class PixarVideoFilter extends NiceVideoGPUImageFilter {

    /**
     * Held weakly so the filter does not pin the Context, and onInit passes on whatever get()
     * returns, which is null once the Context is collected.
     */
    private WeakReference<Context> contextWeakReference;

    public PixarVideoFilter(Context context) throws Exception {
        super(ShaderAssetReader.readAsset(context.getApplicationContext(), "glsl/pixar.glsl"));
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(
                new NiceGPUImageTexture("inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/pixar_curves.png", options)));
    }
}
