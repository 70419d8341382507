/*
 * Holds the check-in rule content: a title and a rule image address, both StringWithLan values.
 * Its JSON mapper fills them, and the parcel methods carry them between Android components.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class CheckInRuleData extends BaseRespData implements Parcelable {

    /**
     * 标题
     */
    @JsonField(name = "title")
    public StringWithLan title;

    /**
     * 规则图片地址
     */
    @JsonField(name = "rule_img_url")
    public StringWithLan imgUrl;


    public CheckInRuleData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is title, then imgUrl. The Parcel constructor reads them back in this
        // order with StringWithLan's class loader.
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.imgUrl, flags);
    }

    public CheckInRuleData(Parcel in) {
        this.title = in.readParcelable(StringWithLan.class.getClassLoader());
        this.imgUrl = in.readParcelable(StringWithLan.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CheckInRuleData> CREATOR = new Parcelable.Creator<CheckInRuleData>() {
        @Override
        public CheckInRuleData createFromParcel(Parcel source) {
            return new CheckInRuleData(source);
        }

        @Override
        public CheckInRuleData[] newArray(int size) {
            return new CheckInRuleData[size];
        }
    };
}
