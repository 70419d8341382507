/*
 * Holds the fields of a PK record as strings, a begin time, three per-part remaining times and a
 * LiveTypeInfo. It also holds two User references that are set only in code. The generated mapper
 * fills it from JSON, and it can travel through Android Parcels. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR is what the platform uses
 * to rebuild instances.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

@JsonObject
public class AgreePk implements Parcelable {
    @JsonField(name = "begin_time")
    public long beginTime;

    @JsonField(name = "game_type")
    public String gameType;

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
    @JsonField(name = "use")
    public String use;

    @JsonField(name = "live_type_info")
    public LiveTypeInfo liveTypeInfo;

    /**
     * The two anchors of the agreed PK: left is this room's anchor, right the opponent. Neither
     * has a JsonField nor is parcelled, so both stay null unless set in code.
     */
    public User left;
    public User right;

    /**
     * The JSON mapper creates instances through this no-argument constructor and then assigns
     * fields.
     */
    public AgreePk() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is seven strings, the begin time, the three ints and then liveTypeInfo. The
        // Parcel constructor depends on this exact sequence.
        parcel.writeString(this.use);
        parcel.writeString(this.linkPkId);
        parcel.writeString(this.pkStatus);
        parcel.writeString(this.nowpart);
        parcel.writeString(this.type);
        parcel.writeString(this.pkType);
        parcel.writeString(this.gameType);
        parcel.writeLong(this.beginTime);
        parcel.writeInt(this.part0RemainTime);
        parcel.writeInt(this.part1RemainTime);
        parcel.writeInt(this.part2RemainTime);
        // writeParcelable also accepts null, and readParcelable then returns null on the other
        // side.
        parcel.writeParcelable(this.liveTypeInfo, i);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two readString calls would
     * silently exchange values such as use and linkPkId, and adding a field to only one method
     * shifts every later read. left and right are not read, so they come back null.
     */
    public AgreePk(Parcel parcel) {
        this.use = parcel.readString();
        this.linkPkId = parcel.readString();
        this.pkStatus = parcel.readString();
        this.nowpart = parcel.readString();
        this.type = parcel.readString();
        this.pkType = parcel.readString();
        this.gameType = parcel.readString();
        this.beginTime = parcel.readLong();
        this.part0RemainTime = parcel.readInt();
        this.part1RemainTime = parcel.readInt();
        this.part2RemainTime = parcel.readInt();
        // LiveTypeInfo's class loader is used to find the class named in the parcel.
        this.liveTypeInfo = parcel.readParcelable(LiveTypeInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AgreePk> CREATOR = new Parcelable.Creator<AgreePk>() {
        @Override
        public AgreePk createFromParcel(Parcel source) {
            return new AgreePk(source);
        }

        @Override
        public AgreePk[] newArray(int size) {
            return new AgreePk[size];
        }
    };
}
