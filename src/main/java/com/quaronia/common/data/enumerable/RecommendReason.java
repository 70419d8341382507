/*
 * Holds a recommendation reason as five strings. The JSON mapper fills it, and it also implements
 * Parcelable so it can be written into and rebuilt from an Android Parcel.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RecommendReason implements android.os.Parcelable {
    @JsonField(name = "text")
    public String text;

    @JsonField(name = "rectext")
    public String rectext;

    @JsonField(name = "icon_url")
    public String iconUrl;

    @JsonField(name = "click_url")
    public String clickUrl;

    @JsonField(name = "city")
    public String city;

    @Override
    public int describeContents() {
        // No file descriptors are held, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.rectext);
        dest.writeString(this.iconUrl);
        dest.writeString(this.clickUrl);
        dest.writeString(this.city);
    }

    /**
     * The JSON mapper creates instances with this no-argument constructor.
     */
    public RecommendReason() {
    }

    /**
     * Reads the strings back in the same order that writeToParcel wrote them.
     */
    public RecommendReason(Parcel in) {
        this.text = in.readString();
        this.rectext = in.readString();
        this.iconUrl = in.readString();
        this.clickUrl = in.readString();
        this.city = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RecommendReason> CREATOR = new Parcelable.Creator<RecommendReason>() {
        @Override
        public RecommendReason createFromParcel(Parcel source) {
            return new RecommendReason(source);
        }

        @Override
        public RecommendReason[] newArray(int size) {
            // Returns an array whose slots are all null, for the framework to fill.
            return new RecommendReason[size];
        }
    };
}
