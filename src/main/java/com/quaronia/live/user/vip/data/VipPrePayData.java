/*
 * Holds a message and the is_show and is_buy flags decoded from JSON, alongside the fields
 * inherited from BaseRespData, and carries only those three own fields across a Parcel.
 */
package com.quaronia.live.user.vip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * 购买vip 之前的data
 */
@JsonObject
public class VipPrePayData extends BaseRespData implements Parcelable {
    @JsonField(name = "msg")
    public String message;
    @JsonField(name = "is_show")
    public boolean isShow;
    @JsonField(name = "is_buy")
    public boolean isBuy;

    /**
     * Rebuilds instances through the Parcel constructor, so that constructor's read order must
     * match writeToParcel.
     */
    public static final Creator<VipPrePayData> CREATOR = new Creator<VipPrePayData>() {
        public VipPrePayData createFromParcel(Parcel source) {
            return new VipPrePayData(source);
        }

        public VipPrePayData[] newArray(int size) {
            return new VipPrePayData[size];
        }
    };

    public VipPrePayData() {

    }

    /**
     * Reads isShow, isBuy, then message, the exact order writeToParcel writes them; nothing
     * belonging to BaseRespData is read from the Parcel.
     */
    public VipPrePayData(Parcel in) {
        this.isShow = in.readByte() != 0;
        this.isBuy = in.readByte() != 0;
        this.message = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        dest.writeByte((byte) (this.isShow ? 1 : 0));
        dest.writeByte((byte) (this.isBuy ? 1 : 0));
        dest.writeString(this.message);
    }
}
