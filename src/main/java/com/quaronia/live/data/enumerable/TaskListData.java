/*
 * Response model wrapping one TaskInfoData under task_info. Its generated mapper fills it, and it
 * is passed between components as a Parcelable.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class TaskListData extends BaseRespData implements Parcelable {

    @JsonField(name = "task_info")
    public TaskInfoData taskInfo;

    public TaskListData() {
    }

    /**
     * Reads back the single parcelable that writeToParcel writes; TaskInfoData's own Parcel
     * constructor then restores its title and list.
     */
    public TaskListData(Parcel in) {
        taskInfo = in.readParcelable(TaskInfoData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null taskInfo is written as null and comes back as null.
        dest.writeParcelable(taskInfo, flags);
    }

    public static final Creator<TaskListData> CREATOR = new Creator<TaskListData>() {
        @Override
        public TaskListData createFromParcel(Parcel in) {
            return new TaskListData(in);
        }

        @Override
        public TaskListData[] newArray(int size) {
            return new TaskListData[size];
        }
    };
}
