/*
 * Carries one invitation with two part times, filled from JSON by its mapper and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle all eleven
 * fields by hand in one fixed order. A field added to one must be added at the same position, with
 * the same type, in the other.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PkNormalBeInvited implements Parcelable {
    /**
     * Rebuilds instances from a Parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<PkNormalBeInvited> CREATOR = new Parcelable.Creator<PkNormalBeInvited>() {
        public PkNormalBeInvited createFromParcel(Parcel source) {
            return new PkNormalBeInvited(source);
        }

        public PkNormalBeInvited[] newArray(int size) {
            return new PkNormalBeInvited[size];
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
    @JsonField(name = "part1_time")
    public int part1Time;
    @JsonField(name = "part2_time")
    public int part2Time;
    @JsonField(name = "game_type")
    public String gameType;
    @JsonField(name = "expire_second")
    public int expireSecond;

    /**
     * Used by the JSON mapper, which fills fields after creating an empty instance.
     */
    public PkNormalBeInvited(){}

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
        // part1Time and part2Time follow expireSecond here and in the constructor; a mismatch
        // would shift every later read.
        dest.writeInt(this.part1Time);
        dest.writeInt(this.part2Time);
        // Written last with the caller's flags; null reads back as null.
        dest.writeParcelable(this.inviterInfo , flag);
    }

    public PkNormalBeInvited(Parcel in) {
        this.linkPkId = in.readString();
        this.inviterLid = in.readLong();
        this.inviterUid = in.readLong();
        this.uid = in.readLong();
        this.type = in.readString();
        this.pkType = in.readString();
        this.gameType = in.readString();
        this.expireSecond = in.readInt();
        this.part1Time = in.readInt();
        this.part2Time = in.readInt();
        this.inviterInfo = in.readParcelable(InviteInfo.class.getClassLoader());
    }
}
