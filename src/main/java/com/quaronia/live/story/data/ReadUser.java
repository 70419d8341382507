/*
 * Holds one reader entry (a user, a source id, text and type, and an add time) and moves it
 * between JSON and Android parcels. Parcelling goes through JSON: writeToParcel serializes toPojo
 * with LoganSquare into a single string, and CREATOR parses that string back through fromJson and
 * fromPojo.
 */
package com.quaronia.live.story.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

import unnamed.FromType;

public class ReadUser implements Parcelable {
    public long addTime;
    public long fromId;
    public String fromText;
    /**
     * USER is the default whenever no type is given, here and in both Pojo conversions.
     */
    public FromType fromType = FromType.USER;
    public User userInfo;


    public static final Creator<ReadUser> CREATOR = new Creator<ReadUser>() {
        @Override
        public ReadUser createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public ReadUser[] newArray(int size) {
            return new ReadUser[size];
        }

        // A parse failure is printed and yields a null entry instead of throwing.
        private ReadUser fromParcel(Parcel source) {
            ReadUser result;
            try {
                result = ReadUser.fromJson(source.readString());
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
            }
            return result;
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If serialization fails, a null string is still written, so the parcel keeps one string
        // for this entry.
        String str = null;
        try {
            str = LoganSquare.serialize(toPojo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dest.writeString(str);
    }

    public static ReadUser fromJson(String json) {
        ReadUser result;
        try {
            result = fromPojo(LoganSquare.parse(json, Pojo.class));
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    public static ReadUser fromPojo(Pojo pojo) {
        ReadUser result = new ReadUser();

        // Fields are copied one by one inside the try, so an exception stops the copy part way; a
        // null pojo fails on the first line and returns an entry with only defaults (fromType
        // USER).
        try {
            result.fromId = pojo.fromId;
            result.fromText = pojo.fromText;
            result.fromType = (pojo.fromType == null) ? FromType.USER : pojo.fromType;
            result.userInfo = User.valueOf(pojo.userInfo);
            result.addTime = pojo.addTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public final Pojo toPojo() {
        Pojo result = new Pojo();

        result.fromId = fromId;
        result.fromText = fromText;
        result.fromType = (fromType == null) ? FromType.USER : fromType;

        // A null userInfo leaves the pojo field null, so the mapper omits user_info from the JSON.
        if (userInfo != null) {
            result.userInfo = userInfo.toPojo();
        }

        result.addTime = addTime;

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "add_time")
        public long addTime;
        @JsonField(name = "from_id")
        public long fromId;
        @JsonField(name = "from_text")
        public String fromText;
        @JsonField(name = "from_type", typeConverter = FromType.FromTypeConverter.class)
        public FromType fromType;
        @JsonField(name = "user_info")
        public User.Pojo userInfo;
    }
}
