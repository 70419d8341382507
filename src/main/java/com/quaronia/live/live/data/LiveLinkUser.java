/*
 * Carries a linked user's id, name, avatar and follow flag. LoganSquare binds it to JSON, Android
 * can pass it between components as a Parcelable, and toUser converts it to the app's User type.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

@JsonObject
public class LiveLinkUser implements Parcelable {

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "user_name")
    public String userName;
    @JsonField(name = "user_avatar")
    public String userAvatar;

    @JsonField(name = "is_follow")
    public boolean isFollow;

    public LiveLinkUser() {
    }

    /**
     * Each call builds a new User, setting uid from id and the name, avatar and follow fields from
     * their counterparts. Later edits to this object don't reach a User that was already returned.
     */
    public User toUser() {
        User user = new User();
        user.uid = id;
        user.name = userName;
        user.avatar = userAvatar;
        user.follow = isFollow;
        return user;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match LiveLinkUser(Parcel), which reads a long, a string, a string and
     * a byte in that same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeByte((byte) (this.isFollow ? 1 : 0));
    }

    public LiveLinkUser(Parcel in) {
        this.id = in.readLong();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.isFollow = in.readByte() != 0;
    }

    public static final Creator<LiveLinkUser> CREATOR = new Creator<LiveLinkUser>() {
        @Override
        public LiveLinkUser createFromParcel(Parcel source) {
            return new LiveLinkUser(source);
        }

        @Override
        public LiveLinkUser[] newArray(int size) {
            return new LiveLinkUser[size];
        }
    };
}
