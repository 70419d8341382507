package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Output size and quality of the mixed stream (the "mix_size" object of the live config).
 * ZegoAnchorManager copies these values into the mixer's video config.
 */
@JsonObject
public class MixConfig {
    @JsonField(name = {"width"})
    public int width;
    @JsonField(name = {"height"})
    public int height;
    @JsonField(name = {"fps"})
    public int fps;
    @JsonField(name = {"bitrate"})
    public int bitrate;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getBitrate() {
        return bitrate;
    }
}
