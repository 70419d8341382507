/*
 * Describes one anchor in a list, with the user's id, name and avatar, the two follow flags, a VIP
 * logo, a level and a weekly rank. It is filled from JSON by its mapper and passed through Parcel.
 * Equality and hashing use only the id and the name.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class ALinkAnchorListItem implements Parcelable {
    @JsonField(name = {"user_id", "uid"})
    public long userId;
    @JsonField(name = {"user_name", "name"})
    public String userName;
    @JsonField(name = {"user_avatar", "avatar"})
    public String userAvatar;
    @JsonField(name = "is_followed")
    public boolean isFollowed;
    @JsonField(name = "is_follow_me")
    public boolean isFollowMe;
    @JsonField(name = "vip_logo")
    public String vipLogo;
    @JsonField(name = "level")
    public int level;
    @JsonField(name = "week_top_rank")
    public String weekTopRank;

    /**
     * Used by the JSON mapper, which fills the fields after construction.
     */
    public ALinkAnchorListItem() {
    }


    public String getVipLogo() {
        return vipLogo;
    }

    public void setVipLogo(String vipLogo) {
        this.vipLogo = vipLogo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getWeekTopRank() {
        return weekTopRank;
    }

    public void setWeekTopRank(String weekTopRank) {
        this.weekTopRank = weekTopRank;
    }

    /**
     * Sets only the id, name and avatar. The follow flags stay false, level stays 0, and vipLogo
     * and weekTopRank stay null.
     */
    public ALinkAnchorListItem(long userId, String userName, String userAvatar) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }

    @Override
    public String toString() {
        return "ALinkAnchorListItem{" +
                "uid=" + userId +
                ", userName='" + userName + '\'' +
                '}';
    }

    /**
     * Two items are equal when userId and userName match, even if their follow flags, level or
     * avatar differ. For example, (7, "a", followed) equals (7, "a", not followed).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ALinkAnchorListItem that = (ALinkAnchorListItem) o;
        return userId == that.userId &&
                Objects.equals(userName, that.userName);
    }

    /**
     * Uses the same two fields as equals, so equal items give equal hashes in hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, userName);
    }

    public boolean isFollowed() {
        return isFollowed;
    }


    public boolean isFollowMe() {
        return isFollowMe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor: long, three Strings, two bytes, two
        // Strings, then an int.
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        // Booleans go into the parcel as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFollowMe ? (byte) 1 : (byte) 0);
        dest.writeString(this.weekTopRank);
        dest.writeString(this.vipLogo);
        dest.writeInt(level);
    }

    public ALinkAnchorListItem(Parcel in) {
        this.userId = in.readLong();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        // Any nonzero byte reads back as true.
        this.isFollowed = in.readByte() != 0;
        this.isFollowMe = in.readByte() != 0;
        this.weekTopRank = in.readString();
        this.vipLogo = in.readString();
        this.level = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<ALinkAnchorListItem> CREATOR = new Parcelable.Creator<ALinkAnchorListItem>() {
        @Override
        public ALinkAnchorListItem createFromParcel(Parcel source) {
            return new ALinkAnchorListItem(source);
        }

        @Override
        public ALinkAnchorListItem[] newArray(int size) {
            return new ALinkAnchorListItem[size];
        }
    };
}
