/*
 * Holds the minimum video and audio frame rates from the JSON keys "min_video_fps" and
 * "min_audio_fps"; both are 0 when absent.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 退避策略
 */
@JsonObject
public class LiveRetryStrategy {
    @JsonField(name = "min_video_fps")
    public float minVideoFps;

    @JsonField(name = "min_audio_fps")
    public float minAudioFps;
}
