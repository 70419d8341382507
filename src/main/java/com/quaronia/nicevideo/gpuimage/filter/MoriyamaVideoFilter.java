/*
 * Video filter that uses glsl/moriyama.glsl and six asset bitmaps, three curve PNGs and three JPEG
 * overlays, named inputImageTexture2 through inputImageTexture7. Among the filters shown, it is
 * the only one that sets its type to MORIYAMA_TYPE; the others keep the base default NORMAL_TYPE,
 * so code reading getFilterType can single it out.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.ShaderAssetReader;

public class MoriyamaVideoFilter extends NiceVideoGPUImageFilter {

    private WeakReference<Context> contextWeakReference;

    public MoriyamaVideoFilter(final Context context) throws Exception {

        super(ShaderAssetReader.readAsset(context.getApplicationContext(), "glsl/moriyama.glsl"));

        contextWeakReference = new WeakReference<>(context);

        // The type is set in the constructor, so it is already known before init runs; filterType
        // is plain state that getFilterType reads back.
        setFilterType(NiceVideoGPUImageFilter.MORIYAMA_TYPE);
    }

    @Override
    public void onInit() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;

        // Bitmaps are decoded only when onInit runs, through the weak reference, so the context
        // must still be reachable at that point.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_brightness_contrast_tone_curve_1.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_gradient_tone_curve_1.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_brightness_contrast_tone_curve_2.png", options)));
        // The last three entries are JPEG files, while the first three are PNGs; one options
        // object serves all six reads.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture5", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_scratch_1.jpg", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture6", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_noise_1.jpg", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture7", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_lomo_1.jpg", options)));
    }
}
