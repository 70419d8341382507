/*
 * Holds a list of VipRecordItem entries and a nextKey string alongside the fields inherited from
 * BaseRespData, decoded from JSON by its mapper, and carries list and nextKey across a Parcel.
 */
package com.quaronia.live.user.vip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * vip 的开通记录
 */
@JsonObject
public class VipRecordData extends BaseRespData implements Parcelable {
    @JsonField(name = "list")
    public List<VipRecordItem> list;

    /**
     * Has no JsonField annotation, so the mapper neither reads nor writes it, and the Parcel
     * methods do not carry it.
     */
    public String extra;
    @JsonField(name = {"nextkey", "next"})
    public String nextKey = "";

    public VipRecordData() {

    }

    public VipRecordData(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // list stays null after a Parcel round trip.
        this.list = in.createTypedArrayList(VipRecordItem.CREATOR);
        this.nextKey = in.readString();
    }


    public static final Creator<VipRecordData> CREATOR = new Creator<VipRecordData>() {
        @Override
        public VipRecordData createFromParcel(Parcel source) {
            return new VipRecordData(source);
        }

        @Override
        public VipRecordData[] newArray(int size) {
            return new VipRecordData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeString(this.nextKey);
    }
}
