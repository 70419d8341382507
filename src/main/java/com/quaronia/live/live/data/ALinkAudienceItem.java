/*
 * Describes one audience member in a link, with the user id, name and avatar, the link id, the
 * play and publish URLs and a PublishOption. It is filled from JSON by its mapper and passed
 * through Parcel. Equality uses only the user id and the name.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.Objects;

@JsonObject
public class ALinkAudienceItem extends BaseRespData implements Parcelable {
    @JsonField(name = {"user_id", "uid", "audiences_id"})
    public long userId;
    @JsonField(name = "link_id")
    public String linkId;
    @JsonField(name = {"user_name", "name"})
    public String userName;
    @JsonField(name = {"user_avatar", "avatar"})
    public String userAvatar;
    @JsonField(name = "play_url")
    public String playUrl;
    @JsonField(name = "publish_url")
    public String publishUrl;
    @JsonField(name = "config")
    public PublishOption publishOption;

    public ALinkAudienceItem() {
    }

    @Override
    public String toString() {
        return "ALinkAudienceItem{" +
                "linkId='" + linkId + '\'' +
                ", uid=" + userId +
                ", userName='" + userName + '\'' +
                ", avatar='" + userAvatar + '\'' +
                ", publishOption=" + publishOption +
                '}';
    }

    /**
     * Items are equal when userId and userName match. The link id, the URLs and the config are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ALinkAudienceItem that = (ALinkAudienceItem) o;
        return userId == that.userId &&
                Objects.equals(userName, that.userName);
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, userName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the order the fields are declared in, but it must match the
        // Parcel constructor. Only fields declared in this class are written, and nothing from
        // BaseRespData goes into the parcel.
        dest.writeString(this.linkId);
        dest.writeString(this.publishUrl);
        dest.writeString(this.playUrl);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        // writeParcelable also accepts a null publishOption.
        dest.writeParcelable(this.publishOption, flags);
    }

    public ALinkAudienceItem(Parcel in) {
        this.linkId = in.readString();
        this.publishUrl = in.readString();
        this.playUrl = in.readString();
        this.userId = in.readLong();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        // The PublishOption class loader lets the nested parcelable be found when this parcel is
        // read back.
        this.publishOption = in.readParcelable(PublishOption.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<ALinkAudienceItem> CREATOR = new Parcelable.Creator<ALinkAudienceItem>() {
        @Override
        public ALinkAudienceItem createFromParcel(Parcel source) {
            return new ALinkAudienceItem(source);
        }

        @Override
        public ALinkAudienceItem[] newArray(int size) {
            return new ALinkAudienceItem[size];
        }
    };
}
