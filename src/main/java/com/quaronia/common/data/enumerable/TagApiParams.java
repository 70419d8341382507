/*
 * Tag name and tag sense pair that can travel both by Java serialization and by Android Parcel;
 * the parcel form holds just the two strings, written and read in the same order.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TagApiParams implements Serializable, Parcelable {

    public String tagName;
    public String tagSense;

    public TagApiParams(String tagName, String tagSense) {
        this.tagName = tagName;
        // Only this constructor replaces a null sense with ""; tagName is kept as given, so it may
        // be null.
        this.tagSense = tagSense == null ? "" : tagSense;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagName);
        dest.writeString(this.tagSense);
    }

    /**
     * Must read in the order writeToParcel wrote: name, then sense; this path keeps whatever
     * strings the parcel holds, with no null replacement.
     */
    public TagApiParams(Parcel in) {
        this.tagName = in.readString();
        this.tagSense = in.readString();
    }

    public static final Creator<TagApiParams> CREATOR = new Creator<TagApiParams>() {
        @Override
        public TagApiParams createFromParcel(Parcel source) {
            return new TagApiParams(source);
        }

        @Override
        public TagApiParams[] newArray(int size) {
            return new TagApiParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TagApiParams{" +
                "tagName='" + tagName + '\'' +
                ", tagSense='" + tagSense + '\'' +
                '}';
    }
}
