/*
 * Carries a single mix_status integer, set from JSON by its mapper and written to and read from a
 * Parcel as one int.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ALinkStautsInfo implements Parcelable {
    /**
     * Creates instances from a Parcel via the Parcel constructor.
     */
    public static final Parcelable.Creator<ALinkStautsInfo> CREATOR = new Parcelable.Creator<ALinkStautsInfo>() {
        @Override
        public ALinkStautsInfo createFromParcel(Parcel parcel) {
            return new ALinkStautsInfo(parcel);
        }

        @Override
        public ALinkStautsInfo[] newArray(int i) {
            return new ALinkStautsInfo[i];
        }
    };
    @JsonField(name = {"mix_status"})
    public int mixStatus;


    @Override
    public int describeContents() {
        return 0;
    }

    public ALinkStautsInfo() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay in step with the Parcel constructor, which reads this one int back.
        parcel.writeInt(this.mixStatus);
    }

    public ALinkStautsInfo(Parcel parcel) {
        this.mixStatus = parcel.readInt();
    }
}
