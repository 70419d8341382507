/*
 * Holds one video entrance for the discover page. fromPojo builds it from the parsed Pojo and
 * turns the bg show into a Show, and the Parcelable methods let it pass between Android
 * components. writeToParcel and the Parcel constructor must handle show, cuted, ratio, title and
 * desc in the same order, because a Parcel is read back in sequence with no field names.
 */
package com.quaronia.live.discovery.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.Show;

public class DiscoverVideoEntrance implements Parcelable {
    @JsonObject
    public static class Pojo {
        @JsonField(name = "cuted")
        public String cuted;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "ratio")
        public float ratio;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "bg")
        public Show.Pojo background;
    }

    public Show show;
    public String cuted;
    public float ratio;
    public String title;
    public String desc;

    public DiscoverVideoEntrance() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. show uses Show's class
     * loader to recreate the nested Parcelable.
     */
    public DiscoverVideoEntrance(Parcel in) {
        show = in.readParcelable(Show.class.getClassLoader());
        cuted = in.readString();
        ratio = in.readFloat();
        title = in.readString();
        desc = in.readString();
    }

    public static final Creator<DiscoverVideoEntrance> CREATOR = new Creator<DiscoverVideoEntrance>() {
        @Override
        public DiscoverVideoEntrance createFromParcel(Parcel in) {
            return new DiscoverVideoEntrance(in);
        }

        @Override
        public DiscoverVideoEntrance[] newArray(int size) {
            return new DiscoverVideoEntrance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(show, flags);
        dest.writeString(cuted);
        dest.writeFloat(ratio);
        dest.writeString(title);
        dest.writeString(desc);
    }

    public static DiscoverVideoEntrance fromPojo(Pojo pojo) {
        final DiscoverVideoEntrance entrance = new DiscoverVideoEntrance();
        // A null pojo returns an empty entrance with null strings and ratio 0, so this method
        // never returns null.
        if (pojo != null) {
            try {
                // show is set first, so if Show.valueOf throws, the exception is only printed and
                // the remaining fields keep their defaults.
                entrance.show = Show.valueOf(pojo.background);
                entrance.cuted = pojo.cuted;
                entrance.ratio = pojo.ratio;
                entrance.title = pojo.title;
                entrance.desc = pojo.desc;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entrance;
    }
}
