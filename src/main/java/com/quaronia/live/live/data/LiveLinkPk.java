/*
 * Holds one link PK record as public fields that LoganSquare binds to JSON keys through
 * @JsonField, and that Android can pass between components as a Parcelable. writeToParcel and the
 * Parcel constructor move the same fields in the same order, and CREATOR calls that constructor to
 * rebuild instances. The nested LiveTypeInfo, InviteInfo and Vitality list travel inside the
 * parcel as Parcelables themselves.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class LiveLinkPk implements Parcelable{

    @JsonField(name = "use")
    public String use;
    @JsonField(name = "link_pk_id")
    public String linkPkId;  //连麦PK房间id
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
    @JsonField(name = "part1_time")
    public int part1Time;
    @JsonField(name = "part2_time")
    public int part2Time;
    @JsonField(name = "part1_remain_time")
    public int part1RemainTime;
    @JsonField(name = "part2_remain_time")
    public int part2RemainTime;
    @JsonField(name = "is_show_pk_level")
    public boolean isShowPkLevel;
    @JsonField(name = "live_type_info")
    public LiveTypeInfo liveTypeInfo;
    @JsonField(name = "inviter_info")
    public InviteInfo inviterInfo;
    @JsonField(name = "reason")
    public String reason;
    @JsonField(name = "result")
    public String result;
    @JsonField(name = "end")
    public String end;
    @JsonField(name = "vitality")
    public List<Vitality> vitality;

    /**
     * Android looks up this static CREATOR field by name to recreate instances from a Parcel and
     * to allocate typed arrays of them.
     */
    public static final Creator<LiveLinkPk> CREATOR = new Creator<LiveLinkPk>() {
        @Override
        public LiveLinkPk createFromParcel(Parcel in) {
            return new LiveLinkPk(in);
        }

        @Override
        public LiveLinkPk[] newArray(int size) {
            return new LiveLinkPk[size];
        }
    };

    @Override
    public String toString() {
        return "LiveLinkPk{" +
                '}';
    }

    /**
     * Returning 0 reports that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must equal the read order in LiveLinkPk(Parcel). Adding, removing or
     * reordering a field in one place without the other shifts every later value, for example an
     * int being read where a long was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.use);
        dest.writeString(this.linkPkId);
        dest.writeLong(this.inviterLid);
        dest.writeLong(this.inviterUid);
        dest.writeLong(this.uid);
        dest.writeString(this.type);
        dest.writeString(this.pkType);
        dest.writeString(this.gameType);
        dest.writeInt(this.expireSecond);
        dest.writeInt(this.part1Time);
        dest.writeInt(this.part2Time);
        dest.writeInt(this.part1RemainTime);
        dest.writeInt(this.part2RemainTime);
        // The flag is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        dest.writeByte(this.isShowPkLevel ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.liveTypeInfo, flags);
        dest.writeParcelable(this.inviterInfo, flags);
        dest.writeString(this.reason);
        dest.writeString(this.result);
        dest.writeString(this.end);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.vitality);
    }

    /**
     * The JSON mapper calls this empty constructor and then fills the fields one by one.
     */
    public LiveLinkPk() {
    }

    public LiveLinkPk(Parcel in) {
        this.use = in.readString();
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
        this.part1RemainTime = in.readInt();
        this.part2RemainTime = in.readInt();
        this.isShowPkLevel = in.readByte() != 0;
        // Each nested Parcelable is read with its own class's loader so that its CREATOR can be
        // found.
        this.liveTypeInfo = in.readParcelable(LiveTypeInfo.class.getClassLoader());
        this.inviterInfo = in.readParcelable(InviteInfo.class.getClassLoader());
        this.reason = in.readString();
        this.result = in.readString();
        this.end = in.readString();
        this.vitality = in.createTypedArrayList(Vitality.CREATOR);
    }
}
