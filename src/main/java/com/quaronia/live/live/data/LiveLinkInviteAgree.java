/*
 * Plain JSON model with inviter and invitee ids, a link id and nested type info; every field is
 * public and null until parsed, and there is no Parcelable support.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveLinkInviteAgree {
    @JsonField(name = "invitee_lid")
    public String inviteeLid;
    @JsonField(name = "invitee_uid")
    public String inviteeUid;
    @JsonField(name = "inviter_lid")
    public String inviterLid;
    @JsonField(name = "inviter_uid")
    public String inviterUid;
    @JsonField(name = "link_mic_id")
    public String linkMicId;
    @JsonField(name = "live_type_info")
    public LiveTypeInfo liveTypeInfo;
}
