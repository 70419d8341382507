/*
 * Holds a response's price_total string, is_success flag and toast text on top of the common
 * BaseRespData fields. It is filled from JSON by its mapper and carried between Android components
 * as a Parcelable.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class CheckInWithdrawData extends BaseRespData implements Parcelable {

    @JsonField(name = "price_total")
    public String cashValue;
    @JsonField(name = "is_success")
    public boolean isSuccess;
    @JsonField(name = "toast")
    public StringWithLan toast;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes toast, then cashValue, then isSuccess as one byte. The Parcel constructor reads
        // them in the same order, so changing the order on one side only would mix up the fields.
        dest.writeParcelable(this.toast, flags);
        dest.writeString(this.cashValue);
        dest.writeByte((byte) (this.isSuccess ? 1 : 0));
    }

    public CheckInWithdrawData() {
    }

    public CheckInWithdrawData(Parcel in) {
        // Uses StringWithLan's class loader so the Parcel can rebuild the toast object.
        this.toast = in.readParcelable(StringWithLan.class.getClassLoader());
        this.cashValue = in.readString();
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CheckInWithdrawData> CREATOR = new Parcelable.Creator<CheckInWithdrawData>() {
        @Override
        public CheckInWithdrawData createFromParcel(Parcel source) {
            return new CheckInWithdrawData(source);
        }

        @Override
        public CheckInWithdrawData[] newArray(int size) {
            return new CheckInWithdrawData[size];
        }
    };
}
