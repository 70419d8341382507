/*
 * Holds one audience id, filled from the JSON key audiences_id and written to a Parcel as a single
 * long.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ALinkRefuseItem implements Parcelable {
    /**
     * Builds instances from a Parcel through the Parcel constructor and sizes arrays for newArray.
     */
    public static final Parcelable.Creator<ALinkRefuseItem> CREATOR = new Parcelable.Creator<ALinkRefuseItem>() {
        @Override
        public ALinkRefuseItem createFromParcel(Parcel parcel) {
            return new ALinkRefuseItem(parcel);
        }

        @Override
        public ALinkRefuseItem[] newArray(int i) {
            return new ALinkRefuseItem[i];
        }
    };
    @JsonField(name = {"audiences_id"})
    public long audiencesId;

    @Override
    public int describeContents() {
        return 0;
    }

    public ALinkRefuseItem() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The only value written, so the Parcel constructor must read exactly one long back.
        parcel.writeLong(this.audiencesId);
    }

    public ALinkRefuseItem(Parcel parcel) {
        this.audiencesId = parcel.readLong();
    }
}
