/*
 * Holds the four values of a trial live session read from JSON, and lets them pass between Android
 * components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TryLiveInfo implements Parcelable {

    @JsonField(name = "in_try_live_time")
    public String inTryLiveTime;

    @JsonField(name = "now_num")
    public int nowNum;
    /**
     * Bound to the JSON key "totle_num", which the mapper reads and writes with exactly that
     * spelling.
     */
    @JsonField(name = "totle_num")
    public int totalNum;
    @JsonField(name = "all_minutes")
    public int allMinutes;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order, and the Parcel constructor reads them back in the same
     * order, so adding or moving a field means changing both places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inTryLiveTime);
        dest.writeInt(this.nowNum);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.allMinutes);
    }

    public TryLiveInfo() {
    }

    protected TryLiveInfo(Parcel in) {
        this.inTryLiveTime = in.readString();
        this.nowNum = in.readInt();
        this.totalNum = in.readInt();
        this.allMinutes = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Creator<TryLiveInfo> CREATOR = new Creator<TryLiveInfo>() {
        @Override
        public TryLiveInfo createFromParcel(Parcel source) {
            return new TryLiveInfo(source);
        }

        @Override
        public TryLiveInfo[] newArray(int size) {
            return new TryLiveInfo[size];
        }
    };
}
