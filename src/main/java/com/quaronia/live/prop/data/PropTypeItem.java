/*
 * Holds a name, id, pay type and selection flag read from JSON, and can be passed through a
 * Parcel.
 */
package com.quaronia.live.prop.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PropTypeItem implements Parcelable {
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "id")
    public String id;
    /**
     * Filled from is_selected and, unlike the selected flag on PropShopItem, also kept when
     * parceled.
     */
    @JsonField(name = "is_selected")
    public boolean selected;

    @JsonField(name = "pay_type")
    public String payType; //支付方式

    public PropTypeItem() {
    }

    public static final Creator<PropTypeItem> CREATOR = new Creator<PropTypeItem>() {
        @Override
        public PropTypeItem createFromParcel(Parcel source) {
            return new PropTypeItem(source);
        }

        @Override
        public PropTypeItem[] newArray(int size) {
            return new PropTypeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: name, id, selected as one byte, then
     * payType.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeString(this.payType);
    }

    /**
     * Reads values in the write order. A selected byte of 0 gives false and anything else gives
     * true.
     */
    public PropTypeItem(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.selected = in.readByte() != 0;
        this.payType = in.readString();
    }


}
