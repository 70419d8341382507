/*
 * Bean that is filled from JSON by the generated mapper, which needs the no-argument constructor,
 * and that can be passed between components as a Parcelable. The Parcel form is the four strings
 * in a fixed order.
 */
package com.quaronia.live.live.pktreasure.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One row of the PK treasure record list: the prize won, the record's title and subtitle, and
 * the prize image. Any field may be null.
 */
@JsonObject
public class PkTreasureRecordItem implements Parcelable {
    @JsonField(name = "prize_name")
    public String prizeName;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "subtitle")
    public String subtitle;

    @JsonField(name = "show_image")
    public String showImage;

    public PkTreasureRecordItem() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing the order on only one
     * side shifts every value into the wrong field.
     */
    public PkTreasureRecordItem(Parcel in) {
        prizeName = in.readString();
        title = in.readString();
        subtitle = in.readString();
        showImage = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString both carry null, so a null field stays null after the trip.
        dest.writeString(prizeName);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(showImage);
    }

    public static final Creator<PkTreasureRecordItem> CREATOR = new Creator<PkTreasureRecordItem>() {
        @Override
        public PkTreasureRecordItem createFromParcel(Parcel source) {
            return new PkTreasureRecordItem(source);
        }

        @Override
        public PkTreasureRecordItem[] newArray(int size) {
            // The array starts full of nulls; the caller fills it in.
            return new PkTreasureRecordItem[size];
        }
    };
}
