/*
 * Carries two on/off switches from a response that also holds the BaseRespData fields, and can be
 * passed through a Parcel.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanConverter;

@JsonObject
public class MultisAcceptConfig extends BaseRespData implements Parcelable {

    /**
     * Read and written through BooleanConverter rather than Jackson's own boolean handling.
     */
    @JsonField(name = "multi_switch", typeConverter = BooleanConverter.class)
    public boolean multiSwitch;

    @JsonField(name = "random_multi_switch", typeConverter = BooleanConverter.class)
    public boolean randomMultiSwitch;

    public MultisAcceptConfig() {}

    public static final Creator<MultisAcceptConfig> CREATOR = new Creator<MultisAcceptConfig>() {
        @Override
        public MultisAcceptConfig createFromParcel(Parcel source) {
            return new MultisAcceptConfig(source);
        }

        @Override
        public MultisAcceptConfig[] newArray(int size) {
            return new MultisAcceptConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is stored as one byte, 1 for true and 0 for false, and the Parcel constructor
        // reads them back in the same order.
        dest.writeByte(this.multiSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.randomMultiSwitch ? (byte) 1 : (byte) 0);
    }

    public MultisAcceptConfig(Parcel in) {
        // Any non-zero byte counts as true, which matches the 1/0 written above.
        this.multiSwitch = in.readByte() != 0;
        this.randomMultiSwitch = in.readByte() != 0;
    }
}
