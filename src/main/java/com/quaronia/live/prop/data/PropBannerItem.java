/*
 * Holds one banner entry of the prop shop, an image address and a redirect address. LoganSquare
 * reads it from JSON through the @JsonObject and @JsonField annotations, and it can be passed
 * between Android components as a Parcelable.
 */
package com.quaronia.live.prop.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PropBannerItem implements Parcelable {
    @JsonField(name = "image_url")
    public String imageUrl;

    @JsonField(name = "redirect_url")
    public String redirectUrl;

    public static final Parcelable.Creator<PropBannerItem> CREATOR = new Parcelable.Creator<PropBannerItem>() {
        @Override
        public PropBannerItem createFromParcel(Parcel source) {
            return new PropBannerItem(source);
        }

        @Override
        public PropBannerItem[] newArray(int size) {
            return new PropBannerItem[size];
        }
    };

    /**
     * The JSON mapper creates instances through this no-argument constructor and then fills their
     * fields.
     */
    public PropBannerItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor; swapping them
        // would put each URL into the other field.
        dest.writeString(this.imageUrl);
        dest.writeString(this.redirectUrl);
    }

    public PropBannerItem(Parcel in) {
        this.imageUrl = in.readString();
        this.redirectUrl = in.readString();
    }
}
