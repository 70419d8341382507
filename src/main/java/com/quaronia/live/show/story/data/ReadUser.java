/*
 * Holds one user entry with its add time, source id, text, icon type and user, and moves it
 * between this object, the JSON-mapped Pojo and an Android Parcel. fromPojo and toPojo copy
 * between the two classes; the parcel form is just the JSON string, so writeToParcel and CREATOR
 * rely on toPojo, serialize and fromJson agreeing with each other.
 */
package com.quaronia.live.show.story.data;

import unnamed.IconType;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

public class ReadUser implements Parcelable {
    public long addTime;
    public long fromId;
    public String text;

    /**
     * {@link IconType}
     */
    public IconType type = IconType.USER;
    public User user;

    /**
     * Exceptions are printed and swallowed, so the result is never null: a null pojo fails on the
     * first field and returns a ReadUser holding only defaults. A missing from_type becomes USER.
     */
    public static ReadUser fromPojo(Pojo pojo) {
        ReadUser readUser = new ReadUser();
        try {
            readUser.fromId = pojo.fromId;
            readUser.text = pojo.fromText;
            readUser.type = pojo.fromType == null ? IconType.USER : pojo.fromType;
            readUser.user = User.valueOf(pojo.userInfo);
            readUser.addTime = pojo.addTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readUser;
    }

    /**
     * Null only when the parse call throws; a null parse result still becomes a default ReadUser
     * through fromPojo.
     */
    public static ReadUser fromJson(String json) {
        ReadUser readUser = null;
        try {
            readUser = fromPojo(LoganSquare.parse(json, Pojo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readUser;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();

        pojo.fromId = fromId;
        pojo.fromText = text;
        // A null type is written as USER, matching the fallback in fromPojo; a null user is left
        // out of the JSON.
        pojo.fromType = type == null ? IconType.USER : type;
        if (user != null) {
            pojo.userInfo = user.toPojo();
        }
        pojo.addTime = addTime;

        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String str = null;
        try {
            str = LoganSquare.serialize(toPojo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exactly one string, null if serialization failed, to match the single readString in
        // CREATOR.
        dest.writeString(str);
    }

    public static final Creator<ReadUser> CREATOR = new Creator<ReadUser>() {
        @Override
        public ReadUser createFromParcel(Parcel source) {
            ReadUser readUser = null;

            try {
                String json = source.readString();
                readUser = ReadUser.fromJson(json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return readUser;
        }

        @Override
        public ReadUser[] newArray(int size) {
            return new ReadUser[size];
        }
    };


    @JsonObject
    public static class Pojo {
        @JsonField(name = "from_id")
        public long fromId;
        @JsonField(name = "from_text")
        public String fromText;
        @JsonField(name = "from_type", typeConverter = IconType.Converter.class)
        public IconType fromType;
        @JsonField(name = "user_info")
        public User.Pojo userInfo;
        @JsonField(name = "add_time")
        public long addTime;
    }
}
