/*
 * Holds the two stream addresses of a playable item, filled from JSON by its LoganSquare mapper
 * and passed between Android components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PlayItem implements Parcelable {
    @JsonField(name = "live_url")
    public String liveUrl; // 流地址

    @JsonField(name = "play_url")
    public String playUrl; //直播拉流地址

    /**
     * The JSON mapper uses this constructor to create an empty item, then assigns the fields.
     */
    public PlayItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // liveUrl goes first and playUrl second, and the Parcel constructor must read them in this
        // same order.
        dest.writeString(this.liveUrl);
        dest.writeString(this.playUrl);
    }

    public PlayItem(Parcel in) {
        this.liveUrl = in.readString();
        this.playUrl = in.readString();
    }

    public static final Parcelable.Creator<PlayItem> CREATOR = new Parcelable.Creator<PlayItem>() {
        @Override
        public PlayItem createFromParcel(Parcel source) {
            return new PlayItem(source);
        }

        @Override
        public PlayItem[] newArray(int size) {
            return new PlayItem[size];
        }
    };
}
