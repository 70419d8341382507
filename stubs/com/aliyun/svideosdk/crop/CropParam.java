// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.crop), which no registry here serves.
// What a crop job produces: input and output files, frame, time range and encoder settings.
package com.aliyun.svideosdk.crop;

import android.graphics.Rect;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

import java.util.concurrent.TimeUnit;

public class CropParam {

    public String inputPath;
    public String outputPath;
    public int outputWidth;
    public int outputHeight;
    public Rect cropRect;
    public VideoDisplayMode scaleMode;
    public int frameRate;
    public int gop;
    public VideoQuality quality;
    public VideoCodecs videoCodec;
    public int fillColor;
    public int crf;
    private long startTimeMs;
    private long endTimeMs;

    public void setStartTime(long time, TimeUnit unit) {
        startTimeMs = unit.toMillis(time);
    }

    public void setEndTime(long time, TimeUnit unit) {
        endTimeMs = unit.toMillis(time);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeMs, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeMs, TimeUnit.MILLISECONDS);
    }
}
