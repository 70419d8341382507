/*
 * Carries six text fields for a shop activity: a title, an image address, begin and end times, a
 * redirect target and a uid. The LoganSquare mapper fills them from JSON through the setters.
 * Parcelable support writes them in a fixed order that the Parcel constructor reads back in the
 * same order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ShopActivityData implements Parcelable {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "img_url")
    public String imgUrl;

    /**
     * Kept exactly as received; nothing in this class parses it as a time.
     */
    @JsonField(name = "begin_time")
    public String beginTime;

    @JsonField(name = "end_time")
    public String endTime;

    @JsonField(name = "redirect")
    public String redirectUrl;

    @JsonField(name = "uid")
    public String uid;

    public ShopActivityData() {
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setBeginTime(String begin_time) {
        this.beginTime = begin_time;
    }

    public void setEndTime(String end_time) {
        this.endTime = end_time;
    }

    public void setImgUrl(String img_url) {
        this.imgUrl = img_url;
    }

    public void setRedirectUrl(String redirect) {
        this.redirectUrl = redirect;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Labels values with the JSON key names rather than the field names; for example, redirectUrl
     * is printed as redirect = '...'.
     */
    public String toString() {
        return "ShopActivityData{redirect = '" + this.redirectUrl + '\'' + ",uid = '" + this.uid + '\'' + ",img_url = '" + this.imgUrl
                + '\'' + ",end_time = '" + this.endTime + '\'' + ",begin_time = '" + this.beginTime + '\'' + ",title = '" + this.title
                + '\'' + "}";
    }

    /**
     * The order is redirect, uid, image, end, begin, title. The Parcel constructor depends on this
     * order, so a field added or moved here must be added or moved there at the same position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.redirectUrl);
        parcel.writeString(this.uid);
        parcel.writeString(this.imgUrl);
        parcel.writeString(this.endTime);
        parcel.writeString(this.beginTime);
        parcel.writeString(this.title);
    }

    /**
     * Reads in exactly writeToParcel's order. Because all six values are strings, a mismatch would
     * not fail; it would silently shift values into the wrong fields.
     */
    public ShopActivityData(Parcel in) {
        this.redirectUrl = in.readString();
        this.uid = in.readString();
        this.imgUrl = in.readString();
        this.endTime = in.readString();
        this.beginTime = in.readString();
        this.title = in.readString();
    }

    public static final Creator<ShopActivityData> CREATOR = new Creator<ShopActivityData>() {

        public ShopActivityData createFromParcel(Parcel source) {
            return new ShopActivityData(source);
        }

        public ShopActivityData[] newArray(int size) {
            return new ShopActivityData[size];
        }
    };
}
