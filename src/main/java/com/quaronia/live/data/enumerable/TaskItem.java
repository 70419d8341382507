/*
 * One task entry with a type, date, icon and status, plus a three-language title, reward text and
 * button label. Its generated mapper builds it from JSON, and it moves between components as a
 * Parcelable. The Parcel constructor reads the fields back in the order writeToParcel wrote them.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TaskItem implements Parcelable {

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "date")
    public String date;

    @JsonField(name = "title")
    public StringWithLan title;

    @JsonField(name = "icon")
    public String icon;

    @JsonField(name = "reward_content")
    public StringWithLan rewardContent;

    @JsonField(name = "status")
    public String status;

    @JsonField(name = "button")
    public StringWithLan button;

    public TaskItem() {
    }

    public TaskItem(Parcel in) {
        type = in.readString();
        date = in.readString();
        // The class loader lets readParcelable find StringWithLan and its CREATOR; a null written
        // by writeParcelable reads back as null.
        title = in.readParcelable(StringWithLan.class.getClassLoader());
        rewardContent = in.readParcelable(StringWithLan.class.getClassLoader());
        icon = in.readString();
        status = in.readString();
        button = in.readParcelable(StringWithLan.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (type, date, title, reward_content, icon, status, button) must match the
        // Parcel constructor; reordering only one side shifts every later field.
        dest.writeString(type);
        dest.writeString(date);
        dest.writeParcelable(title, flags);
        dest.writeParcelable(rewardContent, flags);
        dest.writeString(icon);
        dest.writeString(status);
        dest.writeParcelable(button, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskItem> CREATOR = new Creator<TaskItem>() {
        @Override
        public TaskItem createFromParcel(Parcel in) {
            return new TaskItem(in);
        }

        @Override
        public TaskItem[] newArray(int size) {
            return new TaskItem[size];
        }
    };

}
