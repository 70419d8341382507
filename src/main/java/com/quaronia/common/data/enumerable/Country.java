/*
 * Holds one row of a country table: id, code, both names, both initials, phone prefix, status and
 * channel. The LoganSquare mapper fills only the four annotated fields, while fromJson fills all
 * nine from an org.json object. matchesKeyword and the two display getters read these fields, and
 * the Parcelable methods carry all nine.
 */
package com.quaronia.common.data.enumerable;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.AppVersionUtils;

/**
 * 国家表数据
 */

@JsonObject
public class Country implements Parcelable {
    @JsonField(name = "id")
    public String countryId;

    @JsonField(name = "cn")
    public String chineseName;

    @JsonField(name = "en")
    public String englishName;

    /**
     * Like status, channel and both initials below, this field has no JsonField annotation, so
     * only fromJson or a Parcel fills it.
     */
    public String countryCode;

    @JsonField(name = "prefix")
    public String phonePrefix;

    public String status;

    public String channel;

    public String initialChinese;

    public String initialEnglish;

    public Country() {
    }


    public static Country fromJson(JSONObject jsonObject) {
        Country country = new Country();
        try {
            // Each absent key becomes an empty string rather than null. If a getString call
            // throws, the exception is printed and the object is returned with that field and all
            // later fields still null.
            country.countryId = jsonObject.has("id") ? jsonObject.getString("id") : "";
            country.chineseName = jsonObject.has("cn") ? jsonObject.getString("cn") : "";
            country.englishName = jsonObject.has("en") ? jsonObject.getString("en") : "";
            country.countryCode = jsonObject.has("code") ? jsonObject.getString("code") : "";
            country.phonePrefix = jsonObject.has("prefix") ? jsonObject.getString("prefix") : "";
            country.status = jsonObject.has("status") ? jsonObject.getString("status") : "";
            country.channel = jsonObject.has("channel") ? jsonObject.getString("channel") : "";
            country.initialChinese = jsonObject.has("initialcn") ? jsonObject.getString("initialcn") : "";
            country.initialEnglish = jsonObject.has("initialen") ? jsonObject.getString("initialen") : "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return country;
    }

    /**
     * Checks for a substring in both initials, the prefix and both names, each lowercased with
     * Locale.US. The keyword is not lowercased, so callers must pass it in lowercase: with
     * englishName "China", the keyword "chi" matches but "Chi" does not. An empty keyword matches
     * every country, and all five fields must be non-null.
     */
    public boolean matchesKeyword(String keyword) {
        if ((this.initialChinese.toLowerCase(Locale.US).contains(keyword))
                || (this.initialEnglish.toLowerCase(Locale.US).contains(keyword))
                || (this.phonePrefix.toLowerCase(Locale.US).contains(keyword))
                || (this.chineseName.toLowerCase(Locale.US).contains(keyword))
                || (this.englishName.toLowerCase(Locale.US).contains(keyword))
                ) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. A new field
        // has to be added at the same position in both.
        dest.writeString(countryId);
        dest.writeString(countryCode);
        dest.writeString(phonePrefix);
        dest.writeString(status);
        dest.writeString(channel);
        dest.writeString(initialChinese);
        dest.writeString(initialEnglish);
        dest.writeString(chineseName);
        dest.writeString(englishName);
    }

    public Country(Parcel in) {
        countryId = in.readString();
        countryCode = in.readString();
        phonePrefix = in.readString();
        status = in.readString();
        channel = in.readString();
        initialChinese = in.readString();
        initialEnglish = in.readString();
        chineseName = in.readString();
        englishName = in.readString();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {

        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    /**
     * 获取首字母
     */
    public String getInitial(Context context) {
        return AppVersionUtils.isChineseVersion(context) ? initialChinese : initialEnglish;
    }

    /**
     * 获取显示的国家名字
     */
    public String getDisplayName(Context context) {
        return AppVersionUtils.isChineseVersion(context) ? chineseName : englishName;
    }

}
