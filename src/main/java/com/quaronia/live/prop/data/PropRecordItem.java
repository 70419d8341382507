/*
 * Holds one prop record row: a date title, a name, a coin amount, an icon address and an acquire
 * type. It is read from JSON, shown by the record list adapter and sent through a Parcel,
 * including as an element of PropRecordData's list.
 */
package com.quaronia.live.prop.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PropRecordItem implements Parcelable {
    @JsonField(name = "date_title")
    public String dateTitle;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "coin")
    public int coin;

    @JsonField(name = "icon")
    public String icon;

    @JsonField(name = "acquire_type")
    public String acquireType;

    /**
     * The text is compared exactly, so null, "02" and " 2" all return false.
     */
    public boolean isAcquireTypeTwo() {
        return "2".equals(acquireType);
    }

    public static final Parcelable.Creator<PropRecordItem> CREATOR = new Parcelable.Creator<PropRecordItem>() {
        @Override
        public PropRecordItem createFromParcel(Parcel source) {
            return new PropRecordItem(source);
        }

        @Override
        public PropRecordItem[] newArray(int size) {
            return new PropRecordItem[size];
        }
    };

    public PropRecordItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these five values back by position in this same order; a new field
        // must be added at the same place in both.
        dest.writeString(this.dateTitle);
        dest.writeString(this.name);
        dest.writeInt(this.coin);
        dest.writeString(this.icon);
        dest.writeString(this.acquireType);
    }

    public PropRecordItem(Parcel in) {
        this.dateTitle = in.readString();
        this.name = in.readString();
        this.coin = in.readInt();
        this.icon = in.readString();
        this.acquireType = in.readString();
    }
}
