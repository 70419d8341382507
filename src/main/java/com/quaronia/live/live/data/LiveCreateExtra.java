/*
 * Carries one bsToken string, mapped to JSON by its generated mapper and passed between Android
 * components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveCreateExtra implements Parcelable {
    public static final Creator<LiveCreateExtra> CREATOR = new Creator<LiveCreateExtra>() {
        @Override
        public LiveCreateExtra createFromParcel(Parcel parcel) {
            return new LiveCreateExtra(parcel);
        }

        @Override
        public LiveCreateExtra[] newArray(int i) {
            return new LiveCreateExtra[i];
        }
    };
    @JsonField(name = {"bsToken"})
    public String bsToken;

    public LiveCreateExtra() {
    }

    /**
     * Reads exactly what writeToParcel writes, so any new field must be added to both in the same
     * order or later reads will shift.
     */
    public LiveCreateExtra(Parcel parcel) {
        this.bsToken = parcel.readString();
    }

    public String getBsToken() {
        return this.bsToken;
    }

    public void setBsToken(String bsToken) {
        this.bsToken = bsToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "LiveCreateExtra{bsToken='" + this.bsToken + "'}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.bsToken);
    }
}
