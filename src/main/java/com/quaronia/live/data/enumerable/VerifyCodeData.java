/*
 * Response payload with a single token string, read from JSON through LoganSquare and passed
 * between Android components as a Parcelable. Only token is written to a parcel; fields inherited
 * from BaseRespData are not written.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class VerifyCodeData extends BaseRespData implements Parcelable {
    public static final Creator<VerifyCodeData> CREATOR = new Creator<VerifyCodeData>() {
        @Override
        public VerifyCodeData createFromParcel(Parcel parcel) {
            return new VerifyCodeData(parcel);
        }

        @Override
        public VerifyCodeData[] newArray(int i) {
            return new VerifyCodeData[i];
        }
    };
    @JsonField(name = {"token"})
    public String token;

    public VerifyCodeData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back the one string that writeToParcel writes, so the two methods must change
     * together.
     */
    public VerifyCodeData(Parcel parcel) {
        this.token = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.token);
    }
}
