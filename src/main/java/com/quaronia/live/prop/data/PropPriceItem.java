/*
 * Describes one price option of a prop: an id, a coin price and a day count. All three default to
 * 0 when absent from the JSON, and the class can be carried in a Parcel.
 */
package com.quaronia.live.prop.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PropPriceItem implements Parcelable {
    @JsonField(name = "id")
    public int id;

    @JsonField(name = "coin")
    public int coin;

    @JsonField(name = "day")
    public int day;

    public static final Parcelable.Creator<PropPriceItem> CREATOR = new Parcelable.Creator<PropPriceItem>() {
        @Override
        public PropPriceItem createFromParcel(Parcel source) {
            return new PropPriceItem(source);
        }

        @Override
        public PropPriceItem[] newArray(int size) {
            return new PropPriceItem[size];
        }
    };

    public PropPriceItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, coin, day must stay in step with the constructor below. Parcel reads
        // values by position, so with three ints a mismatch would silently swap values rather than
        // fail.
        dest.writeInt(this.id);
        dest.writeInt(this.coin);
        dest.writeInt(this.day);
    }

    public PropPriceItem(Parcel in) {
        this.id = in.readInt();
        this.coin = in.readInt();
        this.day = in.readInt();
    }
}
