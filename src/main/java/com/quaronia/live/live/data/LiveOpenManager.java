/*
 * Plain JSON model for a live-room management event, carrying the room id, the anchor's uid, the
 * acting admin's uid and an admin_anchor flag.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

/**
 * 直播间内的管理
 */
@JsonObject
public class LiveOpenManager {
    @JsonField(name = "lid")
    public long lid;
    @JsonField(name = "anchor_uid")
    public long anchorUid;
    @JsonField(name = "admin_uid")
    public long adminUid; //操作管理员的uid
    /**
     * Converted by the shared boolean converter both when read and when written.
     */
    @JsonField(name = "admin_anchor", typeConverter = BooleanTypeConverter.class)
    public boolean adminAnchor;
}
