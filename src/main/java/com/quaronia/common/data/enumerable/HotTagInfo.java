/*
 * Holds a tag's id, type and name as strings, and carries them as JSON through the generated
 * mapper or as an Android Parcel.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HotTagInfo implements Parcelable {

    @JsonField(name = "tag_id")
    public String tagId;

    @JsonField(name = "tag_type")
    public String tagType;

    @JsonField(name = "tag_name")
    public String tagName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order id, type, name. The Parcel constructor must read them in the same
        // order.
        dest.writeString(this.tagId);
        dest.writeString(this.tagType);
        dest.writeString(this.tagName);
    }

    public HotTagInfo() {
    }

    public HotTagInfo(Parcel in) {
        this.tagId = in.readString();
        this.tagType = in.readString();
        this.tagName = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor, as Android requires of a
     * Parcelable.
     */
    public static final Creator<HotTagInfo> CREATOR = new Creator<HotTagInfo>() {
        @Override
        public HotTagInfo createFromParcel(Parcel source) {
            return new HotTagInfo(source);
        }

        @Override
        public HotTagInfo[] newArray(int size) {
            return new HotTagInfo[size];
        }
    };
}
