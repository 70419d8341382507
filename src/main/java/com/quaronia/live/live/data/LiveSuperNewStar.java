/*
 * Holds a rank number and a url read from JSON; rank is 0 and url null when their keys are absent.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * @description 超萌新星
 */
@JsonObject
public class LiveSuperNewStar {
    @JsonField(name = "rank")
    public int rank;

    @JsonField(name = "url")
    public String url;
}
