// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.crop), which no registry here serves.
package com.aliyun.svideosdk.crop;

public interface AliyunICrop {

    void setCropCallback(CropCallback callback);

    int setCropParam(CropParam param);

    /** 0 when the crop started, negative when it could not. */
    int startCrop();

    void cancel();

    void dispose();

    /** Duration of a media file in microseconds, 0 when unknown. */
    long getVideoDuration(String path);
}
