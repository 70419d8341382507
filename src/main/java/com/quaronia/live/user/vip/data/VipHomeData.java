/*
 * A response type that adds a list of VipDetail plans, read from the JSON key "list", to
 * BaseRespData, and is also Parcelable so the list can be passed between components.
 */
package com.quaronia.live.user.vip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class VipHomeData extends BaseRespData implements Parcelable {
    @JsonField(name = "list")
    public List<VipDetail> details;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only details is written here and VipHomeData(Parcel) reads only details, so the two must
        // change together.
        dest.writeTypedList(this.details);
    }

    public VipHomeData() {
    }

    public VipHomeData(Parcel in) {
        this.details = in.createTypedArrayList(VipDetail.CREATOR);
    }

    public static final Creator<VipHomeData> CREATOR = new Creator<VipHomeData>() {
        @Override
        public VipHomeData createFromParcel(Parcel source) {
            return new VipHomeData(source);
        }

        @Override
        public VipHomeData[] newArray(int size) {
            return new VipHomeData[size];
        }
    };
}
