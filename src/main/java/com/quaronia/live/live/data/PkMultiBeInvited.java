/*
 * Carries one invitation as read from JSON and lets it cross Android components as a Parcelable.
 * The mapper fills the annotated public fields. The Parcel side writes and reads the same nine
 * fields by hand, so writeToParcel and the Parcel constructor must keep one order and one type per
 * field.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PkMultiBeInvited implements Parcelable {
    /**
     * Rebuilds instances from a Parcel; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PkMultiBeInvited> CREATOR = new Parcelable.Creator<PkMultiBeInvited>() {
        public PkMultiBeInvited createFromParcel(Parcel source) {
            return new PkMultiBeInvited(source);
        }

        public PkMultiBeInvited[] newArray(int size) {
            return new PkMultiBeInvited[size];
        }
    };
    @JsonField(name = "link_pk_id")
    public String linkPkId;
    @JsonField(name = "inviter_info")
    public InviteInfo inviterInfo;
    @JsonField(name = "inviter_lid")
    public long inviterLid;
    @JsonField(name = "inviter_uid")
    public long inviterUid;
    @JsonField(name = "uid")
    public long uid;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "pk_type")
    public String pkType;
    @JsonField(name = "game_type")
    public String gameType;
    @JsonField(name = "expire_second")
    public int expireSecond;

    /**
     * Needed by the JSON mapper, which starts from an empty instance.
     */
    public PkMultiBeInvited(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(this.linkPkId);
        dest.writeLong(this.inviterLid);
        dest.writeLong(this.inviterUid);
        dest.writeLong(this.uid);
        dest.writeString(this.type);
        dest.writeString(this.pkType);
        dest.writeString(this.gameType);
        dest.writeInt(this.expireSecond);
        // Written last with the caller's flags; a null inviterInfo reads back as null.
        dest.writeParcelable(this.inviterInfo , flag);
    }

    public PkMultiBeInvited(Parcel in) {
        this.linkPkId = in.readString();
        this.inviterLid = in.readLong();
        this.inviterUid = in.readLong();
        this.uid = in.readLong();
        this.type = in.readString();
        this.pkType = in.readString();
        this.gameType = in.readString();
        this.expireSecond = in.readInt();
        // InviteInfo's class loader lets the nested object's class be resolved on read.
        this.inviterInfo = in.readParcelable(InviteInfo.class.getClassLoader());
    }
}
