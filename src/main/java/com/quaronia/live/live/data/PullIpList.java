/*
 * Holds a list of strings read from the "iplist" key, on top of the BaseRespData fields, and can
 * be passed between Android components as a Parcelable whose parcel form holds only that list.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PullIpList extends BaseRespData implements Parcelable {
    @JsonField(name = "iplist")
    public List<String> ipList;


    public List<String> getIpList() {
        return ipList;
    }

    public void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and comes back as null from
        // createStringArrayList in the Parcel constructor, so the two calls must stay paired.
        dest.writeStringList(this.ipList);
    }

    public PullIpList() {
    }

    public PullIpList(Parcel in) {
        this.ipList = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PullIpList> CREATOR = new Parcelable.Creator<PullIpList>() {
        @Override
        public PullIpList createFromParcel(Parcel source) {
            return new PullIpList(source);
        }

        @Override
        public PullIpList[] newArray(int size) {
            return new PullIpList[size];
        }
    };
}
