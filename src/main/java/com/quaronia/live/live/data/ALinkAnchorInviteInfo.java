/*
 * Holds one anchor's invitation, made up of the user id, name and avatar plus the remaining wait
 * time. It is filled from JSON by its mapper and passed between Android components as a
 * Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ALinkAnchorInviteInfo implements Parcelable {
    @JsonField(name = "wait_expire_time")
    public int waitExpireTime = 10; // 剩余等待时间
    @JsonField(name = {"user_id", "uid"})
    public long uid;
    @JsonField(name = {"user_name", "name"})
    public String userName;
    @JsonField(name = {"user_avatar", "avatar"})
    public String userAvatar;

    /**
     * Needed by the JSON mapper, which creates an empty instance and then assigns the fields one
     * at a time.
     */
    public ALinkAnchorInviteInfo() {
    }

    @Override
    public String toString() {
        return "ALinkAnchorInviteInfo{" +
                "waitTime=" + waitExpireTime +
                ", uid=" + uid +
                ", userName='" + userName + '\'' +
                ", avatar='" + userAvatar + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly: int, long,
        // String, String.
        dest.writeInt(this.waitExpireTime);
        dest.writeLong(this.uid);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
    }

    /**
     * Reads in the same order as writeToParcel. Reordering one side alone would put values into
     * the wrong fields or shift later reads.
     */
    public ALinkAnchorInviteInfo(Parcel in) {
        this.waitExpireTime = in.readInt();
        this.uid = in.readLong();
        this.userName = in.readString();
        this.userAvatar = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ALinkAnchorInviteInfo> CREATOR = new Parcelable.Creator<ALinkAnchorInviteInfo>() {
        @Override
        public ALinkAnchorInviteInfo createFromParcel(Parcel source) {
            return new ALinkAnchorInviteInfo(source);
        }

        @Override
        public ALinkAnchorInviteInfo[] newArray(int size) {
            return new ALinkAnchorInviteInfo[size];
        }
    };
}
