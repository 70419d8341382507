/*
 * Holds the "is_passed" flag and the "claim_list" items for JSON mapping. Both also travel in a
 * Parcel: the flag as one byte, 1 or 0, and the list as a typed list of CancellationFailureItem.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import unnamed.BooleanTypeConverter;

@JsonObject
public class CancellationFailureInfo implements Parcelable {
    @JsonField(name = "is_passed", typeConverter = BooleanTypeConverter.class)
    public boolean isPassed;
    @JsonField(name = "claim_list")
    public List<CancellationFailureItem> resultList;

    public CancellationFailureInfo() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (this.isPassed ? 1 : 0));
        // writeTypedList marks a null list, so createTypedArrayList below gives back null, keeping
        // null distinct from an empty list.
        parcel.writeTypedList(this.resultList);
    }

    public CancellationFailureInfo(Parcel in) {
        // Any nonzero byte reads as true. The read order must match writeToParcel.
        this.isPassed = in.readByte() != 0;
        this.resultList = in.createTypedArrayList(CancellationFailureItem.CREATOR);
    }

    public static final Creator<CancellationFailureInfo> CREATOR = new Creator<CancellationFailureInfo>() {
        @Override
        public CancellationFailureInfo createFromParcel(Parcel source) {
            return new CancellationFailureInfo(source);
        }

        @Override
        public CancellationFailureInfo[] newArray(int size) {
            return new CancellationFailureInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
