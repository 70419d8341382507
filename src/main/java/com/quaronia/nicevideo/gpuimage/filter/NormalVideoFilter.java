/*
 * Uses the base class's pass-through vertex and fragment shaders and adds no textures, so its
 * output samples the input texture unchanged.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;

import java.lang.ref.WeakReference;

public class NormalVideoFilter extends NiceVideoGPUImageFilter {

    private WeakReference<Context> contextWeakReference;

    public NormalVideoFilter(final Context context) {

        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {

    }

}
