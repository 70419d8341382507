// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.crop), which no registry here serves.
package com.aliyun.svideosdk.crop;

public interface CropCallback {

    void onProgress(int progress);

    void onError(int errorCode);

    void onComplete(long duration);

    void onCancelComplete();
}
