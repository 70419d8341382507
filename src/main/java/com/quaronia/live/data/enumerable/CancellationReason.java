/*
 * Holds one cancellation reason. id, text and the type flag come from JSON through its mapper,
 * while isSelected and desc are local state that travels only through a Parcel. writeToParcel and
 * the Parcel constructor must keep the same order of writes and reads.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.InputTypeConverter;

@JsonObject
public class CancellationReason implements Parcelable {
    public static final Creator<CancellationReason> CREATOR = new Creator<CancellationReason>() {
        public CancellationReason createFromParcel(Parcel parcel) {
            return new CancellationReason(parcel);
        }

        public CancellationReason[] newArray(int size) {
            return new CancellationReason[size];
        }
    };
    @JsonField(name = {"text"})
    public String text;
    @JsonField(name = {"id"})
    public long id;
    @JsonField(name = {"type"}, typeConverter = InputTypeConverter.class)
    public boolean isInputType;
    /**
     * This is not a JSON field, so parsing leaves it false and serializing drops it; only the
     * Parcel keeps it.
     */
    private boolean isSelected;
    private String desc;

    public CancellationReason() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
        parcel.writeLong(this.id);
        // Each boolean is written as one byte, 1 or 0. The reader treats any non-zero byte as
        // true.
        parcel.writeByte(this.isInputType ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        parcel.writeString(this.desc);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering either side shifts
     * every later value.
     */
    public CancellationReason(Parcel parcel) {
        this.text = parcel.readString();
        this.id = parcel.readLong();
        this.isInputType = parcel.readByte() != (byte) 0;
        this.isSelected = parcel.readByte() != (byte) 0;
        this.desc = parcel.readString();
    }

    public String getDesc() {
        return this.desc;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
