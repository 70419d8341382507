package com.quaronia.live.live.logevent;

/**
 * Log record of one CDN reconnect: the live, the retry it was, when the new publish address was
 * asked for and when it came (0 when the request failed), and the old and new url and ip.
 */
public class PushCdnReconnLogEvent {

    public final long liveId;
    public final long retryCount;
    public final long startTime;
    public final long endTime;
    public final String oldUrl;
    public final String oldIp;
    public final String newUrl;
    public final String newIp;

    public PushCdnReconnLogEvent(final long liveId, final long retryCount, final long startTime, final long endTime,
                                 final String oldUrl, final String oldIp, final String newUrl, final String newIp) {
        this.liveId = liveId;
        this.retryCount = retryCount;
        this.startTime = startTime;
        this.endTime = endTime;
        this.oldUrl = oldUrl;
        this.oldIp = oldIp;
        this.newUrl = newUrl;
        this.newIp = newIp;
    }

    @Override
    public String toString() {
        return "PushCdnReconnLogEvent{" +
                "liveId=" + liveId +
                ", retryCount=" + retryCount +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", oldUrl='" + oldUrl + '\'' +
                ", oldIp='" + oldIp + '\'' +
                ", newUrl='" + newUrl + '\'' +
                ", newIp='" + newIp + '\'' +
                '}';
    }
}
