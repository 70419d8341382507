/*
 * Response model for an invitation, carrying inviter and invitee ids, a link id, a type string, an
 * expiry, a result code and message, and nested user info. Its mapper fills it from JSON, and it
 * is passed between Android components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LiveLinkInviteInfo extends BaseRespData implements Parcelable {
    @JsonField(name = "user_info")
    public LiveLinkUser userInfo;
    @JsonField(name = "inviter_uid")
    public String inviterUid;
    @JsonField(name = "invitee_uid")
    public String inviteeUid;
    @JsonField(name = "inviter_lid")
    public String inviterLid;
    @JsonField(name = "invitee_lid")
    public String inviteeLid;
    @JsonField(name = "link_mic_id")
    public String linkMicId;
    @JsonField(name = "mic_type")
    public String micType;
    /**
     * Defaults to 60, so an instance parsed without an expire_second key still holds 60; reading
     * from a parcel replaces it with the written value.
     */
    @JsonField(name = "expire_second")
    public int expireSecond = 60;
    @JsonField(name = "code")
    public int code;
    @JsonField(name = "msg")
    public String msg;
    @LiveLinkType
    public int liveLinkType = 1;

    public static final Parcelable.Creator<LiveLinkInviteInfo> CREATOR = new Parcelable.Creator<LiveLinkInviteInfo>() {
        @Override
        public LiveLinkInviteInfo createFromParcel(Parcel source) {
            return new LiveLinkInviteInfo(source);
        }

        @Override
        public LiveLinkInviteInfo[] newArray(int size) {
            return new LiveLinkInviteInfo[size];
        }
    };

    public LiveLinkInviteInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, with the user first and liveLinkType last, fixes the parcel layout that
        // the Parcel constructor reads in the same sequence; a new field has to be added at the
        // same position on both sides.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.inviterUid);
        dest.writeString(this.inviteeUid);
        dest.writeString(this.inviterLid);
        dest.writeString(this.inviteeLid);
        dest.writeString(this.linkMicId);
        dest.writeString(this.micType);
        dest.writeInt(this.expireSecond);
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeInt(this.liveLinkType);
    }

    public LiveLinkInviteInfo(Parcel in) {
        // The initialisers of expireSecond and liveLinkType run before this body and are then
        // replaced by the values from the parcel; the LiveLinkUser loader rebuilds the nested
        // user.
        this.userInfo = in.readParcelable(LiveLinkUser.class.getClassLoader());
        this.inviterUid = in.readString();
        this.inviteeUid = in.readString();
        this.inviterLid = in.readString();
        this.inviteeLid = in.readString();
        this.linkMicId = in.readString();
        this.micType = in.readString();
        this.expireSecond = in.readInt();
        this.code = in.readInt();
        this.msg = in.readString();
        this.liveLinkType = in.readInt();
    }
}
