// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.common), which no registry here serves.
package com.aliyun.svideosdk.common.struct.common;

public class AliyunImageClip extends AliyunClip {

    @Override
    public String getType() {
        return "image";
    }

    public static class Builder {

        private final AliyunImageClip clip = new AliyunImageClip();

        public Builder source(String path) {
            clip.source = path;
            return this;
        }

        public Builder duration(long ms) {
            clip.duration = ms;
            clip.endTime = ms;
            return this;
        }

        public AliyunImageClip build() {
            return clip;
        }
    }
}
