/*
 * Response model holding two items named left and right; its mapper fills it from JSON, and it
 * travels between Android components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LiveLinkIngInfo extends BaseRespData implements Parcelable {
    @JsonField(name = "left")
    public LiveLinkIngItem leftItem;
    @JsonField(name = "right")
    public LiveLinkIngItem rightItem;

    public static final Parcelable.Creator<LiveLinkIngInfo> CREATOR = new Parcelable.Creator<LiveLinkIngInfo>() {
        @Override
        public LiveLinkIngInfo createFromParcel(Parcel source) {
            return new LiveLinkIngInfo(source);
        }

        @Override
        public LiveLinkIngInfo[] newArray(int size) {
            return new LiveLinkIngInfo[size];
        }
    };

    public LiveLinkIngInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the two items are written, each as a nullable Parcelable, and no base-class state
        // goes in here; the Parcel constructor must read them back in this same order.
        dest.writeParcelable(this.leftItem, flags);
        dest.writeParcelable(this.rightItem, flags);
    }

    public LiveLinkIngInfo(Parcel in) {
        // The item class's loader lets readParcelable rebuild a LiveLinkIngItem, and an item
        // written as null reads back as null.
        this.leftItem = in.readParcelable(LiveLinkIngItem.class.getClassLoader());
        this.rightItem = in.readParcelable(LiveLinkIngItem.class.getClassLoader());
    }
}
