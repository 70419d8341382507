/*
 * Describes one story scene: its id, name, scene type, picture URL and intro details, plus a local
 * enabled flag. The annotated fields are mapped to JSON by LoganSquare, with SceneTypeConverter
 * turning the type to and from its string value. Parcelable carries every field, enabled included,
 * and the Parcel constructor reads them in the order writeToParcel writes them. Two scenes are
 * treated as the same scene when their type and sceneId match, which is what equals and hashCode
 * compare.
 */
package com.quaronia.live.storyeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

@JsonObject
public class StorySceneInfo implements Parcelable {
    /**
     * Starts as "" because equals and hashCode call methods on sceneId, so they need it non-null.
     */
    @JsonField(name = "id")
    public String sceneId = "";
    @JsonField(name = "name")
    public String name = "";
    @JsonField(name = "type", typeConverter = SceneType.SceneTypeConverter.class)
    public SceneType type;
    /**
     * Not a JSON field, so it is never read from or written to JSON; it survives only Parcel round
     * trips.
     */
    public boolean enabled = false;
    @JsonField(name = "pic_url")
    public String picUrl;
    @JsonField(name = "intro_info")
    public IntroInfo introInfo;

    public StorySceneInfo() {

    }

    protected StorySceneInfo(Parcel in) {
        this.sceneId = in.readString();
        this.name = in.readString();
        // The type travels as its value string, and a null string becomes a null type through
        // fromValue.
        this.type = SceneType.fromValue(in.readString());
        // Stored as an int: 1 means true, any other value false.
        this.enabled = in.readInt() == 1;
        this.picUrl = in.readString();
        this.introInfo = in.readParcelable(IntroInfo.class.getClassLoader());
    }

    public static final Creator<StorySceneInfo> CREATOR = new Creator<StorySceneInfo>() {
        @Override
        public StorySceneInfo createFromParcel(Parcel in) {
            return new StorySceneInfo(in);
        }

        @Override
        public StorySceneInfo[] newArray(int size) {
            return new StorySceneInfo[size];
        }
    };

    @JsonObject
    public static class IntroInfo implements Parcelable {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "pic")
        public String pic;

        public IntroInfo() {}

        /**
         * Reads title, desc and pic in the same order writeToParcel writes them.
         */
        public IntroInfo(Parcel in) {
            this.title = in.readString();
            this.desc = in.readString();
            this.pic = in.readString();
        }

        public static final Creator<StorySceneInfo.IntroInfo> CREATOR = new Creator<StorySceneInfo.IntroInfo>() {
            @Override
            public StorySceneInfo.IntroInfo createFromParcel(Parcel in) {
                return new StorySceneInfo.IntroInfo(in);
            }

            @Override
            public StorySceneInfo.IntroInfo[] newArray(int size) {
                return new StorySceneInfo.IntroInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.pic);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sceneId);
        dest.writeString(this.name);
        // A null type is written as a null string so the reader can restore null.
        dest.writeString(this.type == null ? null : this.type.value);
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeString(this.picUrl);
        dest.writeParcelable(this.introInfo, flags);
    }

    public enum SceneType {
        /**
         * The "area|event" value is one exact string; "event|area" does not match it.
         */
        AREA("area"), EVENT("event"), AREA_EVENT("area|event");

        public String value;

        SceneType(String text) {
            this.value = text;
        }

        /**
         * Returns null for null or unmatched text instead of throwing as valueOf would, e.g.
         * fromValue("Area") gives null because the match is case-sensitive.
         */
        public static SceneType fromValue(String value) {
            SceneType type = null;
            if (value == null) {
                return null;
            }
            switch (value) {
                case "area":
                    type = AREA;
                    break;
                case "event":
                    type = EVENT;
                    break;
                case "area|event":
                    type = AREA_EVENT;
                    break;
            }
            return type;
        }

        public static final class SceneTypeConverter extends StringBasedTypeConverter<SceneType> {

            @Override
            public String convertToString(SceneType object) {
                // Dereferences object, so it needs a non-null type.
                return object.value;
            }

            @Override
            public SceneType getFromString(String string) {
                return SceneType.fromValue(string);
            }
        }
    }

    /**
     * Only type and sceneId are compared, so two scenes with the same id and type but different
     * names or pictures are equal, for example in List.contains.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof StorySceneInfo) {
            StorySceneInfo sbp = (StorySceneInfo) obj;

            return sbp.type == type && sbp.sceneId.equals(sceneId);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses, so equal scenes always share a hash; a
        // null type adds 0.
        return (this.type == null ? 0 : this.type.hashCode()) + this.sceneId.hashCode();
    }
}
