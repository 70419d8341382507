/*
 * Holds the settings for cropping and encoding one picked video. The Builder writes fields
 * straight into a single instance, and build hands that same instance out, after which the getters
 * read it. Fields never set keep Java defaults: 0, false or null.
 */
package unnamed;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * How a picked video is to be cropped and encoded: its path, output resolution and ratio mode,
 * display (crop) mode, quality, codec, GOP, frame rate and the shortest allowed clip. Built with
 * {@link Builder}.
 */
public class VideoCropParam {

    private String path;
    private int resolutionMode;
    private VideoDisplayMode cropMode;
    private VideoQuality quality;
    /**
     * Stays 0 unless setGop is called; frameRate below likewise.
     */
    private int gop;
    private int frameRate;
    private int ratioMode;
    private int minCropDuration;
    private VideoCodecs videoCodecs;
    private long startTime;
    private boolean needRecord;
    private int action;
    private boolean useGpu;

    public String path() {
        return path;
    }

    public int resolutionMode() {
        return resolutionMode;
    }

    public VideoDisplayMode cropMode() {
        return cropMode;
    }

    public VideoQuality quality() {
        return quality;
    }

    public VideoCodecs videoCodecs() {
        return videoCodecs;
    }

    public int gop() {
        return gop;
    }

    public int ratioMode() {
        return ratioMode;
    }

    public int frameRate() {
        return frameRate;
    }

    /** What to do with the cropped video; 0 (the default) crops it. */
    public int action() {
        return action;
    }

    public int minCropDuration() {
        return minCropDuration;
    }

    /** Whether the crop is to be encoded on the GPU; off unless set. */
    public boolean useGpu() {
        return useGpu;
    }

    public long startTime() {
        return startTime;
    }

    public boolean needRecord() {
        return needRecord;
    }

    /**
     * Nothing is checked: a null path or a frame rate of 0 is stored as given.
     */
    public static class Builder {
        /**
         * One instance per Builder: build returns it without copying, so setters called after
         * build still change the param already handed out, and two builds return the same object.
         */
        private final VideoCropParam param = new VideoCropParam();

        public Builder setVideoPath(String path) {
            param.path = path;
            return this;
        }

        public Builder setResolution(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setDisplayMode(VideoDisplayMode displayMode) {
            param.cropMode = displayMode;
            return this;
        }

        public Builder setVideoQuality(VideoQuality quality) {
            param.quality = quality;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            param.ratioMode = ratioMode;
            return this;
        }

        public Builder setMinCropDuration(int minCropDuration) {
            param.minCropDuration = minCropDuration;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            param.videoCodecs = videoCodec;
            return this;
        }

        public Builder setStartTime(long startTime) {
            param.startTime = startTime;
            return this;
        }

        public Builder setNeedRecord(boolean needRecord) {
            param.needRecord = needRecord;
            return this;
        }

        public VideoCropParam build() {
            return param;
        }
    }
}
