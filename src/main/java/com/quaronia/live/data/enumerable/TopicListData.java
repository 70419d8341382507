/*
 * Wraps an ArrayList of TopicItemData that can be filled from JSON, passed through a Parcel or
 * serialized with Java serialization.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

@JsonObject
public class TopicListData implements Parcelable, Serializable {
    public static final Creator<TopicListData> CREATOR = new Creator() {
        @Override
        public TopicListData[] newArray(int i) {
            return new TopicListData[i];
        }

        @Override
        public TopicListData createFromParcel(Parcel parcel) {
            return new TopicListData(parcel);
        }
    };
    @JsonField(name = {"list"})
    public ArrayList<TopicItemData> list;

    @Override
    public int describeContents() {
        return 0;
    }

    public TopicListData() {
    }

    protected TopicListData(Parcel parcel) {
        // readList fills an existing list, so one is created first. The item class loader lets the
        // Parcel recreate each TopicItemData.
        this.list = new ArrayList();
        parcel.readList(this.list, TopicItemData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes each element together with its type, so the constructor's readList can rebuild
        // it.
        parcel.writeList(this.list);
    }
}
