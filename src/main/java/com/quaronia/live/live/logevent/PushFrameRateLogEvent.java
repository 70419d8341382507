package com.quaronia.live.live.logevent;

import com.quaronia.live.live.data.PublishInfo;

/**
 * Log record of one frame-rate sample of the pusher: the live, frames and bits per second sent for
 * video and audio, the publish address in use and the sample's number since streaming began.
 */
public class PushFrameRateLogEvent {

    public final long liveId;
    public final long videoFrameRate;
    public final long audioFrameRate;
    public final long videoBitrate;
    public final long audioBitrate;
    public final PublishInfo publishInfo;
    public final int count;

    public PushFrameRateLogEvent(final long liveId, final long videoFrameRate, final long audioFrameRate, final long videoBitrate,
                                 final long audioBitrate, final PublishInfo publishInfo, final int count) {
        this.liveId = liveId;
        this.videoFrameRate = videoFrameRate;
        this.audioFrameRate = audioFrameRate;
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.publishInfo = publishInfo;
        this.count = count;
    }

    @Override
    public String toString() {
        return "PushFrameRateLogEvent{" +
                "liveId=" + liveId +
                ", videoFrameRate=" + videoFrameRate +
                ", audioFrameRate=" + audioFrameRate +
                ", videoBitrate=" + videoBitrate +
                ", audioBitrate=" + audioBitrate +
                ", count=" + count +
                '}';
    }
}
