/*
 * Carries a single string from the "living_room" key along with the BaseRespData fields, and can
 * be passed between Android components as a Parcelable that holds only that string.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class RandomLivingRoomData extends BaseRespData implements Parcelable {
    @JsonField(name = "living_room")
    public String livingRoom;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString in the constructor below returns it as null.
        dest.writeString(this.livingRoom);
    }

    public RandomLivingRoomData() {
    }

    public RandomLivingRoomData(Parcel in) {
        this.livingRoom = in.readString();
    }

    /**
     * Android reads this static field by name to recreate instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RandomLivingRoomData> CREATOR = new Parcelable.Creator<RandomLivingRoomData>() {
        @Override
        public RandomLivingRoomData createFromParcel(Parcel source) {
            return new RandomLivingRoomData(source);
        }

        @Override
        public RandomLivingRoomData[] newArray(int size) {
            return new RandomLivingRoomData[size];
        }
    };
}
