// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.crop.impl), which no registry here serves.
// Cropping needs the SDK's native transcoder, which this build does not have: startCrop answers
// that the crop could not start. Durations are read with MediaMetadataRetriever.
package com.aliyun.svideosdk.crop.impl;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.aliyun.svideosdk.crop.AliyunICrop;
import com.aliyun.svideosdk.crop.CropCallback;
import com.aliyun.svideosdk.crop.CropParam;

import java.io.IOException;

public final class AliyunCropCreator {

    public static final int ERROR_NO_ENGINE = -1;

    private AliyunCropCreator() {
    }

    public static AliyunICrop createCropInstance(Context context) {
        return new Crop();
    }

    static final class Crop implements AliyunICrop {

        private CropCallback callback;
        private CropParam param;
        private boolean disposed;

        @Override
        public void setCropCallback(CropCallback callback) {
            this.callback = callback;
        }

        @Override
        public int setCropParam(CropParam param) {
            this.param = param;
            return 0;
        }

        @Override
        public int startCrop() {
            // startCrop always returns ERROR_NO_ENGINE and never calls the callback. The SDK
            // instead transcodes the clip that setCropParam describes and reports progress and
            // completion through CropCallback.
            return ERROR_NO_ENGINE;
        }

        @Override
        public void cancel() {
            if (callback != null && !disposed) {
                callback.onCancelComplete();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            callback = null;
            param = null;
        }

        @Override
        public long getVideoDuration(String path) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return ms == null ? 0 : Long.parseLong(ms.trim()) * 1000;
            } catch (RuntimeException e) {
                return 0;
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                    // nothing more to free
                }
            }
        }
    }
}
