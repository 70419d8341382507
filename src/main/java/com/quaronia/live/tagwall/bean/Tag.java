/*
 * Holds a tag record whose only constructor rebuilds it from a Parcel. That constructor reads the
 * fields in exactly the order writeToParcel writes them: tagId, createTime, type, name, enabled,
 * icon and description. The type travels as its enum ordinal, with -1 for null, so both sides must
 * share the same constant order in TagLocationType.
 */
package com.quaronia.live.tagwall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.live.tagdetail.bean.TagDetail;

public class Tag implements Parcelable {
    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel parcel) {
            return new Tag(parcel);
        }

        @Override
        public Tag[] newArray(int i) {
            return new Tag[i];
        }
    };
    public String description;
    public boolean enabled;
    public String icon;
    public String name;
    public long createTime;
    public TagDetail.TagLocationType type;
    public long tagId;

    public Tag(Parcel parcel) {
        this.tagId = parcel.readLong();
        this.createTime = parcel.readLong();
        int readInt = parcel.readInt();
        // The stored ordinal indexes values(); -1 restores null, and any value outside the array
        // throws.
        this.type = readInt == -1 ? null : TagDetail.TagLocationType.values()[readInt];
        this.name = parcel.readString();
        // Any non-zero byte means true, which matches the 1 or 0 written below.
        this.enabled = parcel.readByte() != 0;
        this.icon = parcel.readString();
        this.description = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Adding, removing or reordering a write here needs the same change in the Parcel
        // constructor, or every later field is read wrongly.
        parcel.writeLong(this.tagId);
        parcel.writeLong(this.createTime);
        TagDetail.TagLocationType tagLocationType = this.type;
        // -1 marks a missing type
        parcel.writeInt(tagLocationType == null ? -1 : tagLocationType.ordinal());
        parcel.writeString(this.name);
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        parcel.writeString(this.icon);
        parcel.writeString(this.description);
    }
}
