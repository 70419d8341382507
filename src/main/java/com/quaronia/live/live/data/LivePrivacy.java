/*
 * Carries one privacy option as a numeric value plus display text. It can be read from JSON and
 * passed between Android components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LivePrivacy implements Parcelable {
    /**
     * The platform uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<LivePrivacy> CREATOR = new Creator<LivePrivacy>() {
        @Override
        public LivePrivacy createFromParcel(Parcel parcel) {
            return new LivePrivacy(parcel);
        }

        @Override
        public LivePrivacy[] newArray(int i) {
            return new LivePrivacy[i];
        }
    };
    @JsonField(name = {"value"})
    public int value;
    @JsonField(name = {"text"})
    public String text;

    /**
     * Reads value and then text, the same order writeToParcel writes them. Changing one order
     * without the other would misread the data.
     */
    public LivePrivacy(Parcel parcel) {
        this.value = parcel.readInt();
        this.text = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.value);
        parcel.writeString(this.text);
    }

    public LivePrivacy() {
    }

    public LivePrivacy(int value) {
        // Supplies empty text rather than null, so the serializer still writes a text field.
        this(value, "");
    }

    public LivePrivacy(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public boolean isEnabled() {
        // Only exactly 1 counts as enabled, so 0, 2 and -1 all return false.
        return this.value == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
