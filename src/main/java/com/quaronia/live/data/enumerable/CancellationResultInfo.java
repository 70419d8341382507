/*
 * Response data for a cancellation result, holding a status string and a game coin string. Its
 * mapper reads it from JSON, and it is carried across components as a Parcelable. Only these two
 * strings go into the Parcel, and they are read back in the same order.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class CancellationResultInfo extends BaseRespData implements Parcelable {
    public static final Creator<CancellationResultInfo> CREATOR = new Creator<CancellationResultInfo>() {
        public CancellationResultInfo createFromParcel(Parcel parcel) {
            return new CancellationResultInfo(parcel);
        }

        public CancellationResultInfo[] newArray(int size) {
            return new CancellationResultInfo[size];
        }
    };
    @JsonField(name = {"account_is_delete"})
    public String cancellationStatus;
    @JsonField(name = {"game_coin"})
    public String gameCoin;

    public CancellationResultInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cancellationStatus);
        parcel.writeString(this.gameCoin);
    }

    /**
     * cancellationStatus must be read before gameCoin to match writeToParcel; otherwise the two
     * values swap.
     */
    public CancellationResultInfo(Parcel parcel) {
        this.cancellationStatus = parcel.readString();
        this.gameCoin = parcel.readString();
    }
}
