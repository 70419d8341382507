// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.common), which no registry here serves.
package com.aliyun.svideosdk.common.struct.common;

public class AliyunVideoClip extends AliyunClip {

    @Override
    public String getType() {
        return "video";
    }

    public static class Builder {

        private final AliyunVideoClip clip = new AliyunVideoClip();

        public Builder source(String path) {
            clip.source = path;
            return this;
        }

        public Builder startTime(long ms) {
            clip.startTime = ms;
            return this;
        }

        public Builder endTime(long ms) {
            clip.endTime = ms;
            return this;
        }

        public Builder duration(long ms) {
            clip.duration = ms;
            return this;
        }

        public AliyunVideoClip build() {
            return clip;
        }
    }
}
