/*
 * Response model carrying one nested FocaIconInfo under lucky_card on top of the BaseRespData
 * fields. Its JSON side lives in the generated mapper and its parcel side here.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class FocaIconData extends BaseRespData implements Parcelable {
    @JsonField(name = "lucky_card")
    public FocaIconInfo luckyCard;

    public static final Parcelable.Creator<FocaIconData> CREATOR = new Parcelable.Creator<FocaIconData>() {
        @Override
        public FocaIconData createFromParcel(Parcel source) {
            return new FocaIconData(source);
        }

        @Override
        public FocaIconData[] newArray(int size) {
            return new FocaIconData[size];
        }
    };

    public FocaIconData() {

    }

    public FocaIconInfo getLuckyCard() {
        return this.luckyCard;
    }

    public void setLuckyCard(FocaIconInfo info) {
        this.luckyCard = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested info is parcelled through its own writeToParcel. The constructor reads it
        // back with FocaIconInfo's class loader, and a null luckyCard round-trips as null.
        dest.writeParcelable(this.luckyCard, flags);
    }

    public FocaIconData(Parcel in) {
        this.luckyCard = (FocaIconInfo) in.readParcelable(FocaIconInfo.class.getClassLoader());
    }
}
