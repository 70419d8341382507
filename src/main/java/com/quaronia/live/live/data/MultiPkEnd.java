package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Sent when a multi-anchor PK has ended; msg is the text shown to the audience.
 */
@JsonObject
public class MultiPkEnd {
    @JsonField(name = "msg")
    public String msg;
}
