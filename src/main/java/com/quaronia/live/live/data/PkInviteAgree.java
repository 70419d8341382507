/*
 * Holds a reply carrying two InviterItem parties and a LiveTypeInfo on top of the fields inherited
 * from BaseRespData; its mapper fills each field from the JSON key named in its annotation.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class PkInviteAgree extends BaseRespData {

    @JsonField(name = "invitee")
    public InviterItem invitee;

    @JsonField(name = "inviter")
    public InviterItem inviter;

    @JsonField(name = "live_type_info")
    public LiveTypeInfo liveTypeInfo;

    /**
     * Used for both invitee and inviter.
     */
    @JsonObject
    public static class InviterItem {
        @JsonField(name = "link_pk_id")
        public String linkPkId;

        @JsonField(name = "live_id")
        public long liveId;
        @JsonField(name = "pk_type")
        public String pkType;
        @JsonField(name = "game_type")
        public String gameType;
        @JsonField(name = "uid")
        public long uid;
    }
}
