/*
 * Holds one sticker's picture strings, file path, download flag, position and id, and lets Android
 * pass it through a Parcel. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, and CREATOR rebuilds instances from that stream.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.StickerPositionInfo;

public class StickerEntity implements Parcelable {
    public String smallPic;
    public String normalPic;
    public String path;
    public boolean isDownload;
    public StickerPositionInfo positionInfo;
    public long id;

    /**
     * Only the two picture strings start as empty, not null; path and positionInfo stay null and
     * id stays 0.
     */
    public StickerEntity() {
        smallPic = "";
        normalPic = "";
        isDownload = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; reordering one side shifts every later
        // field.
        dest.writeLong(id);
        dest.writeString(smallPic);
        dest.writeString(normalPic);
        dest.writeString(path);
        // Parcel has no boolean write here, so true is stored as 1 and false as 0; reading treats
        // any nonzero byte as true.
        dest.writeByte(this.isDownload ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.positionInfo, flags);
    }

    public StickerEntity(Parcel in) {
        this.id = in.readLong();
        this.smallPic = in.readString();
        this.normalPic = in.readString();
        this.path = in.readString();
        this.isDownload = in.readByte() != 0;
        // The class loader is passed so the Parcel can find StickerPositionInfo's creator.
        this.positionInfo = in.readParcelable(StickerPositionInfo.class.getClassLoader());
    }

    public static final Creator<StickerEntity> CREATOR = new Creator<StickerEntity>() {
        @Override
        public StickerEntity createFromParcel(Parcel source) {
            return new StickerEntity(source);
        }

        @Override
        public StickerEntity[] newArray(int size) {
            return new StickerEntity[size];
        }
    };
}
