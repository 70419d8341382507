/*
 * Holds a treasure icon's progress and num strings, which are mapped to JSON by the mapper above
 * and can be passed between Android components as a Parcelable. The Parcel constructor reads num
 * and then progress, in the same order that writeToParcel writes them; the two must stay in step
 * or the values swap.
 */
package com.quaronia.live.live.pktreasure.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PkTreasureIconData implements Parcelable {
    @JsonField(name = "progress")
    public String progress;
    @JsonField(name = "num")
    public String num;

    /**
     * Used by the JSON mapper, which creates an empty instance and then fills in its fields.
     */
    public PkTreasureIconData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.num);
        dest.writeString(this.progress);
    }

    public PkTreasureIconData(Parcel in) {
        this.num = in.readString();
        this.progress = in.readString();
    }

    public static final Creator<PkTreasureIconData> CREATOR = new Creator<PkTreasureIconData>() {
        @Override
        public PkTreasureIconData createFromParcel(Parcel source) {
            return new PkTreasureIconData(source);
        }

        @Override
        public PkTreasureIconData[] newArray(int size) {
            return new PkTreasureIconData[size];
        }
    };
}
