/*
 * Holds stream-start figures: the send time of the first video, initial frame rate, the initWxh
 * string and the initial bit rate. These four are final and set by the constructor. publishInfo is
 * not, so it stays null until assigned directly.
 */
package com.quaronia.live.live.logevent;

import com.quaronia.live.live.data.PublishInfo;

public class PushStartStreamLogEvent {

    public PublishInfo publishInfo;
    public final long  sendFirstVideoTime;
    public final int   initFps;
    public final String  initWxh;
    public final int   initBps;

    public PushStartStreamLogEvent(final long sendFirstVideoTime, final int initFps, final String initWxh, final int initBps) {
        this.sendFirstVideoTime = sendFirstVideoTime;
        this.initFps = initFps;
        this.initWxh = initWxh;
        this.initBps = initBps;
    }

    @Override
    public String toString() {
        // publishInfo is left out of the text.
        return "PushStartStreamLogEvent{" +
                "sendFirstVideoTime=" + sendFirstVideoTime +
                ", initFps=" + initFps +
                ", initWxh='" + initWxh + '\'' +
                ", initBps=" + initBps +
                '}';
    }
}
