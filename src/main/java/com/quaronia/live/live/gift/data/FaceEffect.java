/*
 * Pairs a url with a key and lets the pair travel both as JSON, through its mapper, and as an
 * Android Parcel. The Parcel constructor reads url then key, matching the order in which
 * writeToParcel writes them. The no-argument constructor is the one the JSON mapper uses.
 */
package com.quaronia.live.live.gift.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FaceEffect implements Parcelable {
    @JsonField(name = "url")

    public String url;
    @JsonField(name = "key")
    public String key;

    /**
     * The reading order must mirror writeToParcel; swapping these two reads would exchange url and
     * key.
     */
    public FaceEffect(Parcel in) {
        url = in.readString();
        key = in.readString();
    }

    /**
     * Required by Parcelable so the platform can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<FaceEffect> CREATOR = new Creator<FaceEffect>() {
        @Override
        public FaceEffect createFromParcel(Parcel in) {
            return new FaceEffect(in);
        }

        @Override
        public FaceEffect[] newArray(int size) {
            return new FaceEffect[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public FaceEffect() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(key);
    }

    @Override
    public String toString() {
        return "FaceEffect{" +
                "url = '" + url + '\'' +
                ",key = '" + key + '\'' +
                "}";
    }
}
