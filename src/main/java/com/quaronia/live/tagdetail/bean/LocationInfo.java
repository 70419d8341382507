/*
 * Point-of-interest record with JSON field names declared by annotations, where poiid and stat_id
 * differ from the Java names. It can also be written to and rebuilt from an Android Parcel.
 */
package com.quaronia.live.tagdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 标签的兴趣点信息
 */
@JsonObject
public class LocationInfo implements Parcelable {
    @JsonField(name = "address")
    public String address;

    @JsonField(name = "intro")
    public String intro;

    @JsonField(name = "latitude")
    public float latitude;

    @JsonField(name = "longitude")
    public float longitude;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "tel")
    public String tel;

    @JsonField(name = "zoom")
    public int zoom;

    @JsonField(name = "poiid")
    public String poiId;

    @JsonField(name = "stat_id")
    public String statId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(intro);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeInt(zoom);
        dest.writeString(poiId);
        dest.writeString(statId);
    }

    /**
     * The generated JSON mapper creates instances with this no-argument constructor and then
     * assigns the fields.
     */
    public LocationInfo() {

    }

    public LocationInfo(Parcel in) {
        address = in.readString();
        intro = in.readString();
        latitude = in.readFloat();
        longitude = in.readFloat();
        name = in.readString();
        tel = in.readString();
        zoom = in.readInt();
        poiId = in.readString();
        statId = in.readString();
    }

    /**
     * Android rebuilds instances through CREATOR, which hands the Parcel to the Parcel
     * constructor.
     */
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
