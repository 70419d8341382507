/*
 * Response model carrying a toast message in three languages. Its generated mapper fills it, and
 * it is passed between components as a Parcelable.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class TaskReceiveData extends BaseRespData implements Parcelable {

    @JsonField(name = "toast")
    public StringWithLan toast;


    public TaskReceiveData() {
    }

    /**
     * Reads the one toast that writeToParcel writes, using StringWithLan's class loader to find
     * its CREATOR; a null toast comes back null.
     */
    public TaskReceiveData(Parcel in) {
        toast = in.readParcelable(StringWithLan.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on to StringWithLan.writeToParcel, which does not use it.
        dest.writeParcelable(toast, flags);
    }

    public static final Creator<TaskReceiveData> CREATOR = new Creator<TaskReceiveData>() {
        @Override
        public TaskReceiveData createFromParcel(Parcel in) {
            return new TaskReceiveData(in);
        }

        @Override
        public TaskReceiveData[] newArray(int size) {
            return new TaskReceiveData[size];
        }
    };
}
