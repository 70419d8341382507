package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.gr0;

/**
 * Sunshine shader with two asset bitmaps, bound to inputImageTexture2 and inputImageTexture3.
 */
public class GoldenVideoFilter extends NiceVideoGPUImageFilter {

    private WeakReference<Context> contextWeakReference;

    public GoldenVideoFilter(final Context context) throws Exception {

        super(gr0.e(context.getApplicationContext(), "glsl/sunshinefilter.glsl"));

        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;

        // Each texture name must match a sampler uniform in the shader. The same Options object is
        // reused for both decodes.
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/sunshine_tone_curve_1.png", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/sunshine_brightness_contrast_curve_1.png", options)));
    }
}
