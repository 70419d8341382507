package com.quaronia.live.live.logevent;

import com.quaronia.live.live.data.PublishInfo;

/**
 * Log record of the pusher reconnecting to its server (encoder event 1017). publishInfo is filled
 * in by the screen that logs it.
 */
public class PushReconnLogEvent {

    public PublishInfo publishInfo;
    public final long reconnectTime;
    public final long retryCount;
    public final long costTime;
    public final long result;

    public PushReconnLogEvent(final long reconnectTime, final long retryCount, final long costTime, final long result) {
        this.reconnectTime = reconnectTime;
        this.retryCount = retryCount;
        this.costTime = costTime;
        this.result = result;
    }

    @Override
    public String toString() {
        return "PushReconnLogEvent{" +
                "reconnectTime=" + reconnectTime +
                ", retryCount=" + retryCount +
                ", costTime=" + costTime +
                ", result=" + result +
                '}';
    }
}
