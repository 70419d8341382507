/*
 * Holds the result of a prop purchase response: a coin value, a last-day count and a link, on top
 * of the common BaseRespData fields. It can be parsed from JSON and sent through a Parcel.
 */
package com.quaronia.live.prop.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class PropBuyResult extends BaseRespData implements Parcelable {
    /**
     * Any of the three JSON keys fills this one int.
     */
    @JsonField(name = {"coin_value", "coin", "star_coin"})
    public int coinValue;

    @JsonField(name = "last_day")
    public int lastDay;

    @JsonField(name = "link_url")
    public String linkUrl;

    public static final Parcelable.Creator<PropBuyResult> CREATOR = new Parcelable.Creator<PropBuyResult>() {
        @Override
        public PropBuyResult createFromParcel(Parcel source) {
            return new PropBuyResult(source);
        }

        @Override
        public PropBuyResult[] newArray(int size) {
            return new PropBuyResult[size];
        }
    };

    public PropBuyResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three fields are written, in the order the Parcel constructor reads them;
        // this method writes none of the inherited BaseRespData fields.
        dest.writeInt(this.coinValue);
        dest.writeInt(this.lastDay);
        dest.writeString(this.linkUrl);
    }

    public PropBuyResult(Parcel in) {
        this.coinValue = in.readInt();
        this.lastDay = in.readInt();
        this.linkUrl = in.readString();
    }
}
