/*
 * Holds one virtual-coin offer as read from JSON: title, coin and money strings, an id, a popup
 * flag and image URLs. It is Parcelable so it can cross Android component boundaries. The JSON
 * mapping comes from the field annotations, and the parcel form is a fixed sequence of fields that
 * is written and read in the same order.
 */
package com.quaronia.live.live.gift.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class VirCoinInfo implements Parcelable {
    // 直播间图标背景
    @JsonField(name = "liveicon_background_url")
    public String liveIconBackgroundUrl;

    // 用户图标背景
    @JsonField(name = "usericon_background_url")
    public String userIconBackgroundUrl;
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "coin")
    public String coin;

    @JsonField(name = "money")
    public String money;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "id")
    public long id;

    /**
     * This flag is read and written through BooleanTypeConverter instead of as a plain JSON
     * boolean.
     */
    @JsonField(name = "popup", typeConverter = BooleanTypeConverter.class)
    public boolean popup;

    @JsonField(name = {"pic_url"})
    public String picUrl;

    @JsonField(name = {"activity_id"})
    public String activityId;

    public static final Creator<VirCoinInfo> CREATOR = new Creator<VirCoinInfo>() {
        @Override
        public VirCoinInfo createFromParcel(Parcel in) {
            return new VirCoinInfo(in);
        }

        @Override
        public VirCoinInfo[] newArray(int size) {
            return new VirCoinInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public VirCoinInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering only one side shifts
     * and corrupts every field after it.
     */
    public VirCoinInfo(Parcel in) {
        this.id = in.readLong();
        this.coin = in.readString();
        this.money = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        // The popup flag travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        this.popup = in.readByte() != 0;
        this.liveIconBackgroundUrl = in.readString();
        this.userIconBackgroundUrl = in.readString();
        this.picUrl = in.readString();
        this.activityId = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.coin);
        dest.writeString(this.money);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeByte(this.popup ? (byte) 1 : 0);
        dest.writeString(this.liveIconBackgroundUrl);
        dest.writeString(this.userIconBackgroundUrl);
        dest.writeString(this.picUrl);
        dest.writeString(this.activityId);
    }
}
