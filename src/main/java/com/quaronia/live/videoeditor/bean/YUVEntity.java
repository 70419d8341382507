/*
 * Carries one frame's raw byte buffer with an offset and two timestamps, and can be parcelled or
 * Java-serialized. The byte array travels whole through the parcel.
 */
package com.quaronia.live.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class YUVEntity implements Parcelable, Serializable {

    public byte[] data;

    public int rawOffset;

    /**
     * Both timestamps start at -1; the two-argument constructor sets pts but leaves time at -1.
     */
    public long pts = -1;
    public long time = -1;


    public YUVEntity(long pts, int rawOffset) {
        this.rawOffset = rawOffset;
        this.pts = pts;
    }


    @Override
    public String toString() {
        // Prints only the buffer's length, or NULL, never its contents.
        return "MontYUVEntity{" + "yuvPTSUs=" + pts +
                "yuvRawOffset=" + rawOffset +
                "time=" + time +
                ", data=" + (data == null ? "NULL" : data.length) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
        dest.writeInt(rawOffset);
        dest.writeLong(pts);
        dest.writeLong(time);
    }

    protected YUVEntity(Parcel in) {
        // createByteArray returns null when a null array was written, so data can stay null after
        // unparcelling.
        data = in.createByteArray();
        rawOffset = in.readInt();
        pts = in.readLong();
        time = in.readLong();
    }


    public static final Creator<YUVEntity> CREATOR = new Creator<YUVEntity>() {
        @Override
        public YUVEntity createFromParcel(Parcel in) {
            return new YUVEntity(in);
        }

        @Override
        public YUVEntity[] newArray(int size) {
            return new YUVEntity[size];
        }
    };
}
