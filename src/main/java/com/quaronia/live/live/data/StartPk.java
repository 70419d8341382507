/*
 * Holds the state of a PK session from a server response: two timestamps, ids, status and type
 * strings, three per-part remaining times and nested live type info. It inherits the common
 * response fields from BaseRespData. Its JSON mapper fills it through the public fields, and it
 * can cross Android component boundaries as a Parcelable. The parcel write and read sequences must
 * match field for field.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class StartPk extends BaseRespData implements Parcelable {
    /**
     * Android uses this to rebuild instances through the Parcel constructor and to size arrays.
     */
    public static final Parcelable.Creator<StartPk> CREATOR = new Parcelable.Creator<StartPk>() {
        @Override
        public StartPk createFromParcel(Parcel parcel) {
            return new StartPk(parcel);
        }

        @Override
        public StartPk[] newArray(int size) {
            return new StartPk[size];
        }
    };
    @JsonField(name = {"add_time"})
    public long addTime;
    @JsonField(name = {"begin_time"})
    public long beginTime;
    @JsonField(name = {"game_type"})
    public String gameType;
    @JsonField(name = {"link_pk_id"})
    public String linkPkId;
    @JsonField(name = {"live_type_info"})
    public LiveTypeInfo liveTypeInfo;
    @JsonField(name = {"nowpart"})
    public String nowpart;
    @JsonField(name = {"part0_remain_time"})
    public int part0RemainTime;
    @JsonField(name = {"part1_remain_time"})
    public int part1RemainTime;
    @JsonField(name = {"part2_remain_time"})
    public int part2RemainTime;
    @JsonField(name = {"pk_status"})
    public String pkStatus;
    @JsonField(name = {"pk_type"})
    public String pkType;
    @JsonField(name = {"type"})
    public String type;
    @JsonField(name = {"use"})
    public String use;

    /**
     * Empty instance used by the JSON mapper, which assigns the public fields afterwards.
     */
    public StartPk() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.use);
        parcel.writeString(this.pkStatus);
        parcel.writeString(this.linkPkId);
        parcel.writeString(this.type);
        parcel.writeString(this.pkType);
        parcel.writeString(this.gameType);
        parcel.writeLong(this.addTime);
        parcel.writeLong(this.beginTime);
        parcel.writeString(this.nowpart);
        parcel.writeInt(this.part0RemainTime);
        parcel.writeInt(this.part1RemainTime);
        parcel.writeInt(this.part2RemainTime);
        parcel.writeParcelable(this.liveTypeInfo, flags);
    }

    public StartPk(Parcel parcel) {
        this.use = parcel.readString();
        this.pkStatus = parcel.readString();
        this.linkPkId = parcel.readString();
        this.type = parcel.readString();
        this.pkType = parcel.readString();
        this.gameType = parcel.readString();
        this.addTime = parcel.readLong();
        this.beginTime = parcel.readLong();
        this.nowpart = parcel.readString();
        this.part0RemainTime = parcel.readInt();
        this.part1RemainTime = parcel.readInt();
        this.part2RemainTime = parcel.readInt();
        // readParcelable needs a class loader that can find LiveTypeInfo; a null written by
        // writeParcelable reads back as null.
        this.liveTypeInfo = (LiveTypeInfo) parcel.readParcelable(LiveTypeInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The part remaining times are quoted like strings although they are ints, e.g.
        // part0RemainTime='30'.
        return "StartPk{use='" + this.use + "', pkStatus='" + this.pkStatus + "', linkPkId='" + this.linkPkId + "', type='" + this.type + "', pkType='" + this.pkType + "', gameType='" + this.gameType + "', addTime=" + this.addTime + ", beginTime=" + this.beginTime + ", nowpart='" + this.nowpart + "', part0RemainTime='" + this.part0RemainTime + "', part1RemainTime='" + this.part1RemainTime + "', part2RemainTime='" + this.part2RemainTime + "', liveTypeInfo=" + this.liveTypeInfo + '}';
    }
}
