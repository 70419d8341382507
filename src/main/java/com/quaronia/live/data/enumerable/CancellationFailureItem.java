/*
 * Holds one entry of "claim_list": five strings and two flags mapped from JSON. It implements
 * Parcelable by writing the seven fields in a fixed order that the Parcel constructor reads back.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class CancellationFailureItem implements Parcelable {
    @JsonField(name = "text")
    public String text;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "sub_text")
    public String subText;
    @JsonField(name = "toast_text")
    public String toastText;
    @JsonField(name = "recall_type")
    public String recallType;
    /**
     * Read and written through BooleanTypeConverter, while "show_btn" below is a plain JSON
     * boolean with no converter.
     */
    @JsonField(name = "is_passed", typeConverter = BooleanTypeConverter.class)
    public boolean isPassed;
    @JsonField(name = "show_btn")
    public boolean showBtn;

    public CancellationFailureItem() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeString(this.type);
        parcel.writeString(this.subText);
        parcel.writeString(this.toastText);
        parcel.writeString(this.recallType);
        // Booleans go in as single bytes, 1 or 0, after the five strings. The constructor must
        // read the strings first, in the same order.
        parcel.writeByte((byte) (this.isPassed ? 1 : 0));
        parcel.writeByte((byte) (this.showBtn ? 1 : 0));
    }

    public CancellationFailureItem(Parcel in) {
        this.text = in.readString();
        this.type = in.readString();
        this.subText = in.readString();
        this.toastText = in.readString();
        this.recallType = in.readString();
        // Any nonzero byte reads as true.
        this.isPassed = in.readByte() != 0;
        this.showBtn = in.readByte() != 0;
    }

    public static final Creator<CancellationFailureItem> CREATOR = new Creator<CancellationFailureItem>() {
        @Override
        public CancellationFailureItem createFromParcel(Parcel source) {
            return new CancellationFailureItem(source);
        }

        @Override
        public CancellationFailureItem[] newArray(int size) {
            return new CancellationFailureItem[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
