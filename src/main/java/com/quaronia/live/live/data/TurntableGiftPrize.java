/*
 * Describes one turntable prize: id, name, picture URL, remaining coin count, rotary content text
 * and rotary id. LoganSquare fills the annotated fields from snake_case JSON keys. The Parcelable
 * side writes and reads the same six values in one fixed order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 抽奖奖品
 *
 */
@JsonObject
public class TurntableGiftPrize implements Parcelable {
    @JsonField(name = "id")
    public long id;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "pic_url")
    public String picUrl;
    @JsonField(name = "remain_coin")
    public int remainCoin;
    /**
     * rotary_content
     */
    @JsonField(name = "rotary_content")
    public String rotaryContent;
    /**
     * rotary id: rotary_id
     */
    @JsonField(name = "rotary_id")
    public long rotaryId;

    public TurntableGiftPrize() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is id, name, picUrl, rotaryId, remainCoin, rotaryContent, which differs
        // from the field declaration order. The Parcel constructor must read in exactly this
        // order.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        dest.writeLong(this.rotaryId);
        dest.writeInt(this.remainCoin);
        dest.writeString(this.rotaryContent);
    }

    public TurntableGiftPrize(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.picUrl = in.readString();
        // rotaryId is read before remainCoin to match writeToParcel. Reading the int first would
        // misread both values and every value after them.
        this.rotaryId = in.readLong();
        this.remainCoin = in.readInt();
        this.rotaryContent = in.readString();
    }

    public static final Parcelable.Creator<TurntableGiftPrize> CREATOR = new Parcelable.Creator<TurntableGiftPrize>() {
        @Override
        public TurntableGiftPrize createFromParcel(Parcel source) {
            return new TurntableGiftPrize(source);
        }

        @Override
        public TurntableGiftPrize[] newArray(int size) {
            return new TurntableGiftPrize[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRemainCoin() {
        return remainCoin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRotaryContent() {
        return rotaryContent;
    }

    public long getRotaryId() {
        return rotaryId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRemainCoin(int remainCoin) {
        this.remainCoin = remainCoin;
    }

    public void setRotaryContent(String rotaryContent) {
        this.rotaryContent = rotaryContent;
    }

    public void setRotaryId(long rotaryId) {
        this.rotaryId = rotaryId;
    }
}
