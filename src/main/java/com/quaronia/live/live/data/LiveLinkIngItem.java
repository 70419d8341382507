/*
 * Model for one item of a link response: nested user info, id strings, role, type and status
 * strings, a seconds count and a URL, mapped from JSON by field name and carried across Android
 * components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveLinkIngItem implements Parcelable {
    @JsonField(name = "user_info")
    public LiveLinkUser userInfo;
    @JsonField(name = "link_mic_id")
    public String linkMicId;
    @JsonField(name = "live_id")
    public String liveId;
    @JsonField(name = "role")
    public String role;
    @JsonField(name = "mic_type")
    public String micType;
    @JsonField(name = "mic_status")
    public String micStatus;
    /**
     * 连麦的秒数
     */
    @JsonField(name = "mic_ing_second")
    public int micIngSecond;
    @JsonField(name = "goto_right_live_url")
    public String gotoRightLiveUrl;

    public static final Parcelable.Creator<LiveLinkIngItem> CREATOR = new Parcelable.Creator<LiveLinkIngItem>() {
        @Override
        public LiveLinkIngItem createFromParcel(Parcel source) {
            return new LiveLinkIngItem(source);
        }

        @Override
        public LiveLinkIngItem[] newArray(int size) {
            return new LiveLinkIngItem[size];
        }
    };

    public LiveLinkIngItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order fixes the parcel layout: the user first, then five strings, the int, and
        // last the URL. The Parcel constructor reads them back in exactly this sequence, so
        // reordering only one side would shift every later value.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.linkMicId);
        dest.writeString(this.liveId);
        dest.writeString(this.role);
        dest.writeString(this.micType);
        dest.writeString(this.micStatus);
        dest.writeInt(this.micIngSecond);
        dest.writeString(this.gotoRightLiveUrl);
    }

    public LiveLinkIngItem(Parcel in) {
        // The LiveLinkUser loader is needed to rebuild the nested Parcelable; a user written as
        // null comes back as null.
        this.userInfo = in.readParcelable(LiveLinkUser.class.getClassLoader());
        this.linkMicId = in.readString();
        this.liveId = in.readString();
        this.role = in.readString();
        this.micType = in.readString();
        this.micStatus = in.readString();
        this.micIngSecond = in.readInt();
        this.gotoRightLiveUrl = in.readString();
    }
}
