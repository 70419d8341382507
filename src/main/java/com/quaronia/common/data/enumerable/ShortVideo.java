/*
 * Carries one short video's cover, upload cover and url strings, numeric vid, audio flag, width
 * and height, and watch_num_desc text. It is filled from JSON through its mapper and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, and CREATOR rebuilds instances through that constructor. uuid
 * travels only through the Parcel, because it has no JSON annotation.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.UUID;

import unnamed.BooleanTypeConverter;

@JsonObject
public class ShortVideo implements Parcelable {

    @JsonField(name = "cover")
    public String cover;

    @JsonField(name = "upload_cover")
    public String uploadCover;

    @JsonField(name = "url")
    public String url;

    @JsonField(name = "vid")
    public long vid;

    @JsonField(name = "disable_audio", typeConverter = BooleanTypeConverter.class)
    public boolean disableAudio;

    /**
     * Parsing never sets this field and serialize never writes it. It stays null unless code sets
     * it or it is read back from a Parcel.
     */
    public UUID uuid;

    @JsonField(name = "resolution_width")
    public int resolutionWidth;

    @JsonField(name = "resolution_height")
    public int resolutionHeight;

    @JsonField(name = "watch_num_desc")
    public String watchNumDesc;

    /**
     * The mapper creates instances with this empty constructor before filling their fields.
     */
    public ShortVideo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(uploadCover);
        dest.writeString(url);
        dest.writeLong(vid);
        // The boolean is stored as one byte, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (disableAudio ? 1 : 0));
        // always write the slot so the reader stays aligned when there is no uuid
        dest.writeString(uuid == null ? null : uuid.toString());
        dest.writeInt(resolutionWidth);
        dest.writeInt(resolutionHeight);
        dest.writeString(watchNumDesc);
    }

    public ShortVideo(Parcel in) {
        this.cover = in.readString();
        this.uploadCover = in.readString();
        this.url = in.readString();
        this.vid = in.readLong();
        this.disableAudio = in.readByte() != 0;
        String uuidStr = in.readString();
        // A null or empty string leaves uuid null. UUID.fromString throws IllegalArgumentException
        // for text that is not in UUID form.
        if (!TextUtils.isEmpty(uuidStr)) {
            this.uuid = UUID.fromString(uuidStr);
        }
        this.resolutionWidth = in.readInt();
        this.resolutionHeight = in.readInt();
        this.watchNumDesc = in.readString();
    }

    public static final Creator<ShortVideo> CREATOR = new Creator<ShortVideo>() {
        @Override
        public ShortVideo createFromParcel(Parcel source) {
            return new ShortVideo(source);
        }

        @Override
        public ShortVideo[] newArray(int size) {
            // Only allocates the array, so every element starts as null.
            return new ShortVideo[size];
        }
    };
}
