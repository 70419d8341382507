/*
 * Sets up a video filter that uses one lookup image. The constructor reads shader source from
 * glsl/privatefilter.glsl. onInit then decodes filters/food_tone_curve.png and adds it to the
 * inherited texture list as the shader sampler inputImageTexture2.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.ShaderAssetReader;

/**
 * 私房美食
 */
public class PrivateFoodVideoFilter extends NiceVideoGPUImageFilter {

    private WeakReference<Context> contextWeakReference;

    public PrivateFoodVideoFilter(Context context) throws Exception {
        // The shader is read through the application Context, while the caller's Context is kept
        // only weakly, for the bitmap decode in onInit.
        super(ShaderAssetReader.readAsset(context.getApplicationContext(), "glsl/privatefilter.glsl"));
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(
                new NiceGPUImageTexture("inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/food_tone_curve.png", options)));
    }

}
