/*
 * Anchor entry that is parsed from JSON and also passed between Android components as a
 * Parcelable. The Parcel constructor reads values back in exactly the order that writeToParcel
 * writes them, so adding or moving a field means changing both together.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveLinkAnchorItem implements Parcelable {
    @JsonField(name = "user_info")
    public LiveLinkUser userInfo;

    @JsonField(name = "invitee_uid")
    public String inviteeUid;

    @JsonField(name = "invitee_lid")
    public String inviteeLid;

    /**
     * These defaults hold only when the key is absent from the JSON; the Parcel constructor
     * overwrites them with whatever was written.
     */
    @JsonField(name = "able_click")
    public boolean ableClick = true;

    @JsonField(name = "button_title")
    public String buttonTitle = "邀请";

    @JsonField(name = "content")
    public String content;

    public LiveLinkAnchorItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // LiveLinkUser must be Parcelable for this call, and a null userInfo is written and read
        // back as null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.inviteeUid);
        dest.writeString(this.inviteeLid);
        // The flag goes into the parcel as a byte, 1 for true and 0 for false, and any non-zero
        // byte reads back as true.
        dest.writeByte(this.ableClick ? (byte) 1 : (byte) 0);
        dest.writeString(this.buttonTitle);
        dest.writeString(this.content);
    }

    public LiveLinkAnchorItem(Parcel in) {
        this.userInfo = in.readParcelable(LiveLinkUser.class.getClassLoader());
        this.inviteeUid = in.readString();
        this.inviteeLid = in.readString();
        this.ableClick = in.readByte() != 0;
        this.buttonTitle = in.readString();
        this.content = in.readString();
    }

    public static final Creator<LiveLinkAnchorItem> CREATOR
            = new Creator<LiveLinkAnchorItem>() {
        @Override
        public LiveLinkAnchorItem createFromParcel(Parcel source) {
            return new LiveLinkAnchorItem(source);
        }

        @Override
        public LiveLinkAnchorItem[] newArray(int size) {
            return new LiveLinkAnchorItem[size];
        }
    };
}
