/*
 * Holds the response model: a lottery flag plus a result section and a rule section, with nested
 * types for prize items, the grand prize and the prize list. The JSON annotations tie each field
 * to a key that the mapper classes read and write. Every type here is Parcelable, so it can travel
 * in a Bundle or Intent. Each writeToParcel writes fields in the exact order its Parcel
 * constructor reads them, and each type's CREATOR is what Android uses to rebuild it.
 */
package com.quaronia.live.live.pktreasure.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.util.List;

@JsonObject
public class PkTreasureData extends BaseRespData implements Parcelable {
    /**
     * This is a primitive, so it reads false when the key is absent and is always written on
     * serialization, even when false.
     */
    @JsonField(name = "is_lottery")
    public boolean isLottery;

    @JsonField(name = "result_data")
    public ResultData resultData;

    @JsonField(name = "rule_data")
    public RuleData ruleData;

    /**
     * Android finds this field by name through reflection when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<PkTreasureData> CREATOR = new Creator<PkTreasureData>() {
        @Override
        public PkTreasureData createFromParcel(Parcel in) {
            return new PkTreasureData(in);
        }

        @Override
        public PkTreasureData[] newArray(int size) {
            return new PkTreasureData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean goes in as one byte, 1 or 0, followed by the rule and result sections, each
     * possibly null. The Parcel constructor must read them in this same order, or values land in
     * the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isLottery ? 1 : 0));
        dest.writeParcelable(ruleData, flags);
        dest.writeParcelable(resultData, flags);
    }

    /**
     * The JSON mapper uses this no-argument constructor to create an empty instance before filling
     * it.
     */
    public PkTreasureData() {}

    public PkTreasureData(Parcel in) {
        isLottery = in.readByte() != 0;
        // Passing each class's loader lets readParcelable find that nested type's CREATOR; a null
        // written earlier comes back as null.
        ruleData = in.readParcelable(RuleData.class.getClassLoader());
        resultData = in.readParcelable(ResultData.class.getClassLoader());
    }

    /**
     * Leaf type shared by all prize lists and the grand prize. Both strings may be null, and
     * writeString and readString carry null through a parcel.
     */
    @JsonObject
    public static class PrizeItem implements Parcelable {
        @JsonField(name = "prize_name")
        public String prizeName;

        @JsonField(name = "show_image")
        public String showImage;


        public static final Creator<PrizeItem> CREATOR = new Creator<PrizeItem>() {
            @Override
            public PrizeItem createFromParcel(Parcel in) {
                return new PrizeItem(in);
            }

            @Override
            public PrizeItem[] newArray(int size) {
                return new PrizeItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prizeName);
            dest.writeString(showImage);
        }

        public PrizeItem() {}

        public PrizeItem(Parcel in) {
            prizeName = in.readString();
            showImage = in.readString();
        }
    }

    /**
     * Outcome section holding failure and success texts plus the prize items; a prize list parsed
     * from JSON may contain null entries.
     */
    @JsonObject
    public static class  ResultData implements Parcelable {
        @JsonField(name = "failed_info")
        public StringWithLan failedInfo;

        @JsonField(name = "success_info")
        public StringWithLan successInfo;

        @JsonField(name = "data")
        public List<PrizeItem> prizeItems;

        public static final Creator<ResultData> CREATOR = new Creator<ResultData>() {
            @Override
            public ResultData createFromParcel(Parcel in) {
                return new ResultData(in);
            }

            @Override
            public ResultData[] newArray(int size) {
                return new ResultData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(failedInfo, flags);
            dest.writeParcelable(successInfo, flags);
            // writeTypedList records a null list as such and createTypedArrayList returns null for
            // it, so a missing list stays missing rather than becoming empty.
            dest.writeTypedList(prizeItems);
        }

        public ResultData() {}

        public ResultData(Parcel in) {
            failedInfo = in.readParcelable(StringWithLan.class.getClassLoader());
            successInfo = in.readParcelable(StringWithLan.class.getClassLoader());
            prizeItems = in.createTypedArrayList(PrizeItem.CREATOR);
        }
    }

    /**
     * Rule section with a title, a description, the prize list, the grand prize and a difference
     * kept as a plain string.
     */
    @JsonObject
    public static class RuleData implements Parcelable {
        @JsonField(name = "title")
        public StringWithLan title;

        @JsonField(name = "desc")
        public StringWithLan desc;

        @JsonField(name = "prizes")
        public PrizesData prizes;

        @JsonField(name = "grand_prize")
        public GrandPrize grandPrize;

        @JsonField(name = "difference")
        public String difference;

        public static final Creator<RuleData> CREATOR = new Creator<RuleData>() {
            @Override
            public RuleData createFromParcel(Parcel in) {
                return new RuleData(in);
            }

            @Override
            public RuleData[] newArray(int size) {
                return new RuleData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The string comes first here, while the JSON mapper writes it second. Parcel order
            // and JSON order are independent, but this order must match the constructor below.
            dest.writeString(difference);
            dest.writeParcelable(title, flags);
            dest.writeParcelable(desc, flags);
            dest.writeParcelable(grandPrize, flags);
            dest.writeParcelable(prizes, flags);
        }

        public RuleData() {}

        public RuleData(Parcel in) {
            difference = in.readString();
            title = in.readParcelable(StringWithLan.class.getClassLoader());
            desc = in.readParcelable(StringWithLan.class.getClassLoader());
            grandPrize = in.readParcelable(GrandPrize.class.getClassLoader());
            prizes = in.readParcelable(PrizesData.class.getClassLoader());
        }
    }

    /**
     * Pairs a condition text with one prize item, read from the JSON key "data".
     */
    @JsonObject
    public static class GrandPrize implements Parcelable {
        @JsonField(name = "condition")
        public StringWithLan condition;

        @JsonField(name = "data")
        public PrizeItem prize;

        public static final Creator<GrandPrize> CREATOR = new Creator<GrandPrize>() {
            @Override
            public GrandPrize createFromParcel(Parcel in) {
                return new GrandPrize(in);
            }

            @Override
            public GrandPrize[] newArray(int size) {
                return new GrandPrize[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(condition, flags);
            dest.writeParcelable(prize, flags);
        }

        public GrandPrize() {}

        public GrandPrize(Parcel in) {
            condition = in.readParcelable(StringWithLan.class.getClassLoader());
            prize = in.readParcelable(PrizeItem.class.getClassLoader());
        }
    }

    /**
     * Pairs a condition text with the list of prize items from the JSON key "list".
     */
    @JsonObject
    public static class PrizesData implements Parcelable {
        @JsonField(name = "condition")
        public StringWithLan condition;

        @JsonField(name = "list")
        public List<PrizeItem> prizeList;

        public static final Creator<PrizesData> CREATOR = new Creator<PrizesData>() {
            @Override
            public PrizesData createFromParcel(Parcel in) {
                return new PrizesData(in);
            }

            @Override
            public PrizesData[] newArray(int size) {
                return new PrizesData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(condition, flags);
            // As in ResultData, the list is written after the condition and read back with
            // PrizeItem.CREATOR in the same order.
            dest.writeTypedList(prizeList);
        }

        public PrizesData() {}

        public PrizesData(Parcel in) {
            condition = in.readParcelable(StringWithLan.class.getClassLoader());
            prizeList = in.createTypedArrayList(PrizeItem.CREATOR);
        }
    }
}
