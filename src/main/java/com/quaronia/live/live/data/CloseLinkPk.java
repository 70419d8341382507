package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The server closed a PK link; reason is the text shown to the anchor. The keys follow
 * CancelInvitePkNormal (no mapper for this class was in the tree).
 */
@JsonObject
public class CloseLinkPk {
    @JsonField(name = "link_pk_id")
    public String linkPkId;

    @JsonField(name = "reason")
    public String reason;
}
