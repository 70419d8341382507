/*
 * Holds a sticker's position, size and rotation as five numeric fields. They travel as JSON
 * through the generated mapper, using the JsonField names, and as an Android Parcel through
 * writeToParcel and the Parcel constructor.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class StickerPositionInfo implements Serializable, Parcelable {
    @JsonField(name = "pic_x")
    public long picX = 0;
    @JsonField(name = "pic_y")
    public long picY = 0;
    // 大小
    @JsonField(name = "pic_width")
    public long picWidth;
    // 大小
    @JsonField(name = "pic_height")
    public long picHeight = 0;
    // 旋转角度
    @JsonField(name = "pic_rotation")
    public double picRotation;

    /**
     * The JSON mapper needs this constructor: it creates an empty instance and then fills the
     * fields one by one.
     */
    public StickerPositionInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.picX);
        dest.writeLong(this.picY);
        dest.writeLong(this.picWidth);
        dest.writeLong(this.picHeight);
        dest.writeDouble(this.picRotation);
    }

    public StickerPositionInfo(Parcel in) {
        this.picX = in.readLong();
        this.picY = in.readLong();
        this.picWidth = in.readLong();
        this.picHeight = in.readLong();
        this.picRotation = in.readDouble();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray only allocates the array,
     * so its entries start as null.
     */
    public static final Creator<StickerPositionInfo> CREATOR = new Creator<StickerPositionInfo>() {
        @Override
        public StickerPositionInfo createFromParcel(Parcel source) {
            return new StickerPositionInfo(source);
        }

        @Override
        public StickerPositionInfo[] newArray(int size) {
            return new StickerPositionInfo[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "StickerPositionInfo{" +
                "picX=" + picX +
                ", picY=" + picY +
                ", picWidth=" + picWidth +
                ", picHeight=" + picHeight +
                ", picRotation=" + picRotation +
                '}';
    }
}
