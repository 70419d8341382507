/*
 * A value type for one user entry with two long ids, a name, an avatar string and a link_pk_id
 * string. LoganSquare fills its public fields from JSON. As a Parcelable it is what RandomPkUser's
 * typed list writes and rebuilds element by element.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RandomUserItem implements Parcelable {

    @JsonField(name = "lid")
    public long lid;
    @JsonField(name = "uid")
    public long uid;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "link_pk_id")
    public String linkPkId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order lid, uid, name, avatar, linkPkId, and the constructor
        // below reads them in exactly this order; changing either side alone mixes up the values.
        dest.writeLong(this.lid);
        dest.writeLong(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.linkPkId);
    }

    public RandomUserItem() {
    }

    public RandomUserItem(Parcel in) {
        this.lid = in.readLong();
        this.uid = in.readLong();
        this.name = in.readString();
        this.avatar = in.readString();
        this.linkPkId = in.readString();
    }

    /**
     * RandomPkUser passes this CREATOR to createTypedArrayList to rebuild each list element.
     */
    public static final Parcelable.Creator<RandomUserItem> CREATOR = new Parcelable.Creator<RandomUserItem>() {
        @Override
        public RandomUserItem createFromParcel(Parcel source) {
            return new RandomUserItem(source);
        }

        @Override
        public RandomUserItem[] newArray(int size) {
            return new RandomUserItem[size];
        }
    };
}
