package com.quaronia.live.live.logevent;

import com.quaronia.live.live.data.PublishInfo;

/**
 * Log record of a stuck push (encoder event 1016: the sending buffer was flushed). publishInfo is
 * filled in by the screen that logs it.
 */
public class PushStuckLogEvent {

    public PublishInfo publishInfo;
    public final long stuckTime;
    public final long bufferCount;
    public final long bufferBytes;
    public final long avgSpeed;

    public PushStuckLogEvent(final long stuckTime, final long bufferCount, final long bufferBytes, final long avgSpeed) {
        this.stuckTime = stuckTime;
        this.bufferCount = bufferCount;
        this.bufferBytes = bufferBytes;
        this.avgSpeed = avgSpeed;
    }

    @Override
    public String toString() {
        return "PushStuckLogEvent{" +
                "stuckTime=" + stuckTime +
                ", bufferCount=" + bufferCount +
                ", bufferBytes=" + bufferBytes +
                ", avgSpeed=" + avgSpeed +
                '}';
    }
}
