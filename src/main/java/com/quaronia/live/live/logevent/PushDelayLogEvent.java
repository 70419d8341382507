/*
 * Holds one push-delay sample: frame timestamp, collect and push times, buffer count and bytes,
 * average speed, bitrate and resolution. The measurements are final. publishInfo is not set by the
 * constructor and stays null until it is assigned directly.
 */
package com.quaronia.live.live.logevent;

import com.quaronia.live.live.data.PublishInfo;

public class PushDelayLogEvent {

    public PublishInfo publishInfo;
    public final long framePts;
    public final long collectTime;
    public final long pushTime;
    public final long bufferCount;
    public final long bufferBytes;
    public final long avgSpeed;
    public       int bitrate;

    public String resolution;

    public PushDelayLogEvent(final long framePts, final long collectTime, final long pushTime,
                             final long bufferCount, final long bufferBytes, final long avgSpeed,
                             final int bitrate, final String resolution) {
        this.framePts = framePts;
        this.collectTime = collectTime;
        this.pushTime = pushTime;
        this.bufferCount = bufferCount;
        this.bufferBytes = bufferBytes;
        this.avgSpeed = avgSpeed;
        this.bitrate = bitrate;
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        // Only the six long timing and buffer fields appear here, each number wrapped in single
        // quotes; bitrate, resolution and publishInfo are not part of the text.
        return "PushDelayLogEvent{" +
                "framePts='" + framePts + '\'' +
                ", collectTime='" + collectTime + '\'' +
                ", pushTime='" + pushTime + '\'' +
                ", bufferCount='" + bufferCount + '\'' +
                ", bufferBytes='" + bufferBytes + '\'' +
                ", avgSpeed='" + avgSpeed + '\'' +
                '}';
    }
}
