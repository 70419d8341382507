/*
 * Describes an MP4 resource by its resource string, plus the lid, name, avatar, title, icon,
 * bullet background color and show type that go with it. It is filled from JSON through its
 * mapper, passed between Android components as a Parcelable, and turned into a LiveGift by
 * toLiveGift. The static helpers hash the resource string into a cache key and ask
 * LiveResourceManager whether that key is cached, requesting a download when it is not.
 */
package com.quaronia.live.live.gift.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.HashUtils;
import unnamed.LiveResourceManager;
import unnamed.Logger;

@JsonObject
public class Mp4Resource implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<Mp4Resource> CREATOR = new Creator<Mp4Resource>() {
        @Override
        public Mp4Resource createFromParcel(Parcel in) {
            return new Mp4Resource(in);
        }

        @Override
        public Mp4Resource[] newArray(int size) {
            return new Mp4Resource[size];
        }
    };
    @JsonField(name = {"resource", "mp4_resource"})
    public String resource;
    @JsonField(name = "lid")
    public long lid;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "icon")
    public String icon;
    @JsonField(name = "prop_bullet_bg_color")
    public String propBulletBgColor;


    @JsonField(name = "show_type")
    public String showType;


    public Mp4Resource() {
    }

    public Mp4Resource(String resource) {
        this.resource = resource;
    }

    /**
     * Reads must keep the order of writeToParcel, lid first and then the seven strings; changing
     * one side without the other shifts every following field.
     */
    public Mp4Resource(Parcel in) {
        lid = in.readLong();
        resource = in.readString();
        name = in.readString();
        avatar = in.readString();
        title = in.readString();
        icon = in.readString();
        propBulletBgColor = in.readString();
        showType = in.readString();
    }

    public static String generateKey(String resource) {
        // Null or empty input returns an empty string without hashing or logging.
        if (TextUtils.isEmpty(resource)) {
            return "";
        }
        String key = HashUtils.hash(resource);
        Logger.info("Mp4Resource", "Mp4Resource item " + " key:" + key + " resource:" + resource);
        return key;
    }

    public static boolean isResourceDownloaded(String resource) {
        if (TextUtils.isEmpty(resource)) {
            return false;
        }

        String key = generateKey(resource);
        // A second check covers the case where hashing yields an empty key.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        // When the key is not cached, this call requests a download and still returns false, so
        // the first check for a new resource reports false while the fetch is requested.
        boolean isDownloaded = LiveResourceManager.getInstance().isMp4Cached(key);
        if (!isDownloaded) {
            // not cached yet: start fetching it
            LiveResourceManager.getInstance().downloadIfNeeded(key, resource, "MP4");
        }

        Logger.debug("Mp4Resource", "Mp4Resource isDownloaded:" + isDownloaded + " key:" + key + " resource:" + resource);
        return isDownloaded;
    }

    public LiveGift toLiveGift() {
        // Copies lid and resource onto the gift and the other six display fields into a new
        // PropEnterInfo, so the result always has a non-null propEnterInfo.
        LiveGift gift = new LiveGift();
        gift.lid = lid;
        gift.mp4Resource = resource;
        LiveGift.PropEnterInfo propEnterInfo = new LiveGift.PropEnterInfo();
        propEnterInfo.name = name;
        propEnterInfo.avatar = avatar;
        propEnterInfo.title = title;
        propEnterInfo.icon = icon;
        propEnterInfo.propBulletBgColor = propBulletBgColor;
        propEnterInfo.showType = showType;
        gift.propEnterInfo = propEnterInfo;
        return gift;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor.
        dest.writeLong(lid);
        dest.writeString(resource);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(propBulletBgColor);
        dest.writeString(showType);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPropBulletBgColor() {
        return propBulletBgColor;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Recomputes and logs the hash on every call; an empty resource gives an empty key.
     */
    public String getKey() {
        return generateKey(this.resource);
    }

    public long getLid() {
        return lid;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getResource() {
        return resource;
    }

    /**
     * May request a download as a side effect; see isResourceDownloaded.
     */
    public boolean isDownloaded() {
        return isResourceDownloaded(resource);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPropBulletBgColor(String propBulletBgColor) {
        this.propBulletBgColor = propBulletBgColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLid(long lid) {
        this.lid = lid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public String toString() {
        // Shows only the resource string.
        return "Mp4Resource{" +
                "url = '" + resource + '\'' +
                '}';
    }
}
