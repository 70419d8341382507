/*
 * Holds a stream entry with a lid, play_url and live_url strings, a mute flag and the user, bound
 * to JSON by @JsonField, plus a uiType that is set in code. As a Parcelable it carries lid,
 * playUrl, mute and liveUrl through a Parcel, written and read back in that fixed order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

import unnamed.BooleanTypeConverter;

@JsonObject
public class LinkAnchorItem implements Parcelable {

    @JsonField(name = "lid")
    public String lid;
    @JsonField(name = "play_url")
    public String playUrl;
    @JsonField(name = "mute", typeConverter = BooleanTypeConverter.class)
    public boolean mute;
    @JsonField(name = "live_url")
    public String liveUrl;
    @JsonField(name = "user_info")
    public User.Pojo userInfo;

    /**
     * Starts at 0 for every new instance, parsed ones included, since the JSON mapper never sets
     * it.
     */
    @PlayerUiType
    public int uiType = 0;

    public LinkAnchorItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these four fields are written, so an instance rebuilt from a Parcel has userInfo null
     * and uiType 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lid);
        dest.writeString(this.playUrl);
        // mute is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        dest.writeByte(this.mute ? (byte) 1 : (byte) 0);
        dest.writeString(this.liveUrl);
    }

    /**
     * Reads in the exact order writeToParcel writes; reordering either side alone would shift
     * every later value.
     */
    public LinkAnchorItem(Parcel in) {
        this.lid = in.readString();
        this.playUrl = in.readString();
        this.mute = in.readByte() != 0;
        this.liveUrl = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; newArray only allocates a
     * sized array of nulls.
     */
    public static final Parcelable.Creator<LinkAnchorItem> CREATOR = new Parcelable.Creator<LinkAnchorItem>() {
        @Override
        public LinkAnchorItem createFromParcel(Parcel source) {
            return new LinkAnchorItem(source);
        }

        @Override
        public LinkAnchorItem[] newArray(int size) {
            return new LinkAnchorItem[size];
        }
    };

    /**
     * Also prints userInfo, through its own toString, and uiType.
     */
    @Override
    public String toString() {
        return "LinkAnchorItem{" +
                "lid='" + lid + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", mute=" + mute +
                ", liveUrl='" + liveUrl + '\'' +
                ", userInfo=" + userInfo +
                ", uiType=" + uiType +
                '}';
    }
}
