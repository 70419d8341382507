/*
 * Holds one page of a user's prop records, plus the key for requesting the next page, and extends
 * BaseRespData. It can be parsed from JSON and transferred by Parcel.
 */
package com.quaronia.live.prop.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PropRecordData extends BaseRespData implements Parcelable {
    @JsonField(name = "user_prop_details")
    public List<PropRecordItem> userPropDetails;

    @JsonField(name = {"nextkey", "next"})
    public String nextKey = "";

    public static final Parcelable.Creator<PropRecordData> CREATOR = new Parcelable.Creator<PropRecordData>() {
        @Override
        public PropRecordData createFromParcel(Parcel source) {
            return new PropRecordData(source);
        }

        @Override
        public PropRecordData[] newArray(int size) {
            return new PropRecordData[size];
        }
    };

    public PropRecordData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as null and read back as null by createTypedArrayList; each
        // element goes through PropRecordItem's writeToParcel.
        dest.writeTypedList(this.userPropDetails);
        dest.writeString(this.nextKey);
    }

    public PropRecordData(Parcel in) {
        this.userPropDetails = in.createTypedArrayList(PropRecordItem.CREATOR);
        this.nextKey = in.readString();
    }
}
