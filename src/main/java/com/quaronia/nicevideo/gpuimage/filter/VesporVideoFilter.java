/*
 * Sets up a video filter that uses one lookup image. The constructor reads shader source from
 * glsl/vespor.glsl. onInit then decodes filters/vespor.png and adds it to the inherited texture
 * list as the shader sampler inputImageTexture2.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.ShaderAssetReader;

/**
 * Vespor
 */
public class VesporVideoFilter extends NiceVideoGPUImageFilter {

    private WeakReference<Context> contextWeakReference;

    public VesporVideoFilter(Context context) throws Exception {
        // The application Context is used for the shader read, and the given Context is then kept
        // weakly for onInit's bitmap decode.
        super(ShaderAssetReader.readAsset(context.getApplicationContext(), "glsl/vespor.glsl"));
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(
                new NiceGPUImageTexture("inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/vespor.png", options)));
    }
}
