/*
 * Runnable that attaches an encoder input Surface to the manager's renderer. If the manager's
 * setting carries an encode size, the surface is registered with that width and height; otherwise
 * it is registered without dimensions. It then marks the encode surface as added and, when an
 * encode listener exists, copies that listener's start timestamp into the handler. Nothing happens
 * while the renderer is null.
 */
package com.quaronia.media.camera;

import android.view.Surface;

import com.quaronia.media.utils.LogUtil;

final class CameraManager$RenderHandler$1 implements Runnable {

    final CameraManager.RenderHandler handler;
    final Surface surface;

    CameraManager$RenderHandler$1(CameraManager.RenderHandler handler, Surface surface) {
        this.handler = handler;
        this.surface = surface;
    }

    @Override
    public final void run() {
        if (handler.renderer == null) {
            return;
        } else {
            String tag = CameraManager.TAG;
            StringBuilder tmpStr = new StringBuilder();
            tmpStr.append("==========>sendAddEncodeSurface the encodeSize is : ").append(handler.cameraManager.mCameraSetting == null ? null : handler.cameraManager.mCameraSetting.getEncodeSize());
            // Extra logging happens only while the manager is streaming.
            if (handler.cameraManager.isStreaming) {
                LogUtil.logAll("lele" + "sendAddEncodeSurface " + (handler.cameraManager.mCameraSetting == null ? null : handler.cameraManager.mCameraSetting.getEncodeSize()));
            }

            // Both checks are needed, because the setting may be absent or present without an
            // encode size.
            if (handler.cameraManager.mCameraSetting != null && handler.cameraManager.mCameraSetting.getEncodeSize() != null) {
                handler.renderer.setEncodeSurfaceVideoProcess(
                    handler.cameraManager.mCameraSetting.getEncodeSize().getWidth(),
                    handler.cameraManager.mCameraSetting.getEncodeSize().getHeight(), surface);

                if (handler.cameraManager.isStreaming) {
                    LogUtil.logAll("lele " + "sendAddEncodeSurface " + "width = " + handler.cameraManager.mCameraSetting.getEncodeSize().getWidth()
                        + ",height =" + handler.cameraManager.mCameraSetting.getEncodeSize().getHeight() + ",surface = " + surface);
                }

            } else {
                if (handler.cameraManager.isStreaming) {
                    LogUtil.logAll("lele " + "sendAddEncodeSurface " + "hw_encode  no widthheight " + "surface = " + surface);
                }

                handler.renderer.setEncodeSurfaceVideoProcess(surface);
            }
            // Set in both branches once the surface has been handed to the renderer.
            handler.encodeSurfaceAdded = true;
            if (handler.cameraManager.mEncodeListener != null) {
                // Without an encode listener the handler's timestamp keeps its previous value.
                handler.encodeStartTimeStamp = handler.cameraManager.mEncodeListener.getStartEncodeTimeStamp();
            }
        }
    }
}
