/*
 * Holds the reply to a check-in: a title, check-in text and toast as StringWithLan values, the
 * cash and score totals as text, and whether the check-in succeeded. The JSON mapper fills the
 * annotated fields. The parcel methods carry the same six fields so the reply can be passed
 * between Android components.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class CheckInRespData extends BaseRespData implements Parcelable {

    /**
     * 签到标题
     */
    @JsonField(name = "continuity_sign")
    public StringWithLan title;

    /**
     * 签到文案
     */
    @JsonField(name = "now_date_signed")
    public StringWithLan checkInText;

    /**
     * 提示
     */
    @JsonField(name = "toast")
    public StringWithLan toast;

    /**
     * 现金值
     */
    @JsonField(name = "price_total")
    public String cashValue;

    /**
     * 积分值
     */
    @JsonField(name = "score_total")
    public String integralValue;

    /**
     * 是否签到成功
     */
    @JsonField(name = "is_success")
    public boolean isSuccess;

    public CheckInRespData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is title, checkInText, toast, cashValue, integralValue, then the
        // success byte. The Parcel constructor reads them in exactly this order, so a field added
        // to one must be added to the other at the same place.
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.checkInText, flags);
        dest.writeParcelable(this.toast, flags);
        dest.writeString(this.cashValue);
        dest.writeString(this.integralValue);
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public CheckInRespData(Parcel in) {
        this.title = in.readParcelable(StringWithLan.class.getClassLoader());
        this.checkInText = in.readParcelable(StringWithLan.class.getClassLoader());
        this.toast = in.readParcelable(StringWithLan.class.getClassLoader());
        this.cashValue = in.readString();
        this.integralValue = in.readString();
        // Any non-zero byte reads back as true.
        this.isSuccess = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CheckInRespData> CREATOR = new Parcelable.Creator<CheckInRespData>() {
        @Override
        public CheckInRespData createFromParcel(Parcel source) {
            return new CheckInRespData(source);
        }

        @Override
        public CheckInRespData[] newArray(int size) {
            return new CheckInRespData[size];
        }
    };
}
