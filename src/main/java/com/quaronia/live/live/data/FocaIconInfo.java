/*
 * Card icon state: whether it is usable and a redirect string, both from JSON. It also holds two
 * ints, extraCode and extraValue, that have no JSON key, so they are set only in code or restored
 * from a parcel.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanConverter;

@JsonObject
public class FocaIconInfo extends BaseRespData implements Parcelable {
    @JsonField(name = "is_usable", typeConverter = BooleanConverter.class)
    public boolean usable;
    @JsonField(name = "redirect")
    public String redirect;
    public int extraCode;
    public int extraValue;

    public static final Parcelable.Creator<FocaIconInfo> CREATOR = new Parcelable.Creator<FocaIconInfo>() {
        @Override
        public FocaIconInfo createFromParcel(Parcel source) {
            return new FocaIconInfo(source);
        }

        @Override
        public FocaIconInfo[] newArray(int size) {
            return new FocaIconInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0, and read back as true for any non-zero byte.
        // The four values must keep this order in the Parcel constructor.
        dest.writeByte(this.usable ? (byte) 1 : (byte) 0);
        dest.writeString(this.redirect);
        dest.writeInt(this.extraCode);
        dest.writeInt(this.extraValue);
    }

    /**
     * Used by the generated mapper, which fills fields after construction.
     */
    public FocaIconInfo() {
    }

    public FocaIconInfo(Parcel in) {
        this.usable = in.readByte() != 0;
        this.redirect = in.readString();
        this.extraCode = in.readInt();
        this.extraValue = in.readInt();
    }

    public String getRedirect() {
        return redirect;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }
}
