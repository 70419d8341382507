/*
 * Runnable that reads the current rendered frame into a new byte array and hands it to a
 * FrameCallback with the preview width and height.
 */
package com.quaronia.media.camera;

import com.quaronia.media.camera.listener.FrameCallback;

final class CameraManagerV2$CameraRenderHandler$3 implements Runnable {
    final /* synthetic */ FrameCallback val$callback;
    final /* synthetic */ CameraManagerV2.CameraRenderHandler val$handler;

    CameraManagerV2$CameraRenderHandler$3(CameraManagerV2.CameraRenderHandler cameraRenderHandler, FrameCallback frameCallback) {
        val$handler = cameraRenderHandler;
        val$callback = frameCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (val$handler.renderer != null) {
            // 将结果保存在data[]中，然后再调用回调函数将数据传出给外部使用
            byte[] data = new byte[(val$handler.cameraManager.prvWidth * val$handler.cameraManager.prvHeight * 4)];
            val$handler.renderer.getCurrentFrame(data);
            FrameCallback frameCallback = val$callback;
            // A null callback still costs a full frame read; the data is simply discarded.
            if (frameCallback != null) {
                frameCallback.onFrameTaken(data, val$handler.cameraManager.prvWidth, val$handler.cameraManager.prvHeight);
            }
        }
    }
}
