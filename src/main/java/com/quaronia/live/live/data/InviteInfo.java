/*
 * Holds an invited user's id, avatar, name and following flag. The fields are filled from JSON
 * through @JsonField bindings, and the object is passed between Android components as a
 * Parcelable. toUser copies the same four values into a new User. writeToParcel and the Parcel
 * constructor must list the fields in the same order and with the same types, because a Parcel is
 * read back by position.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

import unnamed.BooleanTypeConverter;

@JsonObject
public class InviteInfo implements Parcelable {
    @JsonField(name = "id")
    public long id;
    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = {"is_following", "follow"}, typeConverter = BooleanTypeConverter.class)
    public boolean following;

    public InviteInfo() {
    }

    /**
     * Builds a fresh User on each call, mapping id to uid and following to follow.
     */
    public User toUser() {
        User user = new User();
        user.uid = id;
        user.name = name;
        user.avatar = avatar;
        user.follow = following;
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        // following is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the exact order writeToParcel writes, so any nonzero byte becomes true. Reordering
     * either side alone would shift every later value.
     */
    public InviteInfo(Parcel in) {
        this.id = in.readLong();
        this.avatar = in.readString();
        this.name = in.readString();
        this.following = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; newArray only allocates a
     * sized array of nulls.
     */
    public static final Parcelable.Creator<InviteInfo> CREATOR = new Parcelable.Creator<InviteInfo>() {
        @Override
        public InviteInfo createFromParcel(Parcel source) {
            return new InviteInfo(source);
        }

        @Override
        public InviteInfo[] newArray(int size) {
            return new InviteInfo[size];
        }
    };

    /**
     * Prints id, avatar and name only; following is not included.
     */
    @Override
    public String toString() {
        return "InviteInfo{" +
                "id=" + id +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
