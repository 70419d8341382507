/*
 * Response model carrying a task list and its title, extending the shared response base type. Its
 * generated mapper reads it from JSON, and it is passed between components as a Parcelable.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class TaskInfoData extends BaseRespData implements Parcelable {

    @JsonField(name = "task_list")
    public List<TaskItem> list;

    @JsonField(name = "task_title")
    public StringWithLan title;

    public TaskInfoData() {
    }

    /**
     * Reads title and then list, the order writeToParcel uses; only these two fields go through
     * the parcel.
     */
    public TaskInfoData(Parcel in) {
        title = in.readParcelable(StringWithLan.class.getClassLoader());
        list = in.createTypedArrayList(TaskItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(title, flags);
        // writeTypedList writes each TaskItem through its own writeToParcel, and
        // createTypedArrayList rebuilds the items with TaskItem.CREATOR.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskInfoData> CREATOR = new Creator<TaskInfoData>() {
        @Override
        public TaskInfoData createFromParcel(Parcel in) {
            return new TaskInfoData(in);
        }

        @Override
        public TaskInfoData[] newArray(int size) {
            return new TaskInfoData[size];
        }
    };
}
