/*
 * Carries whether a rank entrance is shown and the URL it leads to. The LoganSquare annotations
 * bind the fields to the JSON keys "is_show" and "redirect_url". The Parcel constructor and
 * writeToParcel move the same two fields between components.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveRankEntranceData implements Parcelable {
    @JsonField(name = "is_show")
    public boolean isShow;
    @JsonField(name = "redirect_url")
    public String linkUrl;

    public static final Creator<LiveRankEntranceData> CREATOR = new Creator<LiveRankEntranceData>() {
        @Override
        public LiveRankEntranceData createFromParcel(Parcel source) {
            return new LiveRankEntranceData(source);
        }

        @Override
        public LiveRankEntranceData[] newArray(int size) {
            return new LiveRankEntranceData[size];
        }
    };

    public LiveRankEntranceData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes into the parcel as a single byte, 1 or 0, and the Parcel constructor
        // must read the fields in this same order.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.linkUrl);
    }

    public LiveRankEntranceData(Parcel in) {
        // Any nonzero byte reads as true.
        this.isShow = in.readByte() != 0;
        this.linkUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
