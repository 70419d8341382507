/*
 * Video filter whose fragment shader is read from the glsl/clarendon.glsl asset at construction;
 * at init it adds one lookup bitmap from filters/clarendon.png under the name inputImageTexture2.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.ShaderAssetReader;

public class ClarendonVideoFilter extends NiceVideoGPUImageFilter {

    private WeakReference<Context> contextWeakReference;

    public ClarendonVideoFilter(final Context context) throws Exception {

        // The application context is used for the shader read, and any exception from that read
        // propagates out of the constructor.
        super(ShaderAssetReader.readAsset(context.getApplicationContext(), "glsl/clarendon.glsl"));

        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turns off dithering while decoding, so the table's pixel values are not perturbed.
        options.inDither = false;

        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/clarendon.png", options)));
    }
}
