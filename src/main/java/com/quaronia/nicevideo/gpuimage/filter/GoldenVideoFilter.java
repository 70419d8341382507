/*
 * Video filter built from the glsl/sunshinefilter.glsl shader asset. onInit decodes two curve
 * images from assets without dithering and appends them as inputImageTexture2 and
 * inputImageTexture3.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.ShaderAssetReader;

public class GoldenVideoFilter extends NiceVideoGPUImageFilter {

    private WeakReference<Context> contextWeakReference;

    public GoldenVideoFilter(final Context context) throws Exception {

        super(ShaderAssetReader.readAsset(context.getApplicationContext(), "glsl/sunshinefilter.glsl"));

        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;

        // Each entry pairs a name with a bitmap. onInit only appends, so running it twice without
        // onDestroy in between leaves duplicate entries in the list.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/sunshine_tone_curve_1.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/sunshine_brightness_contrast_curve_1.png", options)));
    }
}
