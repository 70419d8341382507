/*
 * Plain data holder for a user's uid, level, avatar, a StringWithLan toast and an is_show flag.
 * Its LoganSquare mapper fills it from JSON, and it is carried between Android components as a
 * Parcelable.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.YesNoConverter;

@JsonObject
public class UserLevelUpInLive implements Parcelable {

    @JsonField(name = "avatar")
    public String avatar;

    @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
    public boolean isShow;

    @JsonField(name = "level")
    public int level;

    @JsonField(name = "toast")
    public StringWithLan toast;

    @JsonField(name = "uid")
    public int uid;

    /**
     * The mapper creates instances through this no-argument constructor before it sets the fields
     * one by one.
     */
    public UserLevelUpInLive() {
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Fields are written in the exact order the Parcel constructor reads them back; changing
        // one side without the other misreads every later value.
        dest.writeInt(uid);
        dest.writeInt(level);
        dest.writeString(avatar);
        // toast is written with the caller's flags and read back with StringWithLan's class
        // loader, so a null toast round-trips as null.
        dest.writeParcelable(toast, flags);
        // The flag travels as a single byte, 1 or 0, and the constructor treats any non-zero byte
        // as true.
        dest.writeByte(isShow ? (byte) 1 : (byte) 0);
    }

    public UserLevelUpInLive(Parcel in) {

        uid = in.readInt();
        level = in.readInt();
        avatar = in.readString();
        toast = in.readParcelable(StringWithLan.class.getClassLoader());
        isShow = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserLevelUpInLive> CREATOR = new Creator<UserLevelUpInLive>() {
        @Override
        public UserLevelUpInLive createFromParcel(Parcel in) {

            return new UserLevelUpInLive(in);
        }

        @Override
        public UserLevelUpInLive[] newArray(int size) {

            return new UserLevelUpInLive[size];
        }
    };
}
