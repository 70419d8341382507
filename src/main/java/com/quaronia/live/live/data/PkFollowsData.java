/*
 * Holds a page of PK follow entries: a paging key and a list of PkFollowsItem, each with an
 * optional UserInfo, on top of the BaseRespData fields. The annotations bind fields to JSON keys
 * for the generated mappers. Both nested types also implement Parcelable, writing and reading
 * their fields in a fixed order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PkFollowsData extends BaseRespData {
    /**
     * Two names are accepted on read. nextKey starts as an empty string rather than null, so an
     * absent key leaves "".
     */
    @JsonField(name = {"nextkey", "next_key"})
    public String nextKey = "";
    @JsonField(name = "users")
    public List<PkFollowsItem> users;


    @JsonObject
    public static class PkFollowsItem implements Parcelable {
        /**
         * Android uses CREATOR to rebuild items from a Parcel through the Parcel constructor
         * below.
         */
        public static final Parcelable.Creator<PkFollowsItem> CREATOR = new Parcelable.Creator<PkFollowsItem>() {

            public PkFollowsItem createFromParcel(Parcel parcel) {
                return new PkFollowsItem(parcel);
            }

            public PkFollowsItem[] newArray(int i) {
                return new PkFollowsItem[i];
            }
        };
        @JsonField(name = "able_click")
        public boolean ableClick;
        @JsonField(name = "button_title")
        public String buttonTitle;
        @JsonField(name = "invitee_lid")
        public String inviteeLid;
        @JsonField(name = "invitee_uid")
        public long inviteeUid;
        @JsonField(name = "play_url")
        public String playUrl;
        @JsonField(name = "user_info")
        public UserInfo userInfo;

        public int describeContents() {
            return 0;
        }

        public PkFollowsItem() {
        }

        /**
         * The write order here must match the read order in PkFollowsItem(Parcel): inviteeLid,
         * inviteeUid, buttonTitle, ableClick, userInfo, playUrl. Changing one side alone makes
         * later fields read the wrong bytes.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.inviteeLid);
            parcel.writeLong(this.inviteeUid);
            parcel.writeString(this.buttonTitle);
            // The boolean travels as one byte, 1 for true and 0 for false, and is read back as
            // true for any nonzero byte.
            parcel.writeByte((byte) (this.ableClick ? 1 : 0));
            parcel.writeParcelable(this.userInfo, i);
            parcel.writeString(this.playUrl);
        }

        public PkFollowsItem(Parcel parcel) {
            this.inviteeLid = parcel.readString();
            this.inviteeUid = parcel.readLong();
            this.buttonTitle = parcel.readString();
            this.ableClick = parcel.readByte() != 0;
            // UserInfo's class loader is passed so the nested Parcelable's class can be found when
            // reading.
            this.userInfo = (UserInfo) parcel.readParcelable(UserInfo.class.getClassLoader());
            this.playUrl = parcel.readString();
        }

        public String toString() {
            return "PkFollowsItem{inviteeLid='" + this.inviteeLid + '\'' + ", inviteeUid=" + this.inviteeUid + ", buttonTitle='" + this.buttonTitle + '\'' + ", ableClick=" + this.ableClick + ", userInfo=" + this.userInfo + ", playUrl='" + this.playUrl + '\'' + '}';
        }
    }

    @JsonObject
    public static class UserInfo implements Parcelable {
        public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {

            public UserInfo createFromParcel(Parcel parcel) {
                return new UserInfo(parcel);
            }

            public UserInfo[] newArray(int i) {
                return new UserInfo[i];
            }
        };
        @JsonField(name = "avatar")
        public String avatar;
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "name")
        public String name;

        public int describeContents() {
            return 0;
        }

        public UserInfo() {
        }

        /**
         * UserInfo writes id, avatar and name in that order, and UserInfo(Parcel) must read them
         * in the same order.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(this.id);
            parcel.writeString(this.avatar);
            parcel.writeString(this.name);
        }

        public UserInfo(Parcel parcel) {
            this.id = parcel.readLong();
            this.avatar = parcel.readString();
            this.name = parcel.readString();
        }
    }
}
