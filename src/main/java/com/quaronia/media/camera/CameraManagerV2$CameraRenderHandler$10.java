/*
 * Runnable that installs a GPUImageFilter on the handler's renderer.
 */
package com.quaronia.media.camera;

import com.quaronia.media.filter.GPUImageFilter;

final class CameraManagerV2$CameraRenderHandler$10 implements Runnable {
    final /* synthetic */ CameraManagerV2.CameraRenderHandler val$handler;
    final /* synthetic */ GPUImageFilter val$filter;

    CameraManagerV2$CameraRenderHandler$10(CameraManagerV2.CameraRenderHandler cameraRenderHandler, GPUImageFilter gPUImageFilter) {
        val$handler = cameraRenderHandler;
        val$filter = gPUImageFilter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If the renderer is null, the filter is dropped and nothing is retained for later.
        if (val$handler.renderer != null) {
            val$handler.renderer.setGPUImageFilter(val$filter);
        }
    }
}
