/*
 * Holds one update-check result: APK size, location and version, a forced-update flag, a limit
 * value passed to the storage check, texts for the dialog, the platform and a from tag. The JSON
 * annotations tie fields to the keys its mapper reads and writes. The Parcelable part lets the
 * whole object, from included, pass between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.quaronia.live.settings.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class AppUpdateData extends BaseRespData implements Parcelable {

    /**
     * Android rebuilds instances through this creator, which calls the Parcel constructor.
     */
    public static final Creator<AppUpdateData> CREATOR = new Creator<AppUpdateData>() {
        @Override
        public AppUpdateData createFromParcel(Parcel in) {
            return new AppUpdateData(in);
        }

        @Override
        public AppUpdateData[] newArray(int size) {
            return new AppUpdateData[size];
        }
    };

    /**
     * The JSON mapper uses this no-argument constructor to create an empty object, then fills it
     * through the setters.
     */
    public AppUpdateData() {
        super();
    }

    /**
     * Stored exactly as read from apk_size; no unit conversion is done here.
     */
    @JsonField(name = "apk_size")
    public int apkSize;

    /**
     * 是否强制更新，0：非强制，1：强制
     */
    @JsonField(name = "force")
    public int force;

    /**
     * The update dialog passes this value as it is to the storage check before downloading.
     */
    @JsonField(name = "limit_display")
    public int limitDisplay;

    @JsonField(name = "update_content")
    public String updateContent;

    @JsonField(name = "update_title")
    public String updateTitle;

    @JsonField(name = "apk_url")
    public String apkUrl;

    @JsonField(name = "version_name")
    public String versionName;

    @JsonField(name = "platform")
    public String platform;

    /**
     * Has no JSON annotation, so JSON parsing and writing skip it. Within this class only the
     * Parcel constructor assigns it, and the update dialog sends it with its analytics events.
     */
    public String from;

    public int getApkSize() {
        return apkSize;
    }

    public void setApkSize(int apkSize) {
        this.apkSize = apkSize;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public int getLimitDisplay() {
        return limitDisplay;
    }

    public void setLimitDisplay(int limitDisplay) {
        this.limitDisplay = limitDisplay;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public String toString() {
        return "AppUpdateData{" +
                "apkUrl='" + apkUrl + '\'' +
                ", versionName='" + versionName + '\'' +
                ", limitDisplay=" + limitDisplay +
                ", apkSize=" + apkSize +
                ", updateTitle='" + updateTitle + '\'' +
                ", updateContent='" + updateContent + '\'' +
                ", force=" + force +
                ", platform='" + platform + '\'' +
                ", from='" + from + '\'' +
                '}';
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. Strings and ints must be read back in exactly this
        // sequence, so a new field has to go at the same position in both this method and the
        // Parcel constructor.
        dest.writeString(this.apkUrl);
        dest.writeString(this.versionName);
        dest.writeInt(this.limitDisplay);
        dest.writeInt(this.apkSize);
        dest.writeString(this.updateTitle);
        dest.writeString(this.updateContent);
        dest.writeInt(this.force);
        dest.writeString(this.platform);
        dest.writeString(this.from);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Swapping two int reads, such as
     * limitDisplay and apkSize, would silently exchange their values, because both are plain ints.
     */
    public AppUpdateData(Parcel in) {
        this.apkUrl = in.readString();
        this.versionName = in.readString();
        this.limitDisplay = in.readInt();
        this.apkSize = in.readInt();
        this.updateTitle = in.readString();
        this.updateContent = in.readString();
        this.force = in.readInt();
        this.platform = in.readString();
        this.from = in.readString();
    }
}
