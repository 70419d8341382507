/*
 * Describes one recorded video segment: its files, speed, index and durations, plus record-page
 * progress, cover and selection state. It can be both parcelled and Java-serialized; Files are
 * parcelled through writeSerializable, and booleans are packed as single bytes.
 */
package com.quaronia.live.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;

public class VideoSegmentInfo implements Parcelable, Serializable {
    public File segmentFile;
    public float speed;
    public boolean valid;
    public int index;
    public long duration;
    public File cacheFile;
    // Record page: the segment's share of the 120 ms ticks, its file and first-frame cover, its
    // wall-clock length, and whether it is marked for deletion.
    public int progress;
    public File videoFile;
    public File coverFile;
    public long durationMs;
    public float durationSeconds;
    public boolean selected;

    public VideoSegmentInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; a new field needs the same
        // position in both.
        dest.writeSerializable(segmentFile);
        dest.writeFloat(speed);
        // The reader treats any non-zero byte as true.
        dest.writeByte(valid?(byte)1:(byte)0);
        dest.writeInt(index);
        dest.writeLong(duration);
        dest.writeSerializable(cacheFile);
        dest.writeInt(progress);
        dest.writeSerializable(videoFile);
        dest.writeSerializable(coverFile);
        dest.writeLong(durationMs);
        dest.writeFloat(durationSeconds);
        dest.writeByte(selected?(byte)1:(byte)0);
    }

    protected VideoSegmentInfo(Parcel in) {
        // The casts assume each slot holds a File or null, as writeToParcel writes.
        segmentFile = (File) in.readSerializable();
        speed = in.readFloat();
        valid = in.readByte() != 0;
        index = in.readInt();
        duration = in.readLong();
        cacheFile = (File) in.readSerializable();
        progress = in.readInt();
        videoFile = (File) in.readSerializable();
        coverFile = (File) in.readSerializable();
        durationMs = in.readLong();
        durationSeconds = in.readFloat();
        selected = in.readByte() != 0;
    }

    /**
     * Lets the system rebuild segments, one at a time or in arrays, when they are passed in a
     * Bundle or Intent.
     */
    public static final Creator<VideoSegmentInfo> CREATOR = new Creator<VideoSegmentInfo>() {
        @Override
        public VideoSegmentInfo createFromParcel(Parcel in) {
            return new VideoSegmentInfo(in);
        }

        @Override
        public VideoSegmentInfo[] newArray(int size) {
            return new VideoSegmentInfo[size];
        }
    };

}
