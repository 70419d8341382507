/*
 * Holds a list of VipSettingItem switch entries alongside the BaseRespData fields, decoded from
 * JSON by the two mapper classes and carried across a Parcel. Each item keeps an integer switch
 * value that isSwitchOn tests, plus identifiers, a level, a type string and two StringWithLan
 * texts. The list is written with writeTypedList and rebuilt through VipSettingItem.CREATOR, so
 * the item's Parcel constructor and writeToParcel must keep the same field order.
 */
package com.quaronia.live.user.vip.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.util.List;

@JsonObject
public class VipSettingData extends BaseRespData implements Parcelable{
    @JsonField(name = "list")
    public List<VipSettingItem> list;

    public static final Creator<VipSettingData> CREATOR = new Creator<VipSettingData>() {
        @Override
        public VipSettingData createFromParcel(Parcel source) {
            return new VipSettingData(source);
        }

        @Override
        public VipSettingData[] newArray(int size) {
            return new VipSettingData[size];
        }
    };

    public VipSettingData(){

    }
    public VipSettingData(Parcel in) {
        // Rebuilds each element with VipSettingItem.CREATOR; a null list written by writeTypedList
        // reads back as null.
        this.list = in.createTypedArrayList(VipSettingItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size and each item's fields; only the list is carried, not the
        // BaseRespData fields.
        dest.writeTypedList(this.list);
    }

    /**
     * One switch entry from the list array, parsed by its own mapper class and parcelled field by
     * field.
     */
    @JsonObject
    public static class VipSettingItem implements Parcelable {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "rights_id")
        public String rightsId;
        @JsonField(name = "level")
        public String level;
        /**
         * Read from JSON with getValueAsInt, so an item without a switch key keeps 0.
         */
        @JsonField(name = "switch")
        public int switchValue;// 2: 开
        @JsonField(name = "is_valid")
        public boolean valid;
        @JsonField(name = "switch_name")
        public StringWithLan switchName;
        @JsonField(name = "switch_desc")
        public StringWithLan switchDesc;
        @JsonField(name = "extra")
        public String extra;
        @JsonField(name = "switch_type")
        public String switchType;

        public static final Creator<VipSettingItem> CREATOR = new Creator<VipSettingItem>() {
            @Override
            public VipSettingItem createFromParcel(Parcel source) {
                return new VipSettingItem(source);
            }

            @Override
            public VipSettingItem[] newArray(int size) {
                return new VipSettingItem[size];
            }
        };

        public VipSettingItem(){

        }

        /**
         * Reads id, rightsId, level, switchValue, valid, switchName, switchDesc, switchType in the
         * exact order writeToParcel writes them; reordering one side alone shifts every later
         * value.
         */
        public VipSettingItem(Parcel in) {
            this.id = in.readString();
            this.rightsId = in.readString();
            this.level = in.readString();
            this.switchValue = in.readInt();
            this.valid = in.readByte() != 0;
            // StringWithLan's class loader lets readParcelable find the nested class; a null
            // written by writeParcelable reads back as null.
            this.switchName = in.readParcelable(StringWithLan.class.getClassLoader());
            this.switchDesc = in.readParcelable(StringWithLan.class.getClassLoader());
            this.switchType = in.readString();
        }

        /**
         * Only the exact value 2 counts as on: "switch": 2 gives true, while 0, 1 or any other
         * value gives false.
         */
        public boolean isSwitchOn(){
            return switchValue == 2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.rightsId);
            dest.writeString(this.level);
            dest.writeInt(this.switchValue);
            dest.writeByte((byte) (this.valid ? 1 : 0));
            dest.writeParcelable(this.switchName, flags);
            dest.writeParcelable(this.switchDesc, flags);
            dest.writeString(this.switchType);
        }
    }
}
