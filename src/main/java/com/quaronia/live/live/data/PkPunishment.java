/*
 * Holds gift_num, remain_time, time and key, filled from JSON by its mapper and passed between
 * Android components as a Parcelable, with the Parcel constructor reading the four fields in the
 * order writeToParcel writes them.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PkPunishment implements Parcelable {
    /**
     * Rebuilds instances from a Parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<PkPunishment> CREATOR = new Parcelable.Creator<PkPunishment>() {
        public PkPunishment createFromParcel(Parcel source) {
            return new PkPunishment(source);
        }

        public PkPunishment[] newArray(int size) {
            return new PkPunishment[size];
        }
    };
    @JsonField(name = "gift_num")
    public int giftNum;
    @JsonField(name = "remain_time")
    public int remainTime;
    /**
     * The initializer also runs for the no-arg constructor the mapper uses, so -1 marks a time
     * that was never set.
     */
    @JsonField(name = "time")
    public int time = -1; //服务器也有可能没携带时间
    @JsonField(name = "key")
    public String key;

    /**
     * Used by the JSON mapper, which sets only the keys it finds.
     */
    public PkPunishment(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.giftNum);
        dest.writeInt(this.remainTime);
        // The Parcel carries -1 unchanged, so the unset marker survives a round trip.
        dest.writeInt(this.time);
        dest.writeString(this.key);
    }

    public PkPunishment(Parcel in) {
        this.giftNum = in.readInt();
        this.remainTime = in.readInt();
        this.time = in.readInt();
        this.key = in.readString();
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
