package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.StickerPositionInfo;

import java.io.Serializable;

/**
 * A sticker (paster) from the server's sticker library: its pictures, its detail-page texts and
 * show counts, and where it sits once placed on a photo. isLocal, recommended, type and marked
 * are set by the app only and never read from JSON.
 */
@JsonObject
public class Sticker implements Parcelable, Serializable {
    @JsonField(name = "id")
    public long id;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "adver_pic")
    public String adverPic;
    @JsonField(name = "small_pic")
    public String smallPic;
    @JsonField(name = "normal_pic")
    public String normalPic;
    // Counts come as strings and are shown as they are.
    @JsonField(name = "hot_show_num")
    public String hotShowNum;
    @JsonField(name = "last_show_num")
    public String lastShowNum;
    @JsonField(name = "is_scene_sticker")
    public boolean isSceneSticker;
    @JsonField(name = "ban_collect")
    public boolean banCollect;
    @JsonField(name = "position_info")
    public StickerPositionInfo positionInfo;
    public boolean isLocal;
    public boolean recommended;
    /**
     * The sticker's kind (the older photo editor notes a photo that uses one of type 2) and
     * whether it is marked.
     */
    public int type;
    public boolean marked;

    public Sticker() {
    }

    /**
     * A copy of every field. The position is copied too, so moving the copy leaves this one where
     * it is.
     */
    public Sticker copy() {
        Sticker sticker = toPaster();
        if (this.positionInfo != null) {
            StickerPositionInfo info = new StickerPositionInfo();
            info.picX = this.positionInfo.picX;
            info.picY = this.positionInfo.picY;
            info.picWidth = this.positionInfo.picWidth;
            info.picHeight = this.positionInfo.picHeight;
            info.picRotation = this.positionInfo.picRotation;
            sticker.positionInfo = info;
        }
        return sticker;
    }

    /**
     * A new sticker to paste on a photo: the same sticker with no position yet, which the editor
     * sets once it is placed.
     */
    public Sticker toPaster() {
        Sticker sticker = new Sticker();
        sticker.id = this.id;
        sticker.name = this.name;
        sticker.desc = this.desc;
        sticker.adverPic = this.adverPic;
        sticker.smallPic = this.smallPic;
        sticker.normalPic = this.normalPic;
        sticker.hotShowNum = this.hotShowNum;
        sticker.lastShowNum = this.lastShowNum;
        sticker.isSceneSticker = this.isSceneSticker;
        sticker.banCollect = this.banCollect;
        sticker.isLocal = this.isLocal;
        sticker.recommended = this.recommended;
        sticker.type = this.type;
        sticker.marked = this.marked;
        return sticker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.adverPic);
        dest.writeString(this.smallPic);
        dest.writeString(this.normalPic);
        dest.writeString(this.hotShowNum);
        dest.writeString(this.lastShowNum);
        dest.writeByte(this.isSceneSticker ? (byte) 1 : (byte) 0);
        dest.writeByte(this.banCollect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recommended ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeByte(this.marked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.positionInfo, flags);
    }

    protected Sticker(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.desc = in.readString();
        this.adverPic = in.readString();
        this.smallPic = in.readString();
        this.normalPic = in.readString();
        this.hotShowNum = in.readString();
        this.lastShowNum = in.readString();
        this.isSceneSticker = in.readByte() != 0;
        this.banCollect = in.readByte() != 0;
        this.isLocal = in.readByte() != 0;
        this.recommended = in.readByte() != 0;
        this.type = in.readInt();
        this.marked = in.readByte() != 0;
        this.positionInfo = in.readParcelable(StickerPositionInfo.class.getClassLoader());
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel source) {
            return new Sticker(source);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
