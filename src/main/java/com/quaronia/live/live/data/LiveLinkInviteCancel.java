/*
 * JSON model holding a reason string and a link id, both null until parsed.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveLinkInviteCancel {
    @JsonField(name = "reason")
    public String reason;
    @JsonField(name = "link_mic_id")
    public String linkMicId;
}
