/*
 * Holds one multi-PK message decoded from JSON and lets it travel between Android components as a
 * Parcelable. The JSON names come from the @JsonField annotations, which the companion mapper
 * matches name by name. The parcel format is a separate, position-based layout written by
 * writeToParcel and read back by the Parcel constructor, so both must list the fields in the same
 * order and with the same types.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MultiPkNext implements Parcelable {

    @JsonField(name = "link_pk_id")
    public String linkPkId;

    @JsonField(name = "pk_status")
    public String pkStatus;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "pk_type")
    public String pkType;

    @JsonField(name = "game_type")
    public String gameType;

    @JsonField(name = "nowpart")
    public String nowpart;

    @JsonField(name = "part0_remain_time")
    public int part0RemainTime;

    @JsonField(name = "part1_remain_time")
    public int part1RemainTime;

    @JsonField(name = "part2_remain_time")
    public int part2RemainTime;

    @JsonField(name = "reason")
    public String reason;

    @JsonField(name = "early_leave_lid")
    public String earlyLeaveLid;

    @JsonField(name = "early_leave_uid")
    public long earlyLeaveUid;

    @JsonField(name = "live_type_info")
    public LiveTypeInfo liveTypeInfo;

    /**
     * Used by the JSON mapper, which creates an empty instance before filling in its fields.
     */
    public MultiPkNext() {}

    /**
     * Android uses this to rebuild instances from a parcel and to allocate arrays of them.
     */
    public static final Creator<MultiPkNext> CREATOR = new Creator<MultiPkNext>() {
        @Override
        public MultiPkNext createFromParcel(Parcel source) {
            return new MultiPkNext(source);
        }

        @Override
        public MultiPkNext[] newArray(int size) {
            return new MultiPkNext[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special objects, such as file descriptors, are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data carries no field names, so this order is the format. It must match the reads
        // in MultiPkNext(Parcel) exactly, or every later value lands in the wrong field.
        dest.writeString(this.linkPkId);
        dest.writeString(this.pkStatus);
        dest.writeString(this.type);
        dest.writeString(this.pkType);
        dest.writeString(this.gameType);
        dest.writeString(this.nowpart);
        dest.writeInt(this.part0RemainTime);
        dest.writeInt(this.part1RemainTime);
        dest.writeInt(this.part2RemainTime);
        dest.writeString(this.reason);
        dest.writeString(this.earlyLeaveLid);
        dest.writeLong(this.earlyLeaveUid);
        // Writes the nested object together with its class name; a null value is allowed and reads
        // back as null.
        dest.writeParcelable(this.liveTypeInfo, flags);
    }

    public MultiPkNext(Parcel in) {
        this.linkPkId = in.readString();
        this.pkStatus = in.readString();
        this.type = in.readString();
        this.pkType = in.readString();
        this.gameType = in.readString();
        this.nowpart = in.readString();
        this.part0RemainTime = in.readInt();
        this.part1RemainTime = in.readInt();
        this.part2RemainTime = in.readInt();
        this.reason = in.readString();
        this.earlyLeaveLid = in.readString();
        this.earlyLeaveUid = in.readLong();
        // The class loader lets the parcel resolve the LiveTypeInfo class named in the data.
        this.liveTypeInfo = in.readParcelable(LiveTypeInfo.class.getClassLoader());
    }
}
