/*
 * Sets up a video filter that uses three lookup images. The constructor reads shader source from
 * glsl/relleno.glsl. onInit then decodes a tone curve, a contrast map and a gradient map from the
 * filters assets. It adds them in that order, bound to samplers inputImageTexture2,
 * inputImageTexture3 and inputImageTexture4.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.ShaderAssetReader;

/**
 * relleno
 */
public class RellenoVideoFilter extends NiceVideoGPUImageFilter {

    /**
     * Each of the three decodes in onInit calls get() on its own, so every load sees the Context
     * as it is at that moment, or null if it has been collected.
     */
    private WeakReference<Context> contextWeakReference;

    public RellenoVideoFilter(Context context) throws Exception {
        super(ShaderAssetReader.readAsset(context.getApplicationContext(), "glsl/relleno.glsl"));
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        // One options object, with dithering turned off, is shared by all three decodes.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(
                new NiceGPUImageTexture("inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/relleno_tone_curve_1.png", options)));
        niceGPUImageTextureList.add(
                new NiceGPUImageTexture("inputImageTexture3",
                        ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/relleno_contrast_1.png", options)));
        niceGPUImageTextureList.add(
                new NiceGPUImageTexture("inputImageTexture4",
                        ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/relleno_gradient_map.png", options)));
    }
}
