/*
 * Response model for a live permission check. It extends the common base response, fills from JSON
 * through its generated mapper, and can be sent through a Parcel. Only stage and url go through
 * the Parcel; inherited fields are not written to it.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LivePermissionData extends BaseRespData implements Parcelable {
    @JsonField(name = "stage")
    public int stage;
    @JsonField(name = "url")
    public String url;

    /**
     * The JSON mapper builds instances through this no-argument constructor before filling them.
     */
    public LivePermissionData() {

    }

    /**
     * Lets Android rebuild the object from a Parcel through the Parcel constructor below.
     */
    public static final Parcelable.Creator<LivePermissionData> CREATOR = new Parcelable.Creator<LivePermissionData>() {
        @Override
        public LivePermissionData createFromParcel(Parcel in) {
            return new LivePermissionData(in);
        }

        @Override
        public LivePermissionData[] newArray(int size) {
            return new LivePermissionData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: the int first, then the
        // string.
        dest.writeInt(stage);
        dest.writeString(url);
    }

    /**
     * Reads back only what writeToParcel wrote, so inherited base response fields stay at their
     * defaults after unparceling.
     */
    public LivePermissionData(Parcel in) {
        stage = in.readInt();
        url = in.readString();
    }

    public int getStage() {
        return stage;
    }


    public String getUrl() {
        return url;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
