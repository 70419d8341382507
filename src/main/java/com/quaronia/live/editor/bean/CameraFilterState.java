/*
 * Carries a camera filter choice (filter key, intensity and display name) between Android
 * components as a Parcelable.
 */
package com.quaronia.live.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraFilterState implements Parcelable {
    public static final Parcelable.Creator<CameraFilterState> CREATOR = new Parcelable.Creator<CameraFilterState>() {
        public CameraFilterState createFromParcel(Parcel parcel) {
            return new CameraFilterState(parcel);
        }

        public CameraFilterState[] newArray(int size) {
            return new CameraFilterState[size];
        }
    };

    /**
     * The no-argument constructor leaves an empty key and name and zero intensity.
     */
    public String filterKey = "";
    public float intensity = 0.0F;

    public String name = "";

    public CameraFilterState() {}

    public int describeContents() {
        return 0;
    }

    /**
     * The write order of key, intensity, then name must match the reads in the Parcel constructor,
     * or values land in the wrong fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.filterKey);
        parcel.writeFloat(this.intensity);
        parcel.writeString(this.name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The filter and its strength, e.g. "filter_artist_3:0.8"; equal for the same settings.
     */
    @Override
    public String toString() {
        // The name is left out, so two states that differ only by name give the same string.
        return filterKey + ":" + intensity;
    }

    public CameraFilterState(Parcel parcel) {
        this.filterKey = parcel.readString();
        this.intensity = parcel.readFloat();
        this.name = parcel.readString();
    }
}
