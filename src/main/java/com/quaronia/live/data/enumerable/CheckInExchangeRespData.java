/*
 * Holds the reply to a check-in exchange: a StringWithLan toast, the score total as an int, and
 * whether the exchange succeeded. Its JSON mapper fills these fields, and the parcel methods carry
 * them between Android components.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class CheckInExchangeRespData extends BaseRespData implements Parcelable {

    /**
     * 提示
     */
    @JsonField(name = "toast")
    public StringWithLan toast;

    /**
     * 积分值
     */
    @JsonField(name = "score_total")
    public int integralValue;

    /**
     * 是否兑换成功
     */
    @JsonField(name = "exchange_success")
    public boolean isSuccess;


    public CheckInExchangeRespData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is toast, then score, then one byte for the success flag. The Parcel
        // constructor must read them in this same order.
        dest.writeParcelable(this.toast, flags);
        dest.writeInt(this.integralValue);
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public CheckInExchangeRespData(Parcel in) {
        this.toast = in.readParcelable(StringWithLan.class.getClassLoader());
        this.integralValue = in.readInt();
        // Any non-zero byte reads back as true, which matches the 1 written for true.
        this.isSuccess = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CheckInExchangeRespData> CREATOR = new Parcelable.Creator<CheckInExchangeRespData>() {
        @Override
        public CheckInExchangeRespData createFromParcel(Parcel source) {
            return new CheckInExchangeRespData(source);
        }

        @Override
        public CheckInExchangeRespData[] newArray(int size) {
            return new CheckInExchangeRespData[size];
        }
    };
}
