/*
 * Holds encoder and capture settings: bitrate, frame rate, resolution, and three on/off flags for
 * voice, video and front. It is filled from JSON through its LoganSquare mapper and passed between
 * Android components as a Parcelable. The no-arg constructor sets the flag defaults that JSON
 * parsing starts from. The Parcel constructor restores every field in the order writeToParcel
 * wrote it, without using those defaults.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 推流的一些配置项
 */
@JsonObject()
public class PublishOption implements Parcelable {
    @JsonField(name = "bitrate")
    public int bitrate; // 码率
    @JsonField(name = "framerate")
    public int framerate;
    @JsonField(name = "resolution_width")
    public int resolutionWidth;
    @JsonField(name = "resolution_height")
    public int resolutionHeight;
    @JsonField(name = "voice_status")
    public boolean voiceStatus;
    @JsonField(name = "video_status")
    public boolean videoStatus;
    @JsonField(name = "is_front")
    public boolean front;

    public PublishOption() {
        // Sets voice on, video off and front on. These defaults survive parsing whenever the JSON
        // omits the matching key, while the integers stay 0.
        voiceStatus = true;
        videoStatus = false;
        front = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bitrate);
        dest.writeInt(this.framerate);
        dest.writeInt(this.resolutionWidth);
        dest.writeInt(this.resolutionHeight);
        // Each boolean goes into a single byte, 1 for true and 0 for false, and the reader treats
        // any non-zero byte as true.
        dest.writeByte((byte) (voiceStatus ? 1 : 0));
        dest.writeByte((byte) (videoStatus ? 1 : 0));
        dest.writeByte((byte) (front ? 1 : 0));
    }

    public PublishOption(Parcel in) {
        // Reads in exactly the order writeToParcel writes, so inserting a field in one but not the
        // other shifts every later value.
        this.bitrate = in.readInt();
        this.framerate = in.readInt();
        this.resolutionWidth = in.readInt();
        this.resolutionHeight = in.readInt();
        this.voiceStatus = in.readByte() != 0;
        this.videoStatus = in.readByte() != 0;
        this.front = in.readByte() != 0;
    }

    public static final Creator<PublishOption> CREATOR = new Creator<PublishOption>() {
        @Override
        public PublishOption createFromParcel(Parcel source) {
            return new PublishOption(source);
        }

        @Override
        public PublishOption[] newArray(int size) {
            return new PublishOption[size];
        }
    };

    public boolean isFront() {
        return front;
    }

    public boolean isVideoStatus() {
        return videoStatus;
    }

    public boolean isVoiceStatus() {
        return voiceStatus;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public void setVideoStatus(boolean videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setVoiceStatus(boolean voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    @Override
    public String toString() {
        // Only the four numbers are printed; the three flags are left out.
        return "PublishOption{" + "bitrate=" + bitrate + ", frameRate=" + framerate + ", resolutionWidth=" + resolutionWidth + ", " +
                "resolutionHeight=" + resolutionHeight + '}';
    }
}
