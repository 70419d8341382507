/*
 * Holds one VIP plan read from JSON under the annotated keys by VipDetail$$JsonObjectMapper, and
 * carries it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order, because a Parcel is read by position and has no names.
 */
package com.quaronia.live.user.vip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.util.List;

@JsonObject
public class VipDetail implements Parcelable {
    @JsonField(name = "id")
    public String id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "image")
    public String image;

    @JsonField(name = "title")
    public String title;

    /**
     * vip 天数
     */
    @JsonField(name = "rights_day")
    public int rightsDay;

    @JsonField(name = "distinguished_rights_num")
    public String distinguishedRightsNum;

    @JsonField(name = "rights_all_num")
    public String rightsAllNum;

    /**
     * 提示文案
     */
    @JsonField(name = "tips")
    public StringWithLan tips;

    @JsonField(name = "price")
    public String price;

    @JsonField(name = "give_coin")
    public int giveCoin;

    @JsonField(name = "renewals_price")
    public String renewalsPrice;

    @JsonField(name = "renewals_give_coin")
    public int renewalsGiveCoin;

    /**
     * This field is written to the Parcel after renewalsGiveCoin.
     */
    @JsonField(name = "preferential_tip")
    public String preferentialTip;

    @JsonField(name = "user_unlock")
    public boolean userUnlock;

    @JsonField(name = "is_renewals")
    public boolean isRenewals;

    @JsonField(name = "is_show")
    public boolean isShow;

    @JsonField(name = "rights")
    public List<VipPrivilege> rights;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.title);
        dest.writeInt(this.rightsDay);
        dest.writeString(this.distinguishedRightsNum);
        dest.writeString(this.rightsAllNum);
        // writeParcelable records the class name with the value, so a null tips comes back as
        // null.
        dest.writeParcelable(this.tips, flags);
        dest.writeString(this.price);
        dest.writeInt(this.giveCoin);
        dest.writeString(this.renewalsPrice);
        dest.writeInt(this.renewalsGiveCoin);
        dest.writeString(this.preferentialTip);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte(this.userUnlock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRenewals ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        // A null rights list is restored as null by createTypedArrayList, not as an empty list.
        dest.writeTypedList(this.rights);
    }

    /**
     * The JSON mapper creates instances through this no-argument constructor.
     */
    public VipDetail() {
    }

    public VipDetail(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.title = in.readString();
        this.rightsDay = in.readInt();
        this.distinguishedRightsNum = in.readString();
        this.rightsAllNum = in.readString();
        // Reading with StringWithLan's class loader lets the framework find that class when it
        // unparcels.
        this.tips = in.readParcelable(StringWithLan.class.getClassLoader());
        this.price = in.readString();
        this.giveCoin = in.readInt();
        this.renewalsPrice = in.readString();
        this.renewalsGiveCoin = in.readInt();
        this.preferentialTip = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 written in writeToParcel.
        this.userUnlock = in.readByte() != 0;
        this.isRenewals = in.readByte() != 0;
        this.isShow = in.readByte() != 0;
        this.rights = in.createTypedArrayList(VipPrivilege.CREATOR);
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild single VipDetail
     * objects and arrays of them.
     */
    public static final Creator<VipDetail> CREATOR = new Creator<VipDetail>() {
        @Override
        public VipDetail createFromParcel(Parcel source) {
            return new VipDetail(source);
        }

        @Override
        public VipDetail[] newArray(int size) {
            return new VipDetail[size];
        }
    };
}
