/*
 * Video filter built on the glsl/hefe.glsl shader asset. onInit appends five asset bitmaps, an
 * edge-burn JPEG, three map PNGs and a metal JPEG, under the names inputImageTexture2 through
 * inputImageTexture6.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.imageprocessor.NiceGPUImageTexture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.ShaderAssetReader;

public class NormandVideoFilter extends NiceVideoGPUImageFilter {

    private WeakReference<Context> contextWeakReference;

    public NormandVideoFilter(final Context context) throws Exception {

        // getApplicationContext is used only for this shader read; the weak reference keeps the
        // passed context for the later bitmap reads.
        super(ShaderAssetReader.readAsset(context.getApplicationContext(), "glsl/hefe.glsl"));

        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;

        // Bitmaps are decoded when onInit runs, not at construction, so the context must still be
        // reachable at init time.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/edgeburn.jpg", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/hefemap.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/hefegradientmap.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture5", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/hefesoftlight.png", options)));
        // The base class's onDestroy later destroys each texture added here and removes it from
        // the list.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture6", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/hefemetal.jpg", options)));
    }
}
