/*
 * Holds three optional strings read from link_mic_id, reason and close_uid; any missing key stays
 * null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveLinkClosed {
    @JsonField(name = "link_mic_id")
    public String linkMicId;

    @JsonField(name = "reason")
    public String reason;

    @JsonField(name = "close_uid")
    public String closeUid;
}
