/*
 * Holds a list of lucky gifts and a picture URL. LoganSquare fills it from JSON through the
 * "gift_id" and "pic_url" keys, and it passes between Android components as a Parcelable.
 * Parceling writes the picture URL first and then the typed list, and the Parcel constructor reads
 * them back in that same order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

/**
 * 抽奖活动礼物, 旋转盘礼物
 *
 */
@JsonObject
public class TurntableGiftData implements Parcelable {

    /**
     * The JSON key is "gift_id" even though it carries the whole list of LuckyGift objects, each
     * of which has its own "gift_id".
     */
    @JsonField(name = "gift_id")
    public ArrayList<LuckyGift> luckyGifts;
    @JsonField(name = "pic_url")
    public String picUrl;

    public TurntableGiftData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
        // Must stay second, because the Parcel constructor reads picUrl before the list; swapping
        // only one side would misread both values.
        dest.writeTypedList(this.luckyGifts);
    }

    public TurntableGiftData(Parcel in) {
        this.picUrl = in.readString();
        // Each element is rebuilt through LuckyGift.CREATOR, and a null list written above comes
        // back as null.
        this.luckyGifts = in.createTypedArrayList(LuckyGift.CREATOR);
    }

    public static final Parcelable.Creator<TurntableGiftData> CREATOR = new Parcelable.Creator<TurntableGiftData>() {
        @Override
        public TurntableGiftData createFromParcel(Parcel source) {
            return new TurntableGiftData(source);
        }

        @Override
        public TurntableGiftData[] newArray(int size) {
            return new TurntableGiftData[size];
        }
    };

    public ArrayList<LuckyGift> getLuckyGifts() {
        return luckyGifts;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setLuckyGifts(ArrayList<LuckyGift> luckyGifts) {
        this.luckyGifts = luckyGifts;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @JsonObject
    public static class LuckyGift implements Parcelable {
        @JsonField(name = "gift_id")
        public long giftId;

        public LuckyGift() {
        }

        public LuckyGift(Parcel in) {
            this.giftId = in.readLong();
        }

        public static final Parcelable.Creator<LuckyGift> CREATOR = new Parcelable.Creator<LuckyGift>() {
            @Override
            public LuckyGift createFromParcel(Parcel source) {
                return new LuckyGift(source);
            }

            @Override
            public LuckyGift[] newArray(int size) {
                return new LuckyGift[size];
            }
        };

        public long getGiftId() {
            return giftId;
        }

        public void setGiftId(long giftId) {
            this.giftId = giftId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.giftId);
        }
    }

}
