/*
 * Describes one invite entry: user id, name, avatar, follow flags, rank, logo, level and a wait
 * count, all filled from JSON, plus an isRemove flag that is not part of the JSON. It implements
 * Parcelable, and toAnchorListItem copies the user data into an ALinkAnchorListItem.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ALinkInviteUpdate implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; newArray gives an array of nulls of the
     * asked size.
     */
    public static final Parcelable.Creator<ALinkInviteUpdate> CREATOR = new Parcelable.Creator<ALinkInviteUpdate>() {
        @Override
        public ALinkInviteUpdate createFromParcel(Parcel parcel) {
            return new ALinkInviteUpdate(parcel);
        }

        @Override
        public ALinkInviteUpdate[] newArray(int i) {
            return new ALinkInviteUpdate[i];
        }
    };

    @JsonField(name = {"wait_num"})
    public int waitNum;

    @JsonField(name = {"user_id", "uid"})
    public long userId;

    @JsonField(name = {"user_name", "name"})
    public String userName;

    @JsonField(name = {"user_avatar", "avatar"})
    public String userAvatar;

    @JsonField(name = {"is_followed"})
    public boolean isFollowed;

    @JsonField(name = {"is_follow_me"})
    public boolean isFollowMe;

    @JsonField(name = {"week_top_rank"})
    public String weekTopRank;

    @JsonField(name = {"vip_logo"})
    public String vipLogo;

    @JsonField(name = {"level"})
    public int level;
    /**
     * Not a JSON field, so parsing and serializing leave it untouched; it only moves through a
     * Parcel.
     */
    public boolean isRemove;

    public ALinkInviteUpdate() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    // Only the wait count and the remove flag are carried through a Parcel
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.waitNum);
        // The boolean goes in as one byte, 1 or 0; the Parcel constructor reads it back with != 0,
        // so the write order here must match that read order.
        parcel.writeByte(this.isRemove ? (byte) 1 : (byte) 0);
    }

    public ALinkAnchorListItem toAnchorListItem() {
        // The id, name and avatar go through the constructor and the remaining five user fields
        // are copied after it; waitNum and isRemove are not carried over.
        ALinkAnchorListItem aLinkAnchorListItem = new ALinkAnchorListItem(this.userId, this.userName, this.userAvatar);
        aLinkAnchorListItem.isFollowed = this.isFollowed;
        aLinkAnchorListItem.isFollowMe = this.isFollowMe;
        aLinkAnchorListItem.weekTopRank = this.weekTopRank;
        aLinkAnchorListItem.vipLogo = this.vipLogo;
        aLinkAnchorListItem.level = this.level;
        return aLinkAnchorListItem;
    }

    public ALinkInviteUpdate(Parcel parcel) {
        // A copy made this way has userId 0 and null strings, since only these two values were
        // written.
        this.waitNum = parcel.readInt();
        this.isRemove = parcel.readByte() != 0;
    }

    @Override
    public String toString() {
        return "ALinkInviteUpdate{inviteNums=" + this.waitNum + ", uid=" + this.userId + ", userName='" + this.userName + "', userAvatar='" + this.userAvatar + "', isRemove=" + this.isRemove + '}';
    }
}
