/*
 * Holds one record row read from JSON through the generated mapper and passed between Android
 * components as a Parcelable. The JSON names map onto the Java fields, vip_num to vipNum and
 * coin_num to coinNum.
 */
package com.quaronia.live.user.vip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One entry of the vip record list: type 1 is a vip opening (vipNum), otherwise coins (coinNum).
 */
@JsonObject
public class VipRecordItem implements Parcelable {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "time")
    public String time;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "type")
    public int type;

    @JsonField(name = "vip_num")
    public String vipNum;

    @JsonField(name = "coin_num")
    public String coinNum;

    /**
     * The mapper creates instances through this no-argument constructor and then sets fields
     * directly.
     */
    public VipRecordItem() {

    }

    /**
     * Reads in the exact order writeToParcel writes: title, time, desc, type, vipNum, coinNum.
     * Changing one order without the other mixes up the fields.
     */
    public VipRecordItem(Parcel in) {
        this.title = in.readString();
        this.time = in.readString();
        this.desc = in.readString();
        this.type = in.readInt();
        this.vipNum = in.readString();
        this.coinNum = in.readString();
    }

    public static final Creator<VipRecordItem> CREATOR = new Creator<VipRecordItem>() {
        @Override
        public VipRecordItem createFromParcel(Parcel source) {
            return new VipRecordItem(source);
        }

        @Override
        public VipRecordItem[] newArray(int size) {
            return new VipRecordItem[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
        dest.writeString(this.vipNum);
        dest.writeString(this.coinNum);
    }
}
