/*
 * Event payload made of a type string, two long ids, and text and display strings. It is read from
 * JSON by its mapper and passed between Android components as a Parcelable. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them, and that order differs from the
 * declaration order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ClassEvent implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates the array, so
     * every slot starts as null.
     */
    public static final Creator<ClassEvent> CREATOR = new Creator<ClassEvent>() {
        @Override
        public ClassEvent createFromParcel(Parcel in) {
            return new ClassEvent(in);
        }

        @Override
        public ClassEvent[] newArray(int size) {
            return new ClassEvent[size];
        }
    };
    /**
     * Carries the marker annotation declared at the bottom of this class.
     */
    @Type
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "uid")
    public long uid;
    @JsonField(name = "activity_id")
    public long activityId;
    @JsonField(name = "click_url")
    public String clickUrl;
    @JsonField(name = "icon")
    public String icon;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "text")
    public String text;
    @JsonField(name = "background_color")
    public String backgroundColor;

    /**
     * No-argument constructor used by the JSON mapper, which creates an empty instance and then
     * fills its fields.
     */
    public ClassEvent() {
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is activityId, type, desc, icon, text, uid, backgroundColor, clickUrl.
        // Changing it without changing the Parcel constructor to match would shift values between
        // fields, for example putting the uid long into activityId.
        dest.writeLong(activityId);
        dest.writeString(type);
        dest.writeString(desc);
        dest.writeString(icon);
        dest.writeString(text);
        dest.writeLong(uid);
        dest.writeString(backgroundColor);
        dest.writeString(clickUrl);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the values back in the same eight-step order as writeToParcel. readString returns null
     * where a null string was written.
     */
    public ClassEvent(Parcel in) {
        activityId = in.readLong();
        type = in.readString();
        desc = in.readString();
        icon = in.readString();
        text = in.readString();
        uid = in.readLong();
        backgroundColor = in.readString();
        clickUrl = in.readString();
    }

    public @interface Type {
    }
}
