/*
 * Express is mapped to JSON through its annotated fields, and Android can pass it in a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: the long, the
 * byte flag, then the four strings. Otherwise values land in the wrong fields.
 */
package com.quaronia.live.shop.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class Express implements Parcelable {
    @JsonField(name = "express_txt")
    public String expressTxt;
    @JsonField(name = "tracking_number")
    public String trackingNumber;
    @JsonField(name = "express_company")
    public String expressCompany;
    @JsonField(name = "countdown_txt")
    public String countdownTxt;
    @JsonField(name = "send_time")
    public long sendTime;
    @JsonField(name = "edit", typeConverter = BooleanTypeConverter.class)
    public boolean edit;

    /**
     * Empty constructor used by the JSON mapper, which creates the object first and sets its
     * fields afterwards.
     */
    public Express() {

    }

    public Express(Parcel in) {
        sendTime = in.readLong();
        // edit travels as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        edit = in.readByte() != 0;
        expressTxt = in.readString();
        trackingNumber = in.readString();
        expressCompany = in.readString();
        countdownTxt = in.readString();
    }

    /**
     * CREATOR lets Android rebuild single Express objects and arrays of them from a Parcel.
     */
    public static final Creator<Express> CREATOR = new Creator<Express>() {
        @Override
        public Express createFromParcel(Parcel in) {
            return new Express(in);
        }

        @Override
        public Express[] newArray(int size) {
            return new Express[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sendTime);
        dest.writeByte((byte) (edit ? 1 : 0));
        dest.writeString(expressTxt);
        dest.writeString(trackingNumber);
        dest.writeString(expressCompany);
        dest.writeString(countdownTxt);
    }
}
