/*
 * Response model that adds an integer card type to the BaseRespData fields. It is read from JSON
 * by its generated mapper and can be passed as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class FocaAcceptResult extends BaseRespData implements Parcelable {
    @JsonField(name = "card_type")
    public int cardType;

    public static final Parcelable.Creator<FocaAcceptResult> CREATOR = new Parcelable.Creator<FocaAcceptResult>() {
        @Override
        public FocaAcceptResult createFromParcel(Parcel source) {
            return new FocaAcceptResult(source);
        }

        @Override
        public FocaAcceptResult[] newArray(int size) {
            return new FocaAcceptResult[size];
        }
    };

    public FocaAcceptResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only cardType goes into the parcel, and the constructor below reads back just that one
        // int. The two must change together.
        dest.writeInt(this.cardType);
    }

    public FocaAcceptResult(Parcel in) {
        this.cardType = in.readInt();
    }

}
