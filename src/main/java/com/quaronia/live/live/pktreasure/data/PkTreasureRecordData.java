/*
 * Holds one page of treasure records: items is the parsed "data" list and nextKey is the key used
 * to request the following page. The JSON form also carries the BaseRespData fields, but the
 * Parcelable form keeps only items and nextKey, written and read in the same order.
 */
package com.quaronia.live.live.pktreasure.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PkTreasureRecordData extends BaseRespData implements Parcelable {
    @JsonField(name = "data")
    public List<PkTreasureRecordItem> items;

    @JsonField(name = {"nextkey", "next_key"})
    public String nextKey = "";

    public PkTreasureRecordData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker, and createTypedArrayList reads it back as null, so
        // null survives the round trip.
        dest.writeTypedList(this.items);
        dest.writeString(this.nextKey);
    }

    public PkTreasureRecordData(Parcel in) {
        this.items = in.createTypedArrayList(PkTreasureRecordItem.CREATOR);
        this.nextKey = in.readString();
    }

    public static final Creator<PkTreasureRecordData> CREATOR = new Creator<PkTreasureRecordData>() {
        @Override
        public PkTreasureRecordData createFromParcel(Parcel source) {
            return new PkTreasureRecordData(source);
        }

        @Override
        public PkTreasureRecordData[] newArray(int size) {
            return new PkTreasureRecordData[size];
        }
    };
}
