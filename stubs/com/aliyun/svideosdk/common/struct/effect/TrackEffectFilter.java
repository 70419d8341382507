// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.effect), which no registry here serves.
// A filter effect on the editor's track: its resource, id and time range (milliseconds).
package com.aliyun.svideosdk.common.struct.effect;

import com.aliyun.svideosdk.common.struct.project.Source;

import java.util.concurrent.TimeUnit;

public class TrackEffectFilter {

    private Source source;
    private long startTimeMs;
    private long durationMs;
    private int resId;

    public Source getSource() {
        return source;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getResId() {
        return resId;
    }

    public static class Builder {

        private final TrackEffectFilter filter = new TrackEffectFilter();

        public Builder source(Source source) {
            filter.source = source;
            return this;
        }

        public Builder startTime(long time, TimeUnit unit) {
            filter.startTimeMs = unit.toMillis(time);
            return this;
        }

        public Builder duration(long time, TimeUnit unit) {
            filter.durationMs = unit.toMillis(time);
            return this;
        }

        public Builder resId(int id) {
            filter.resId = id;
            return this;
        }

        public TrackEffectFilter build() {
            return filter;
        }
    }
}
