/*
 * Holds a single StringWithLan content value alongside the fields inherited from BaseRespData,
 * decoded from JSON by its mapper, and carries only content across a Parcel.
 */
package com.quaronia.live.user.vip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.StringWithLan;

/**
 * vip 的规则
 */
@JsonObject
public class VipRuleData extends BaseRespData implements Parcelable{
    @JsonField(name = "content")
    public StringWithLan content;


    public static final Creator<VipRuleData> CREATOR = new Creator<VipRuleData>() {
        @Override
        public VipRuleData createFromParcel(Parcel source) {
            return new VipRuleData(source);
        }

        @Override
        public VipRuleData[] newArray(int size) {
            return new VipRuleData[size];
        }
    };

    public VipRuleData() {

    }

    /**
     * Reads the one value writeToParcel writes; StringWithLan's class loader lets the nested
     * Parcelable be recreated, and a written null reads back as null.
     */
    public VipRuleData(Parcel in) {
        this.content = in.readParcelable(StringWithLan.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only content is written; BaseRespData fields are not part of the Parcel.
        dest.writeParcelable(this.content, flags);
    }
}
