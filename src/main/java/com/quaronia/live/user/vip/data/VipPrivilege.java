/*
 * Describes one privilege entry: icons, a name, brief texts, a nested StringWithLan rights name
 * and the unlock and clickable flags, filled from JSON by its mapper. It also travels between
 * Android components through a Parcel, writing and reading all nine fields in one fixed order that
 * differs from the declaration order.
 */
package com.quaronia.live.user.vip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.StringWithLan;

/**
 * 显示特权data
 */
@JsonObject
public class VipPrivilege implements Parcelable {
    @JsonField(name = "unopened_icon")
    public String unopenedIcon;    // 未开通的图标
    @JsonField(name = "icon")
    public String icon;            // 特权的图标
    /**
     * Nested StringWithLan value, read from JSON through its own mapper and carried in a Parcel as
     * a Parcelable.
     */
    @JsonField(name = "rights_name")
    public StringWithLan rightsName;
    @JsonField(name = "unlock")
    public boolean unlock;            // 是否解锁
    @JsonField(name = "brief_icon")
    public String briefIcon;    // 简短的icon
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "brief")
    public String brief;
    @JsonField(name = "brief_rights")
    public String briefRights;
    @JsonField(name = "clickable")
    public boolean clickable;        // 是否可以点击

    /**
     * Used by Parcel to recreate single instances and arrays; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<VipPrivilege> CREATOR = new Creator<VipPrivilege>() {
        @Override
        public VipPrivilege createFromParcel(Parcel source) {
            return new VipPrivilege(source);
        }

        @Override
        public VipPrivilege[] newArray(int size) {
            return new VipPrivilege[size];
        }
    };

    public VipPrivilege() {

    }

    /**
     * The read order must match writeToParcel field by field: unopenedIcon, icon, name,
     * rightsName, unlock, briefIcon, brief, briefRights, clickable; swapping two reads on one side
     * only makes every later value come back wrong.
     */
    public VipPrivilege(Parcel in) {
        this.unopenedIcon = in.readString();
        this.icon = in.readString();
        this.name = in.readString();
        // StringWithLan's class loader lets the nested Parcelable's class be found; a null written
        // by writeParcelable reads back as null.
        this.rightsName = in.readParcelable(StringWithLan.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.unlock = in.readByte() != 0;
        this.briefIcon = in.readString();
        this.brief = in.readString();
        this.briefRights = in.readString();
        this.clickable = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unopenedIcon);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        // writeParcelable records the class name and contents, or a null marker when rightsName is
        // null.
        dest.writeParcelable(this.rightsName, flags);
        dest.writeByte((byte) (this.unlock ? 1 : 0));
        dest.writeString(this.briefIcon);
        dest.writeString(this.brief);
        dest.writeString(this.briefRights);
        dest.writeByte((byte) (this.clickable ? 1 : 0));
    }
}
