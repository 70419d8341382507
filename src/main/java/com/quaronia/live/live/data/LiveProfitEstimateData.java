/*
 * Holds profit-estimate values read from JSON and carries them between Android components as a
 * Parcelable or through Java serialization. Every value, amounts included, is kept as a string.
 * The history list nests HistoryData entries, and each of those holds HistoryItem entries. Each of
 * the three classes writes itself to a Parcel in a fixed field order that its Parcel constructor
 * must read back in exactly the same order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 主播预估收益详情数据
 */
@JsonObject
public class LiveProfitEstimateData implements Parcelable, Serializable {
    /**
     * String fields default to null, and the JSON mapper leaves a field null when its key is
     * absent or holds an object or array.
     */
    @JsonField(name = "week_predict")
    public String weekPredict;

    @JsonField(name = "week_base_income")
    public String weekBaseIncome;

    @JsonField(name = "week_star_income")
    public String weekStarIncome;

    @JsonField(name = "week_star_income_obtain")
    public String weekStarIncomeObtain;

    @JsonField(name = "week_renqi")
    public String weekRenqi;

    @JsonField(name = "week_rmb")
    public String weekRmb;

    @JsonField(name = "base_income_per")
    public String baseIncomePer;

    @JsonField(name = "star_task_num")
    public String starTaskNum;

    @JsonField(name = "star_task_obtain")
    public String starTaskObtain;

    @JsonField(name = "star_week_num")
    public String starWeekNum;

    @JsonField(name = "star_week_obtain")
    public String starWeekObtain;

    @JsonField(name = "all_star_num")
    public String allStarNum;

    @JsonField(name = "star_divide_per")
    public String starDividePer;

    @JsonField(name = "income_disclaimer")
    public String incomeDisclaimer;

    /**
     * The JSON mapper fills this only from an array value and otherwise leaves it null; the Parcel
     * constructor always replaces it with a list.
     */
    @JsonField(name = "history")
    public ArrayList<HistoryData> history;

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.weekPredict);
        dest.writeString(this.weekBaseIncome);
        dest.writeString(this.weekStarIncome);
        dest.writeString(this.weekStarIncomeObtain);
        dest.writeString(this.weekRenqi);
        dest.writeString(this.weekRmb);
        dest.writeString(this.baseIncomePer);
        dest.writeString(this.starTaskNum);
        dest.writeString(this.starTaskObtain);
        dest.writeString(this.starWeekNum);
        dest.writeString(this.starWeekObtain);
        dest.writeString(this.allStarNum);
        dest.writeString(this.starDividePer);
        dest.writeString(this.incomeDisclaimer);
        // writeList stores each HistoryData through its own writeToParcel; a null list is written
        // as a length of -1.
        dest.writeList(this.history);
    }

    public LiveProfitEstimateData() {
    }

    /**
     * Only CREATOR and subclasses build instances from a Parcel.
     */
    protected LiveProfitEstimateData(Parcel in) {
        this.weekPredict = in.readString();
        this.weekBaseIncome = in.readString();
        this.weekStarIncome = in.readString();
        this.weekStarIncomeObtain = in.readString();
        this.weekRenqi = in.readString();
        this.weekRmb = in.readString();
        this.baseIncomePer = in.readString();
        this.starTaskNum = in.readString();
        this.starTaskObtain = in.readString();
        this.starWeekNum = in.readString();
        this.starWeekObtain = in.readString();
        this.allStarNum = in.readString();
        this.starDividePer = in.readString();
        this.incomeDisclaimer = in.readString();
        // A fresh list is needed because readList only appends into it; when a null list was
        // written, nothing is added and history comes back empty rather than null.
        this.history = new ArrayList<HistoryData>();
        // The HistoryData class loader lets the Parcel find the nested class when reading each
        // element.
        in.readList(this.history, HistoryData.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to recreate the object from a Parcel.
     */
    public static final Parcelable.Creator<LiveProfitEstimateData> CREATOR = new Parcelable.Creator<LiveProfitEstimateData>() {
        @Override
        public LiveProfitEstimateData createFromParcel(Parcel source) {
            return new LiveProfitEstimateData(source);
        }

        @Override
        public LiveProfitEstimateData[] newArray(int size) {
            return new LiveProfitEstimateData[size];
        }
    };

    @JsonObject
    public static class HistoryData implements Parcelable, Serializable {
        @JsonField(name = "year")
        public String year;

        @JsonField(name = "date")
        public ArrayList<HistoryItem> dates;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor: year first, then the list.
            dest.writeString(this.year);
            dest.writeList(this.dates);
        }

        public HistoryData() {
        }

        protected HistoryData(Parcel in) {
            this.year = in.readString();
            // As in the outer class, a null list written to the Parcel comes back as an empty
            // list.
            this.dates = new ArrayList<HistoryItem>();
            in.readList(this.dates, HistoryItem.class.getClassLoader());
        }

        public static final Parcelable.Creator<HistoryData> CREATOR = new Parcelable.Creator<HistoryData>() {
            @Override
            public HistoryData createFromParcel(Parcel source) {
                return new HistoryData(source);
            }

            @Override
            public HistoryData[] newArray(int size) {
                return new HistoryData[size];
            }
        };
    }

    @JsonObject
    public static class HistoryItem implements Parcelable, Serializable {
        @JsonField(name = "start_date")
        public String startDate;

        @JsonField(name = "end_date")
        public String endDate;

        @JsonField(name = "money")
        public String money;

        // 本地状态，不参与 JSON 解析
        public boolean flag = false;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.startDate);
            dest.writeString(this.endDate);
            dest.writeString(this.money);
            // flag is not part of the JSON, but it does survive parceling as a single byte: 1 for
            // true, 0 for false.
            dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
        }

        public HistoryItem() {
        }

        protected HistoryItem(Parcel in) {
            this.startDate = in.readString();
            this.endDate = in.readString();
            this.money = in.readString();
            // Any non-zero byte reads as true, which matches the 1 written for true.
            this.flag = in.readByte() != 0;
        }

        /**
         * readList in the HistoryData Parcel constructor goes through this to rebuild each entry.
         */
        public static final Parcelable.Creator<HistoryItem> CREATOR = new Parcelable.Creator<HistoryItem>() {
            @Override
            public HistoryItem createFromParcel(Parcel source) {
                return new HistoryItem(source);
            }

            @Override
            public HistoryItem[] newArray(int size) {
                return new HistoryItem[size];
            }
        };
    }
}
