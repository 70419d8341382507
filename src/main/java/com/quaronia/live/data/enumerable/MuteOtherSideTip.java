/*
 * Carries a mute-type code that can be bound from JSON and passed between Android components as a
 * Parcelable.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MuteOtherSideTip implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances and arrays when unparcelling; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<MuteOtherSideTip> CREATOR = new Creator<MuteOtherSideTip>() {
        @Override
        public MuteOtherSideTip createFromParcel(Parcel in) {
            return new MuteOtherSideTip(in);
        }

        @Override
        public MuteOtherSideTip[] newArray(int size) {
            return new MuteOtherSideTip[size];
        }
    };


    // muteType类型：1 被对方禁言；2 被对方解除禁言
    public final static int TYPE_MUTED = 0x00000001;
    public final static int TYPE_UN_MUTED = 0x00000002;

    @JsonField(name = "mute_type")
    public int muteType;

    /**
     * The mapper's parse builds an instance through this no-argument constructor before filling
     * its field.
     */
    public MuteOtherSideTip() {

    }

    /**
     * Reads the single int in the same order writeToParcel writes it, so adding a field means
     * changing both methods together.
     */
    public MuteOtherSideTip(Parcel in) {
        muteType = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(muteType);
    }
}
