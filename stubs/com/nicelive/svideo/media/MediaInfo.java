// Stand-in for a module of the Aliyun short-video demo (com.nicelive.svideo.media) that the app was built with; it was
// never published, so it is written here from this app's callers.
// A picked or recorded media file: path, MIME type (or "video"/"image"), start and duration in
// milliseconds. path and type are the same values as filePath and mimeType.
package com.nicelive.svideo.media;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfo implements Parcelable {

    public String filePath;
    public String mimeType;
    public int startTime;
    public int duration;

    public MediaInfo() {
    }

    protected MediaInfo(Parcel in) {
        filePath = in.readString();
        mimeType = in.readString();
        startTime = in.readInt();
        duration = in.readInt();
    }

    public String getPath() {
        return filePath;
    }

    public void setPath(String path) {
        filePath = path;
    }

    public String getType() {
        return mimeType;
    }

    public void setType(String type) {
        mimeType = type;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(mimeType);
        dest.writeInt(startTime);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
