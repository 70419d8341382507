// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.common), which no registry here serves.
// Common part of the clips an importer takes: a source file and its time range in milliseconds.
package com.aliyun.svideosdk.common.struct.common;

public abstract class AliyunClip {

    String source;
    long startTime;
    long endTime;
    long duration;

    public String getSource() {
        return source;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    /** "video" or "image". */
    public abstract String getType();
}
