// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.callback.recorder), which no registry here serves.
// Camera preview frames and camera events of a recorder.
package com.aliyun.svideosdk.common.callback.recorder;

import android.hardware.Camera;

import java.util.List;

public interface OnFrameCallback {

    void onFrameBack(byte[] data, int width, int height, Camera.CameraInfo info);

    Camera.Size onChoosePreviewSize(List<Camera.Size> sizes, Camera.Size preferredSize);

    void openFailed();
}
