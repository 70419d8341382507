/*
 * Holds a link id, a mute flag, a lid and a reason, filled from JSON by their @JsonField names and
 * passed between components as a Parcelable whose layout is fixed by field order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class MuteAnchorInfo implements Parcelable {

    @JsonField(name = "link_id")
    public String linkId;

    /**
     * Decoded through BooleanTypeConverter instead of Jackson's own boolean reading.
     */
    @JsonField(name = "mute", typeConverter = BooleanTypeConverter.class)
    public boolean mute;

    @JsonField(name = "lid")
    public String lid;

    @JsonField(name = "reason")
    public String reason;

    public MuteAnchorInfo() {}

    public static final Creator<MuteAnchorInfo> CREATOR = new Creator<MuteAnchorInfo>() {
        @Override
        public MuteAnchorInfo createFromParcel(Parcel source) {
            return new MuteAnchorInfo(source);
        }

        @Override
        public MuteAnchorInfo[] newArray(int size) {
            return new MuteAnchorInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order linkId, mute, lid, reason must match the reads in
        // MuteAnchorInfo(Parcel), with the flag stored as one byte between two strings.
        dest.writeString(this.linkId);
        dest.writeByte(this.mute ? (byte) 1 : (byte) 0);
        dest.writeString(this.lid);
        dest.writeString(this.reason);
    }

    public MuteAnchorInfo(Parcel in) {
        this.linkId = in.readString();
        // Non-zero means true, matching the 1/0 byte written in writeToParcel.
        this.mute = in.readByte() != 0;
        this.lid = in.readString();
        this.reason = in.readString();
    }
}
