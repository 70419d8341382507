package unnamed;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * How the short-video recorder records: resolution mode (0..3 for 360, 480, 540 and 720 px
 * wide), ratio mode (0 for 3:4, 1 for 1:1, 2 for 9:16), clip length limits in ms, quality,
 * codec, frame rate and GOP. Built with {@link Builder}.
 */
public class RecordConfig {

    private int resolutionMode = 3;
    private int ratioMode = 2;
    private int maxDuration;
    private int minDuration;
    private VideoQuality videoQuality = VideoQuality.HD;
    private int frame = 30;
    private boolean mixRecord;
    private BeautyEngine beautyEngine;
    private VideoCodecs videoCodec;
    private int gop = 250;
    private BeautyOptions beautyOptions;
    private boolean mirror;
    private boolean hasWaterMark;
    // The record page's own encoder: 15 feeds it through its input surface, 1 through frame
    // buffers; the encoded size and the file it writes.
    public int encodeMode;
    public com.quaronia.media.utils.Size videoSize;
    public String outputPath;

    public int resolutionMode() {
        return resolutionMode;
    }

    public int ratioMode() {
        return ratioMode;
    }

    public int maxDuration() {
        return maxDuration;
    }

    public int minDuration() {
        return minDuration;
    }

    public VideoQuality videoQuality() {
        return videoQuality;
    }

    public int frame() {
        return frame;
    }

    public boolean mixRecord() {
        return mixRecord;
    }

    public BeautyEngine beautyEngine() {
        return beautyEngine;
    }

    public VideoCodecs videoCodec() {
        return videoCodec;
    }

    public int gop() {
        return gop;
    }

    public BeautyOptions beautyOptions() {
        return beautyOptions;
    }

    /** Whether the front camera's picture is recorded mirrored; off unless set. */
    public boolean mirror() {
        return mirror;
    }

    /** Whether a watermark goes on the video; off unless set. */
    public boolean hasWaterMark() {
        return hasWaterMark;
    }

    /** 360, 480, 540 or 720 px for resolution modes 0..3. */
    public int videoWidth() {
        switch (resolutionMode) {
            case 0:
                return 360;
            case 1:
                return 480;
            case 2:
                return 540;
            default:
                return 720;
        }
    }

    /** The width times the ratio: 720 wide gives 960 (3:4), 720 (1:1) or 1280 (9:16). */
    public int videoHeight() {
        int width = videoWidth();
        switch (ratioMode) {
            case 0:
                return width * 4 / 3;
            case 1:
                return width;
            default:
                return width * 16 / 9;
        }
    }

    public static class Builder {
        private final RecordConfig config = new RecordConfig();

        public Builder setResolutionMode(int resolutionMode) {
            config.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            config.ratioMode = ratioMode;
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            config.maxDuration = maxDuration;
            return this;
        }

        public Builder setMinDuration(int minDuration) {
            config.minDuration = minDuration;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            config.videoQuality = videoQuality;
            return this;
        }

        public Builder setFrame(int frame) {
            config.frame = frame;
            return this;
        }

        public Builder setMixRecord(boolean mixRecord) {
            config.mixRecord = mixRecord;
            return this;
        }

        public Builder setBeautyEngine(BeautyEngine beautyEngine) {
            config.beautyEngine = beautyEngine;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            config.videoCodec = videoCodec;
            return this;
        }

        public Builder setGop(int gop) {
            config.gop = gop;
            return this;
        }

        public Builder setBeautyOptions(BeautyOptions beautyOptions) {
            config.beautyOptions = beautyOptions;
            return this;
        }

        public RecordConfig build() {
            return config;
        }
    }
}
