package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The inviter withdrew a multi-anchor PK invite; msg is the text shown to the invitee.
 */
@JsonObject
public class CancelInvitePkMulti {
    @JsonField(name = "link_pk_id")
    public String linkPkId;

    @JsonField(name = "msg")
    public String msg;
}
