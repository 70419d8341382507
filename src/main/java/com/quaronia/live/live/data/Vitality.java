/*
 * Holds a user id, an lid, a vitality count, a result string, a hidden flag and avatar strings. It
 * is loaded from JSON through LoganSquare and carried across Android components as a Parcelable,
 * whose writer and Parcel constructor share one field order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class Vitality implements Parcelable {
    @JsonField(name = "uid")
    public long uid;

    @JsonField(name = "lid")
    public long lid;

    @JsonField(name = "vitality")
    public int vitalityValue;

    @JsonField(name = "result")
    public String result ;

    @JsonField(name = "is_hidden")
    public boolean hidden;

    @JsonField(name = "avatar")
    public List<String> avatars;

    public Vitality() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeLong(this.lid);
        dest.writeInt(this.vitalityValue);
        dest.writeString(this.result);
        // The flag is sent as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        // Last in the parcel; a null list is written as null and read back as null by
        // createStringArrayList.
        dest.writeStringList(this.avatars);
    }

    public Vitality(Parcel in) {
        this.uid = in.readLong();
        this.lid = in.readLong();
        this.vitalityValue = in.readInt();
        this.result = in.readString();
        this.hidden = in.readByte() != 0;
        this.avatars = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Vitality> CREATOR = new Parcelable.Creator<Vitality>() {
        @Override
        public Vitality createFromParcel(Parcel source) {
            return new Vitality(source);
        }

        @Override
        public Vitality[] newArray(int size) {
            return new Vitality[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Includes uid, lid, vitality and result only; hidden and avatars are left out.
        return "Vitality{" +
                "uid=" + uid +
                ", lid=" + lid +
                ", vitality=" + vitalityValue +
                ", result='" + result + '\'' +
                '}';
    }
}
