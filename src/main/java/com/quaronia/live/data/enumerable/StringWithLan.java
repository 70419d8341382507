/*
 * Holds one piece of text in three language variants. Its generated mapper fills it from JSON, and
 * it is passed between Android components as a Parcelable. getStr picks the variant for a language
 * code and falls back to cn.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.LanguageUtils;

@JsonObject
public class StringWithLan implements Parcelable {

    @JsonField(name = "cn")
    public String cn;

    @JsonField(name = "kk")
    public String kk;

    @JsonField(name = "ug")
    public String ug;

    public StringWithLan() {
    }

    /**
     * Reads fields in the same cn, kk, ug order that writeToParcel writes them; changing one order
     * without the other mixes up the variants.
     */
    public StringWithLan(Parcel in) {
        cn = in.readString();
        kk = in.readString();
        ug = in.readString();
    }

    public String getStr() {
        return getStr(LanguageUtils.getLanguage());
    }

    /**
     * "ug" returns ug and "kk" returns kk, while null, "cn" or any other code such as "en" returns
     * cn. A chosen variant that is null is returned as null, with no fallback to cn.
     */
    public String getStr(@Nullable String lan) {
        if (lan == null) {
            return cn;
        }
        switch (lan) {
            case "cn":
                return cn;
            case "ug":
                return ug;
            case "kk":
                return kk;
            default:
                return cn;
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cn);
        dest.writeString(kk);
        dest.writeString(ug);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StringWithLan> CREATOR = new Creator<StringWithLan>() {
        @Override
        public StringWithLan createFromParcel(Parcel in) {
            return new StringWithLan(in);
        }

        @Override
        public StringWithLan[] newArray(int size) {
            return new StringWithLan[size];
        }
    };
}
