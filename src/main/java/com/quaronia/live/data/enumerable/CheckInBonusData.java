/*
 * Holds the check-in bonus data: JSON-mapped fields filled by the generated mapper, plus isBigMode
 * and totalWidth, which are set outside JSON. The outer class and its nested CheckInItem and
 * BonusItem also implement Parcelable. Each writes its fields in a fixed order that its Parcel
 * constructor reads back in the same order. Lists of nested items are flattened through
 * writeTypedList and rebuilt through the nested CREATOR.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class CheckInBonusData extends BaseRespData implements Parcelable {
    @JsonField(name = "is_show")
    public boolean isShow;
    @JsonField(name = "list")
    public List<CheckInItem> list;
    @JsonField(name = "now_sign_day")
    public String checkDay;
    @JsonField(name = "is_signed")
    public boolean isCheckedToday; //今天是否打卡
    @JsonField(name = "score_allow_exchange_coin_cash_can_condition")
    public StringWithLan tip;
    @JsonField(name = "continuity_sign")
    public StringWithLan title;
    @JsonField(name = "now_date_signed")
    public StringWithLan checkedText;
    @JsonField(name = "sign")
    public StringWithLan checkInText;

    public boolean isBigMode; // 是否是大模式
    public int totalWidth;

    /**
     * The JSON mapper uses this no-argument constructor to create instances.
     */
    public CheckInBonusData() {
    }

    @JsonObject
    public static class CheckInItem implements Parcelable {
        @JsonField(name = "day_title")
        public String day;
        @JsonField(name = "bonus_list")
        public List<BonusItem> bonusList;
        @JsonField(name = "is_signed")
        public boolean isChecked;

        /**
         * Not read from JSON; kept only in the Parcel, together with isBigMode.
         */
        public boolean isCheckedToday;
        public boolean isBigMode; // 是否是大模式

        public CheckInItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.day);
            dest.writeTypedList(this.bonusList);
            dest.writeByte(isChecked ? (byte) 1 : (byte) 0);
            dest.writeByte(isCheckedToday ? (byte) 1 : (byte) 0);
            dest.writeByte(isBigMode ? (byte) 1 : (byte) 0);
        }

        public CheckInItem(Parcel in) {
            this.day = in.readString();
            // Rebuilds the list with BonusItem.CREATOR; a null list written by writeTypedList
            // comes back as null.
            this.bonusList = in.createTypedArrayList(BonusItem.CREATOR);
            this.isChecked = in.readByte() != 0;
            this.isCheckedToday = in.readByte() != 0;
            this.isBigMode = in.readByte() != 0;
        }

        /**
         * Lets Android recreate a CheckInItem from a Parcel and build typed arrays of it.
         */
        public static final Parcelable.Creator<CheckInItem> CREATOR = new Parcelable.Creator<CheckInItem>() {
            @Override
            public CheckInItem createFromParcel(Parcel source) {
                return new CheckInItem(source);
            }

            @Override
            public CheckInItem[] newArray(int size) {
                return new CheckInItem[size];
            }
        };
    }

    @JsonObject
    public static class BonusItem implements Parcelable {
        @JsonField(name = "reward_content")
        public String bonus;
        @JsonField(name = "icon_url")
        public String img;

        public BonusItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // img is written before bonus, the reverse of the JSON field order, and the Parcel
            // constructor reads them in the same img-then-bonus order.
            dest.writeString(this.img);
            dest.writeString(this.bonus);
        }

        public BonusItem(Parcel in) {
            this.img = in.readString();
            this.bonus = in.readString();
        }

        public static final Parcelable.Creator<BonusItem> CREATOR = new Parcelable.Creator<BonusItem>() {
            @Override
            public BonusItem createFromParcel(Parcel source) {
                return new BonusItem(source);
            }

            @Override
            public BonusItem[] newArray(int size) {
                return new BonusItem[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reading must follow this exact sequence; adding or moving a write without the matching
        // change in CheckInBonusData(Parcel) shifts every later read onto the wrong bytes.
        dest.writeParcelable(this.title, flags);
        // Each StringWithLan may be null; writeParcelable records that, and readParcelable returns
        // null for it.
        dest.writeParcelable(this.tip, flags);
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.checkInText, flags);
        dest.writeParcelable(this.checkedText, flags);
        dest.writeString(this.checkDay);

        dest.writeByte(isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(isCheckedToday ? (byte) 1 : (byte) 0);

        // totalWidth is written as an int and isBigMode as a byte, and both are read back in that
        // same order.
        dest.writeInt(this.totalWidth);
        dest.writeByte(isBigMode ? (byte) 1 : (byte) 0);
    }

    public CheckInBonusData(Parcel in) {
        // readParcelable needs the StringWithLan class loader to find that class when
        // unparcelling.
        this.title = in.readParcelable(StringWithLan.class.getClassLoader());
        this.tip = in.readParcelable(StringWithLan.class.getClassLoader());
        this.list = in.createTypedArrayList(CheckInItem.CREATOR);
        this.checkInText = in.readParcelable(StringWithLan.class.getClassLoader());
        this.checkedText = in.readParcelable(StringWithLan.class.getClassLoader());
        this.checkDay = in.readString();

        // A non-zero byte reads back as true.
        this.isShow = in.readByte() != 0;
        this.isCheckedToday = in.readByte() != 0;

        this.totalWidth = in.readInt();
        this.isBigMode = in.readByte() != 0;
    }

    /**
     * Lets Android recreate a CheckInBonusData from a Parcel and build typed arrays of it.
     */
    public static final Creator<CheckInBonusData> CREATOR = new Creator<CheckInBonusData>() {
        @Override
        public CheckInBonusData createFromParcel(Parcel source) {
            return new CheckInBonusData(source);
        }

        @Override
        public CheckInBonusData[] newArray(int size) {
            return new CheckInBonusData[size];
        }
    };
}
