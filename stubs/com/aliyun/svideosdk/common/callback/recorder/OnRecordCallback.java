// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.callback.recorder), which no registry here serves.
// Progress and results of a recording (durations in milliseconds).
package com.aliyun.svideosdk.common.callback.recorder;

public interface OnRecordCallback {

    void onInitReady();

    void onError(int errorCode);

    void onFinish(String outputPath);

    void onProgress(long duration);

    void onClipComplete(boolean validClip, long clipDuration);

    void onMaxDuration();
}
