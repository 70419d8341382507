/*
 * Holds the points-exchange response: localized texts, the current score as an int, and the list
 * of exchange options. CheckInExchangeItem carries each option's id, coin and score from JSON,
 * plus two flags that the JSON mapper never touches and that only the parcel carries. Both classes
 * are Parcelable, and each Parcel constructor reads fields in the order its writeToParcel writes
 * them.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * 积分兑换相关的数据模型
 */
@JsonObject
public class CheckInExchangeData extends BaseRespData implements Parcelable {

    @JsonField(name = "signed_score")
    public StringWithLan title;
    @JsonField(name = "score_to_nice")
    public StringWithLan tip;
    @JsonField(name = "now_score")
    public StringWithLan integralLabel;
    /**
     * A missing "score" key leaves this at 0.
     */
    @JsonField(name = "score")
    public int integralValue;
    /**
     * Null when "config" is missing or not an array; a parsed list may hold null entries for
     * elements that were not objects.
     */
    @JsonField(name = "config")
    public List<CheckInExchangeItem> list;
    @JsonField(name = "exchange")
    public StringWithLan integralExchange;

    public CheckInExchangeData() {
    }

    /**
     * The reads follow writeToParcel's order one field at a time.
     */
    public CheckInExchangeData(Parcel in) {
        title = in.readParcelable(StringWithLan.class.getClassLoader());
        tip = in.readParcelable(StringWithLan.class.getClassLoader());
        integralLabel = in.readParcelable(StringWithLan.class.getClassLoader());
        integralValue = in.readInt();
        // Rebuilds each element through the item's CREATOR; a list that was written as null comes
        // back as null.
        list = in.createTypedArrayList(CheckInExchangeItem.CREATOR);
        integralExchange = in.readParcelable(StringWithLan.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(title, flags);
        dest.writeParcelable(tip, flags);
        dest.writeParcelable(integralLabel, flags);
        dest.writeInt(integralValue);
        // Each element is flattened with the item's own writeToParcel, so the item's field order
        // must also stay matched.
        dest.writeTypedList(list);
        dest.writeParcelable(integralExchange, flags);
    }

    public static final Creator<CheckInExchangeData> CREATOR = new Creator<CheckInExchangeData>() {
        @Override
        public CheckInExchangeData createFromParcel(Parcel in) {
            return new CheckInExchangeData(in);
        }

        @Override
        public CheckInExchangeData[] newArray(int size) {
            return new CheckInExchangeData[size];
        }
    };

    /**
     * The JsonObject annotation is why LoganSquare uses the generated item mapper for the "config"
     * entries.
     */
    @JsonObject
    public static class CheckInExchangeItem implements Parcelable {

        @JsonField(name = "conf_id")
        public String exchangeId;
        @JsonField(name = "coin")
        public int niceCoinValue;
        @JsonField(name = "score")
        public int integralValue;

        //是否可兑换
        public boolean isEnable;
        //是否被选择
        public boolean isSelected;

        /**
         * The item mapper's parse creates entries through this constructor.
         */
        public CheckInExchangeItem() {
        }

        /**
         * The field order here must match writeToParcel below.
         */
        public CheckInExchangeItem(Parcel in) {
            exchangeId = in.readString();
            niceCoinValue = in.readInt();
            integralValue = in.readInt();
            // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte
            // reads back as true.
            isEnable = in.readByte() != 0;
            isSelected = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(exchangeId);
            dest.writeInt(niceCoinValue);
            dest.writeInt(integralValue);
            // These UI flags are kept only when the item goes through a parcel; an item freshly
            // parsed from JSON has both false.
            dest.writeByte((byte) (isEnable ? 1 : 0));
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }

        public static final Creator<CheckInExchangeItem> CREATOR = new Creator<CheckInExchangeItem>() {
            @Override
            public CheckInExchangeItem createFromParcel(Parcel in) {
                return new CheckInExchangeItem(in);
            }

            @Override
            public CheckInExchangeItem[] newArray(int size) {
                return new CheckInExchangeItem[size];
            }
        };

    }
}
