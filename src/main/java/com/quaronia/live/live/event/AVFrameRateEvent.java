package com.quaronia.live.live.event;

/**
 * The pusher's frame-rate sample (encoder event 1022): frames and bits per second sent, for video
 * and audio. Posted sticky, so a screen that subscribes later still gets the latest sample.
 */
public class AVFrameRateEvent {
    public final long videoFps;
    public final long audioFps;
    public final long videoBitrate;
    public final long audioBitrate;

    public AVFrameRateEvent(long videoFps, long audioFps, long videoBitrate, long audioBitrate) {
        this.videoFps = videoFps;
        this.audioFps = audioFps;
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
    }

    @Override
    public String toString() {
        return "AVFrameRateEvent{" +
                "videoFps=" + videoFps +
                ", audioFps=" + audioFps +
                ", videoBitrate=" + videoBitrate +
                ", audioBitrate=" + audioBitrate +
                '}';
    }
}
