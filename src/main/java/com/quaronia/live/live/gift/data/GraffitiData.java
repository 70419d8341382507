/*
 * Holds three strings, client_key, id and pic_url. Its JSON mapper fills them, it travels between
 * Android components as a Parcelable, and toString lists all three.
 */
package com.quaronia.live.live.gift.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GraffitiData implements Parcelable {
    @JsonField(name = {"client_key"})
    public String clientKey;
    @JsonField(name = {"id"})
    public String id;
    @JsonField(name = {"pic_url"})
    public String picUrl;
    /**
     * Parcelable requires this creator to rebuild instances; createFromParcel delegates to the
     * parcel constructor.
     */
    public static final Creator<GraffitiData> CREATOR = new Creator<GraffitiData>() {
        @Override
        public GraffitiData createFromParcel(Parcel parcel) {
            return new GraffitiData(parcel);
        }

        @Override
        public GraffitiData[] newArray(int i) {
            return new GraffitiData[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes clientKey, id and picUrl in that order. The parcel constructor reads them back in the
     * same order, so both must change together, or the fields would be swapped on read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.clientKey);
        parcel.writeString(this.id);
        parcel.writeString(this.picUrl);
    }

    /**
     * The JSON mapper uses this no-arg constructor to create an empty instance, which it then
     * fills through the setters.
     */
    public GraffitiData() {
    }

    public GraffitiData(Parcel parcel) {
        this.clientKey = parcel.readString();
        this.id = parcel.readString();
        this.picUrl = parcel.readString();
    }

    public String getClientKey() {
        return this.clientKey;
    }

    public String getId() {
        return this.id;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GraffitiData{client_key = '");
        sb.append(this.clientKey);
        sb.append("',id = '");
        sb.append(this.id);
        sb.append("',pic_url = '");
        sb.append(this.picUrl);
        sb.append("'}");
        return sb.toString();
    }
}
