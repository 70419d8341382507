/*
 * Holds the check-in center response: localized texts as StringWithLan, cash and score totals as
 * strings, bonus data and task info. The JsonField names are the keys the generated mapper reads
 * and writes. The Parcelable part lets Android pass the object between components: the Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. Only the fields
 * declared here go through the parcel; inherited BaseRespData fields are not written or read here.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class CheckInCenterData  extends BaseRespData implements Parcelable {

    @JsonField(name = "sign_center")
    public StringWithLan title;

    @JsonField(name = "rule")
    public StringWithLan rule;

    @JsonField(name = "detail")
    public StringWithLan detail;

    @JsonField(name = "cash")
    public StringWithLan cashLabel;

    /**
     * Kept as a String so the total is shown as sent; the mapper turns a numeric JSON value into
     * its text form.
     */
    @JsonField(name = "price_total")
    public String cashValue;

    @JsonField(name = "withdrawal")
    public StringWithLan cashWidthdraw;

    @JsonField(name = "sign_score")
    public StringWithLan integralLabel;

    @JsonField(name = "score_total")
    public String integralValue;

    @JsonField(name = "exchange")
    public StringWithLan integralExchange;

    @JsonField(name = "lang_type")
    public StringWithLan language;

    @JsonField(name = "bonus")
    public CheckInBonusData bonusData;

    @JsonField(name = "task_info")
    public TaskInfoData taskInfo;

    /**
     * The generated mapper's parse creates instances through this no-argument constructor before
     * filling the fields.
     */
    public CheckInCenterData() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel; a swapped pair of
     * StringWithLan fields would silently trade values, and a String read in place of a Parcelable
     * would misread the rest of the parcel.
     */
    public CheckInCenterData(Parcel in) {
        // Passing the class loader of the target type lets the parcel find that type's CREATOR; a
        // null that was written comes back as null.
        title = in.readParcelable(StringWithLan.class.getClassLoader());
        rule = in.readParcelable(StringWithLan.class.getClassLoader());
        detail = in.readParcelable(StringWithLan.class.getClassLoader());
        cashLabel = in.readParcelable(StringWithLan.class.getClassLoader());
        cashValue = in.readString();
        cashWidthdraw = in.readParcelable(StringWithLan.class.getClassLoader());
        integralLabel = in.readParcelable(StringWithLan.class.getClassLoader());
        integralValue = in.readString();
        integralExchange = in.readParcelable(StringWithLan.class.getClassLoader());
        language = in.readParcelable(StringWithLan.class.getClassLoader());
        bonusData = in.readParcelable(CheckInBonusData.class.getClassLoader());
        taskInfo = in.readParcelable(TaskInfoData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and records it, so any of these fields may be unset when
        // the object is parceled.
        dest.writeParcelable(title, flags);
        dest.writeParcelable(rule, flags);
        dest.writeParcelable(detail, flags);
        dest.writeParcelable(cashLabel, flags);
        dest.writeString(cashValue);
        dest.writeParcelable(cashWidthdraw, flags);
        dest.writeParcelable(integralLabel, flags);
        dest.writeString(integralValue);
        dest.writeParcelable(integralExchange, flags);
        dest.writeParcelable(language, flags);
        dest.writeParcelable(bonusData, flags);
        dest.writeParcelable(taskInfo, flags);
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray to build typed arrays of this class.
     */
    public static final Creator<CheckInCenterData> CREATOR = new Creator<CheckInCenterData>() {
        @Override
        public CheckInCenterData createFromParcel(Parcel in) {
            return new CheckInCenterData(in);
        }

        @Override
        public CheckInCenterData[] newArray(int size) {
            return new CheckInCenterData[size];
        }
    };
}
