/*
 * Holds a rectangle as float height, width and x/y offsets. It can travel as JSON through its
 * generated mapper, as an Android Parcel, or by Java serialization.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class FeedRect  implements Parcelable, Serializable {

    @JsonField(name = "feedHeight")
    public float feedHeight;

    @JsonField(name = "feedWidth")
    public float feedWidth;

    @JsonField(name = "feedOffsetY")
    public float feedOffsetY;

    @JsonField(name = "feedOffsetX")
    public float feedOffsetX;

    public FeedRect() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the floats back in this same order: height, width, offsetY,
        // offsetX. Both sides must change together, or values land in the wrong fields.
        dest.writeFloat(this.feedHeight);
        dest.writeFloat(this.feedWidth);
        dest.writeFloat(this.feedOffsetY);
        dest.writeFloat(this.feedOffsetX);
    }

    public FeedRect(Parcel in) {
        this.feedHeight = in.readFloat();
        this.feedWidth = in.readFloat();
        this.feedOffsetY = in.readFloat();
        this.feedOffsetX = in.readFloat();
    }

    public static final Parcelable.Creator<FeedRect> CREATOR = new Parcelable.Creator<FeedRect>() {
        @Override
        public FeedRect createFromParcel(Parcel source) {
            return new FeedRect(source);
        }

        @Override
        public FeedRect[] newArray(int size) {
            return new FeedRect[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Names every field, e.g. FeedRect{feedHeight=10.0, feedWidth=20.0, feedOffsetY=0.0,
        // feedOffsetX=5.0}.
        return "FeedRect{" +
                "feedHeight=" + feedHeight +
                ", feedWidth=" + feedWidth +
                ", feedOffsetY=" + feedOffsetY +
                ", feedOffsetX=" + feedOffsetX +
                '}';
    }
}
