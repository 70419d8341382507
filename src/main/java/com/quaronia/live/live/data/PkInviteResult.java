package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * Answer to a PK invitation (single or multi): the ids of the link and the invite, the PK and
 * its channel, the PK type ("multi" for a multi-anchor PK) and a message to show the inviter.
 */
@JsonObject
public class PkInviteResult extends BaseRespData implements Parcelable {

    @JsonField(name = "link_id")
    public String linkId;

    @JsonField(name = "invite_id")
    public String inviteId;

    @JsonField(name = "pk_id")
    public String pkId;

    @JsonField(name = "pk_type")
    public String pkType;

    @JsonField(name = "msg")
    public String msg;

    @JsonField(name = "channel_pk_id")
    public String channelPkId;

    public PkInviteResult() {
    }

    protected PkInviteResult(Parcel in) {
        this.linkId = in.readString();
        this.inviteId = in.readString();
        this.pkId = in.readString();
        this.pkType = in.readString();
        this.msg = in.readString();
        this.channelPkId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.linkId);
        dest.writeString(this.inviteId);
        dest.writeString(this.pkId);
        dest.writeString(this.pkType);
        dest.writeString(this.msg);
        dest.writeString(this.channelPkId);
    }

    public static final Creator<PkInviteResult> CREATOR = new Creator<PkInviteResult>() {
        @Override
        public PkInviteResult createFromParcel(Parcel source) {
            return new PkInviteResult(source);
        }

        @Override
        public PkInviteResult[] newArray(int size) {
            return new PkInviteResult[size];
        }
    };
}
