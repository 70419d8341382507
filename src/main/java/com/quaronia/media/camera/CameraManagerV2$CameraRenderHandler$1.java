/*
 * Runnable that gives the renderer the encoder's input surface, sized from the camera setting's
 * encode size when one exists. It then marks encodeSurfaceAdded and records the encode start
 * timestamp on the shared handler.
 */
package com.quaronia.media.camera;

import android.view.Surface;

final class CameraManagerV2$CameraRenderHandler$1 implements Runnable {
    final /* synthetic */ CameraManagerV2.CameraRenderHandler val$handler;
    final /* synthetic */ Surface val$surface;

    CameraManagerV2$CameraRenderHandler$1(CameraManagerV2.CameraRenderHandler cameraRenderHandler, Surface surface) {
        val$handler = cameraRenderHandler;
        val$surface = surface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // With no renderer, nothing happens and encodeSurfaceAdded keeps its previous value.
        if (val$handler.renderer == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("==========>sendAddEncodeSurface the encodeSize is : ");
        sb.append(val$handler.cameraManager.mCameraSetting != null ? val$handler.cameraManager.mCameraSetting.getEncodeSize() : null);
        // With an encode size, the renderer gets explicit width and height; otherwise it gets only
        // the surface.
        if (val$handler.cameraManager.mCameraSetting == null || val$handler.cameraManager.mCameraSetting.getEncodeSize() == null) {
            val$handler.renderer.setEncodeSurfaceVideoProcess(val$surface);
        } else {
            val$handler.renderer.setEncodeSurfaceVideoProcess(val$handler.cameraManager.mCameraSetting.getEncodeSize().getWidth(), val$handler.cameraManager.mCameraSetting.getEncodeSize().getHeight(), val$surface);
        }
        // 设置状态为true，表示数据开始流向编码器
        val$handler.encodeSurfaceAdded = true;
        // 录像开始时间
        if (val$handler.cameraManager.mEncodeListener != null) {
            // Without an encode listener, encodeStartTime keeps whatever value it held before.
            val$handler.encodeStartTime = val$handler.cameraManager.mEncodeListener.getStartEncodeTimeStamp();
        }
    }
}
