/*
 * Holds a user name, avatar, level, score, QR code URL, share text and a list of platform strings.
 * valueOf builds an instance from an org.json object, and the Parcelable methods carry it between
 * Android components. writeToParcel and the Parcel constructor must write and read the fields in
 * the same order.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebGameShareData implements Parcelable {

    public static final Creator<WebGameShareData> CREATOR = new Creator<WebGameShareData>() {
        @Override
        public WebGameShareData createFromParcel(@NonNull Parcel parcel) {
            return new WebGameShareData(parcel);
        }

        @Override
        public WebGameShareData[] newArray(int i) {
            return new WebGameShareData[i];
        }
    };
    public String userName;
    public String userAvatar;
    public String level;
    public String score;
    public String qrCodeUrl;
    public String dynamicsShareContent;
    public ArrayList<String> platform;

    public WebGameShareData() {
    }

    public static WebGameShareData valueOf(@NonNull JSONObject jsonObject) {
        WebGameShareData webGameShareData = new WebGameShareData();
        // optString gives an empty string for a missing key, so the six string fields are never
        // null after valueOf.
        webGameShareData.userName = jsonObject.optString("user_name");
        webGameShareData.userAvatar = jsonObject.optString("user_avatar");
        webGameShareData.level = jsonObject.optString("level");
        webGameShareData.score = jsonObject.optString("score");
        webGameShareData.qrCodeUrl = jsonObject.optString("qr_code_url");
        webGameShareData.dynamicsShareContent = jsonObject.optString("dynamics_share_content");
        // platform stays null when the key is missing, is not an array, or holds an empty array:
        // for example "platform": [] leaves null, so readers must null-check it.
        JSONArray platformArray = jsonObject.optJSONArray("platform");
        if (platformArray != null && platformArray.length() > 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < platformArray.length(); i++) {
                // Elements are kept as strings in array order.
                arrayList.add(platformArray.optString(i));
            }
            webGameShareData.platform = arrayList;
        }
        return webGameShareData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the read order of the Parcel constructor; a new field must go in at
        // the same position in both.
        parcel.writeString(this.userName);
        parcel.writeString(this.userAvatar);
        parcel.writeString(this.level);
        parcel.writeString(this.score);
        parcel.writeString(this.qrCodeUrl);
        parcel.writeString(this.dynamicsShareContent);
        // A null list is written as null, and createStringArrayList gives null back for it, so a
        // missing platform list survives the round trip.
        parcel.writeStringList(this.platform);
    }

    public WebGameShareData(Parcel parcel) {
        this.userName = parcel.readString();
        this.userAvatar = parcel.readString();
        this.level = parcel.readString();
        this.score = parcel.readString();
        this.qrCodeUrl = parcel.readString();
        this.dynamicsShareContent = parcel.readString();
        this.platform = parcel.createStringArrayList();
    }
}
