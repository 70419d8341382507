/*
 * Holds the settings used to publish a story: a list of scenes, the scene text and a nested video
 * configuration. LoganSquare maps the annotated fields to JSON through the matching mapper
 * classes, and Parcelable lets the object travel inside an Android Parcel. Each Parcelable class
 * here reads its fields in its Parcel constructor in exactly the order writeToParcel writes them,
 * so adding or moving a field means changing both.
 */
package com.quaronia.live.storyeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class StoryPublishConfig implements Parcelable {
    @JsonField(name = "video_config")
    public VideoConfig videoConfig;
    /**
     * The JSON mapper drops null elements of this list when writing it.
     */
    @JsonField(name = "scene")
    public List<StorySceneInfo> scenes;
    @JsonField(name = "scene_text")
    public String sceneText;

    /**
     * The JSON mappers create instances with this constructor before filling the fields.
     */
    public StoryPublishConfig() {

    }

    /**
     * Must read in the same order writeToParcel writes: the video config first, then the typed
     * scene list, then the scene text.
     */
    protected StoryPublishConfig(Parcel in) {
        this.videoConfig = in.readParcelable(StoryPublishConfig.VideoConfig.class.getClassLoader());
        // writeToParcel always writes a list, so after a Parcel round trip scenes is an empty list
        // rather than null.
        this.scenes = in.createTypedArrayList(StorySceneInfo.CREATOR);
        this.sceneText = in.readString();
    }

    public static final Creator<StoryPublishConfig> CREATOR = new Creator<StoryPublishConfig>() {
        @Override
        public StoryPublishConfig createFromParcel(Parcel in) {
            return new StoryPublishConfig(in);
        }

        @Override
        public StoryPublishConfig[] newArray(int size) {
            return new StoryPublishConfig[size];
        }
    };

    /**
     * Five encoding settings, all kept as strings exactly as they appear in JSON.
     */
    @JsonObject
    public static class VideoConfig implements Parcelable {

        @JsonField(name = "bitrate")
        public String bitrate;
        @JsonField(name = "framerate")
        public String framerate;
        @JsonField(name = "kframeInterval")
        public String kframeInterval;
        @JsonField(name = "resolution_width")
        public String resolutionWidth;
        /**
         * The JSON key is "resolution_hight", the name the mappers read and write.
         */
        @JsonField(name = "resolution_hight")
        public String resolutionHeight;

        public VideoConfig() {

        }

        /**
         * Width is read before height, matching the write order below; swapping either side would
         * exchange the two values.
         */
        protected VideoConfig(Parcel in) {
            this.bitrate = in.readString();
            this.framerate = in.readString();
            this.kframeInterval = in.readString();
            this.resolutionWidth = in.readString();
            this.resolutionHeight = in.readString();
        }

        public static final Creator<StoryPublishConfig.VideoConfig> CREATOR = new Creator<StoryPublishConfig.VideoConfig>() {
            @Override
            public StoryPublishConfig.VideoConfig createFromParcel(Parcel in) {
                return new StoryPublishConfig.VideoConfig(in);
            }

            @Override
            public StoryPublishConfig.VideoConfig[] newArray(int size) {
                return new StoryPublishConfig.VideoConfig[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written to the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bitrate);
            dest.writeString(this.framerate);
            dest.writeString(this.kframeInterval);
            dest.writeString(this.resolutionWidth);
            dest.writeString(this.resolutionHeight);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable handles a null config, and readParcelable in the constructor then reads
        // it back as null.
        dest.writeParcelable(this.videoConfig, flags);
        // A null list is replaced with an empty one on this object itself, so parceling changes
        // scenes from null to empty.
        if (this.scenes == null)
            this.scenes = new ArrayList<>();
        dest.writeTypedList(this.scenes);
        dest.writeString(this.sceneText);
    }
}
