/*
 * Video filter that uses the glsl/suger_tablets.glsl shader asset plus five curve bitmaps. onInit
 * reads these bitmaps from assets and appends them to the inherited texture list under the names
 * inputImageTexture2 through inputImageTexture6.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.ShaderAssetReader;

public class MemoryVideoFilter extends NiceVideoGPUImageFilter {

    private WeakReference<Context> contextWeakReference;

    public MemoryVideoFilter(final Context context) throws Exception {

        // The shader stream is consumed by the base constructor before contextWeakReference is
        // assigned, so the context reference is usable only from onInit on.
        super(ShaderAssetReader.readAsset(context.getApplicationContext(), "glsl/suger_tablets.glsl"));

        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;

        // Each read calls get() on the weak reference; if the context has been collected by the
        // time init runs, a null context is passed to readBitmapFromAsset.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/memory_brightness_contrast_tone_curve.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/memory_intensity_tone_curve.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/memory_gradient_tone_curve_4.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture5", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/memory_gradient_tone_curve_5.png", options)));
        // The names run in sequence from 2. The base class's onDestroy destroys these textures and
        // clears the list.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture6", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/memory_gradient_tone_curve_6.png", options)));
    }
}
