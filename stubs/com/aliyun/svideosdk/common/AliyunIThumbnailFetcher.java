// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common), which no registry here serves.
// Fetches frames of a video as thumbnails of a given size.
package com.aliyun.svideosdk.common;

import android.graphics.Bitmap;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

public interface AliyunIThumbnailFetcher {

    enum CropMode {
        /** Keep the middle of the frame when cropping to the thumbnail ratio. */
        Mediate
    }

    interface OnThumbnailCompletion {
        void onThumbnailReady(Bitmap bitmap, long time, int index);

        void onError(int errorCode);
    }

    int addVideoSource(String path, long startTime, long endTime, long overlapTime);

    int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize);

    void setFastMode(boolean fast);

    int requestThumbnailImage(long[] timesMs, OnThumbnailCompletion callback);

    void release();
}
