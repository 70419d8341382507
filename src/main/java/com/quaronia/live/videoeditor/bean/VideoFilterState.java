/*
 * Holds the filter applied to a video as a type, an intensity and a name, and passes it between
 * Android components as a Parcelable.
 */
package com.quaronia.live.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对视频应用的滤镜
 */
public class VideoFilterState implements Parcelable {
    public int filterType = 0;

    public float intensity = 0;

    public String filterName = "";

    public VideoFilterState() {

    }

    /**
     * Reads fields in the order writeToParcel writes them (int, float, then string), so both
     * methods must change together.
     */
    protected VideoFilterState(Parcel in) {
        filterType = in.readInt();
        intensity = in.readFloat();
        filterName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(filterType);
        dest.writeFloat(intensity);
        dest.writeString(filterName);
    }

    /**
     * Parcelable contract: rebuilds a state through the Parcel constructor, or allocates an array
     * of the given size.
     */
    public static final Creator<VideoFilterState> CREATOR =
            new Creator<VideoFilterState>() {
                @Override
                public VideoFilterState createFromParcel(Parcel in) {
                    return new VideoFilterState(in);
                }

                @Override
                public VideoFilterState[] newArray(int size) {
                    return new VideoFilterState[size];
                }
            };
}
