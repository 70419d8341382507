/*
 * Runnable that installs a GPUImageFilter on the renderer; when the renderer is null the filter is
 * dropped, not kept for later.
 */
package com.quaronia.media.camera;

import com.quaronia.media.filter.GPUImageFilter;

final class CameraManager$RenderHandler$11 implements Runnable {

    final CameraManager.RenderHandler handler;
    final GPUImageFilter filter;

    CameraManager$RenderHandler$11(CameraManager.RenderHandler handler, GPUImageFilter filter) {
        this.handler = handler;
        this.filter = filter;
    }

    @Override
    public final void run() {
        if (handler.renderer != null) {
            handler.renderer.setGPUImageFilter(filter);
        }
    }
}
