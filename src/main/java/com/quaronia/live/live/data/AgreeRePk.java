/*
 * Holds a PK record with inviter and invitee user and live ids, status and type strings, three
 * per-part remaining times and a LiveTypeInfo. The generated mapper fills it from JSON, and the
 * Parcelable methods copy it across Android Parcels. The read and write sequences here follow
 * their own order, which is not the JSON order, and must stay aligned with each other.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AgreeRePk implements Parcelable {
    @JsonField(name = "game_type")
    public String gameType;

    @JsonField(name = "invitee_lid")
    public long inviteeLid;

    @JsonField(name = "invitee_uid")
    public long inviteeUid;

    @JsonField(name = "inviter_lid")
    public long inviterLid;

    @JsonField(name = "inviter_uid")
    public long inviterUid;

    @JsonField(name = "link_pk_id")
    public String linkPkId;

    @JsonField(name = "nowpart")
    public String nowpart;

    @JsonField(name = "part0_remain_time")
    public int part0RemainTime;

    @JsonField(name = "part1_remain_time")
    public int part1RemainTime;

    @JsonField(name = "part2_remain_time")
    public int part2RemainTime;

    @JsonField(name = "pk_status")
    public String pkStatus;

    @JsonField(name = "pk_type")
    public String pkType;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "live_type_info")
    public LiveTypeInfo liveTypeInfo;

    /**
     * The JSON mapper needs this constructor to create an instance before filling it.
     */
    public AgreeRePk() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The sequence is five strings, four longs, three ints, nowpart and then liveTypeInfo. The
        // Parcel constructor reads back in exactly this sequence.
        parcel.writeString(this.pkStatus);
        parcel.writeString(this.linkPkId);
        parcel.writeString(this.type);
        parcel.writeString(this.pkType);
        parcel.writeString(this.gameType);
        parcel.writeLong(this.inviterUid);
        parcel.writeLong(this.inviterLid);
        parcel.writeLong(this.inviteeUid);
        parcel.writeLong(this.inviteeLid);
        parcel.writeInt(this.part0RemainTime);
        parcel.writeInt(this.part1RemainTime);
        parcel.writeInt(this.part2RemainTime);
        // nowpart is written after the ints, not with the other strings, and the reader expects it
        // in that spot.
        parcel.writeString(this.nowpart);
        parcel.writeParcelable(this.liveTypeInfo, i);
    }

    /**
     * Mirrors writeToParcel step by step. If one read moves or is dropped, every later field gets
     * the wrong bytes; for example inviterUid would be read into inviterLid.
     */
    public AgreeRePk(Parcel parcel) {
        this.pkStatus = parcel.readString();
        this.linkPkId = parcel.readString();
        this.type = parcel.readString();
        this.pkType = parcel.readString();
        this.gameType = parcel.readString();
        this.inviterUid = parcel.readLong();
        this.inviterLid = parcel.readLong();
        this.inviteeUid = parcel.readLong();
        this.inviteeLid = parcel.readLong();
        this.part0RemainTime = parcel.readInt();
        this.part1RemainTime = parcel.readInt();
        this.part2RemainTime = parcel.readInt();
        this.nowpart = parcel.readString();
        // LiveTypeInfo's class loader resolves the class recorded by writeParcelable, and a null
        // written there reads back as null.
        this.liveTypeInfo = parcel.readParcelable(LiveTypeInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AgreeRePk> CREATOR = new Parcelable.Creator<AgreeRePk>() {
        @Override
        public AgreeRePk createFromParcel(Parcel source) {
            return new AgreeRePk(source);
        }

        @Override
        public AgreeRePk[] newArray(int size) {
            return new AgreeRePk[size];
        }
    };
}
