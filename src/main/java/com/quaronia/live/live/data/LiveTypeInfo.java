/*
 * Holds a live session's type, pk type, link id, current part, begin time and the remaining time
 * of each of three parts, plus a list of LinkAnchorItem entries. The @JsonField names tie each
 * field to its JSON key for the mapper. The Parcelable side copies the same fields through a
 * Parcel in a fixed order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class LiveTypeInfo implements Parcelable {

    @JsonField(name = "type")
    public String type;
    @JsonField(name = "pk_type")
    public String pkType;
    @JsonField(name = "link_id")
    public String linkId;
    @JsonField(name = "nowpart")
    public String nowPart; // 当前阶段  part0,part1,part2
    @JsonField(name = "begin_time")
    public long beginTime;
    @JsonField(name = "part0_remain_time")
    public int part0RemainTime;
    @JsonField(name = "part1_remain_time")
    public int part1RemainTime;
    @JsonField(name = "part2_remain_time")
    public int part2RemainTime;
    @JsonField(name = "list")
    public ArrayList<LinkAnchorItem> list;

    public LiveTypeInfo() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly: four strings, one long, three
     * ints, then the list. A new field has to go at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.pkType);
        dest.writeString(this.linkId);
        dest.writeString(this.nowPart);
        dest.writeLong(this.beginTime);
        dest.writeInt(this.part0RemainTime);
        dest.writeInt(this.part1RemainTime);
        dest.writeInt(this.part2RemainTime);
        dest.writeList(this.list);
    }

    public LiveTypeInfo(Parcel in) {
        this.type = in.readString();
        this.pkType = in.readString();
        this.linkId = in.readString();
        this.nowPart = in.readString();
        this.beginTime = in.readLong();
        this.part0RemainTime = in.readInt();
        this.part1RemainTime = in.readInt();
        this.part2RemainTime = in.readInt();
        // The list is allocated before readList fills it, so after unparcelling it is never null,
        // even if it was null when written.
        this.list = new ArrayList<LinkAnchorItem>();
        in.readList(this.list, LinkAnchorItem.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates the
     * array.
     */
    public static final Creator<LiveTypeInfo> CREATOR = new Creator<LiveTypeInfo>() {
        @Override
        public LiveTypeInfo createFromParcel(Parcel source) {
            return new LiveTypeInfo(source);
        }

        @Override
        public LiveTypeInfo[] newArray(int size) {
            return new LiveTypeInfo[size];
        }
    };

    @Override
    public String toString() {
        return "LiveTypeInfo{" +
                "type='" + type + '\'' +
                ", pkType='" + pkType + '\'' +
                ", linkId='" + linkId + '\'' +
                ", nowPart='" + nowPart + '\'' +
                ", beginTime=" + beginTime +
                ", part0RemainTime=" + part0RemainTime +
                ", part1RemainTime=" + part1RemainTime +
                ", part2RemainTime=" + part2RemainTime +
                ", list=" + list +
                '}';
    }
}
