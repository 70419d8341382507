/*
 * Holds three publishing strings: a URL, an IP and a bsToken. Its mapper fills them from JSON
 * through the setters, and the class can be passed between Android components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LivePublishInfo implements Parcelable {
    /**
     * Lets the platform rebuild an instance from a Parcel through the Parcel constructor.
     */
    public static final Creator<LivePublishInfo> CREATOR = new Creator<LivePublishInfo>() {
        @Override
        public LivePublishInfo createFromParcel(Parcel parcel) {
            return new LivePublishInfo(parcel);
        }

        @Override
        public LivePublishInfo[] newArray(int i) {
            return new LivePublishInfo[i];
        }
    };
    @JsonField(name = {"bsToken"})
    public String bsToken;
    @JsonField(name = {"publish_ip"})
    public String publishIp;
    @JsonField(name = {"publish_url"})
    public String publishUrl;

    /**
     * The mapper uses this to create an empty instance before filling it.
     */
    public LivePublishInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes url, then ip, then token, which is not the JSON key order. The Parcel constructor
        // must read in exactly this order, or the strings land in the wrong fields.
        parcel.writeString(this.publishUrl);
        parcel.writeString(this.publishIp);
        parcel.writeString(this.bsToken);
    }

    public LivePublishInfo(Parcel parcel) {
        // Mirrors the order used by writeToParcel, and a null string written there is read back as
        // null.
        this.publishUrl = parcel.readString();
        this.publishIp = parcel.readString();
        this.bsToken = parcel.readString();
    }

    public String getBsToken() {
        return this.bsToken;
    }

    public String getPublishIp() {
        return this.publishIp;
    }

    public String getPublishUrl() {
        return this.publishUrl;
    }

    public void setBsToken(String bsToken) {
        this.bsToken = bsToken;
    }

    public void setPublishIp(String publishIp) {
        this.publishIp = publishIp;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }
}
