/*
 * Topic record with an id, name and description that can be filled from JSON, sent through a
 * Parcel or serialized with Java serialization.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class TopicItemData implements Parcelable, Serializable {
    /**
     * Rebuilds instances from a Parcel through the protected constructor and sizes arrays for
     * Parcel array reads.
     */
    public static final Creator<TopicItemData> CREATOR = new Creator() {
        @Override
        public TopicItemData[] newArray(int i) {
            return new TopicItemData[i];
        }

        @Override
        public TopicItemData createFromParcel(Parcel parcel) {
            return new TopicItemData(parcel);
        }
    };
    @JsonField(name = {"desc"})
    public String desc;
    @JsonField(name = {"id"})
    public int id;
    @JsonField(name = {"name"})
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    public TopicItemData() {
    }

    /**
     * Reads in the exact order writeToParcel writes: id, then name, then desc. Changing one side
     * alone would shift every value.
     */
    protected TopicItemData(Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.desc = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.desc);
    }
}
