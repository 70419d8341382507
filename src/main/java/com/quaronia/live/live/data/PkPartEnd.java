/*
 * Holds the values reported when a part ends, filled from JSON by its mapper and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move all seven
 * fields in the same order. The mapper reaches four of them through the accessors below.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PkPartEnd implements Parcelable {

    /**
     * Rebuilds instances from a Parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<PkPartEnd> CREATOR = new Parcelable.Creator<PkPartEnd>() {
        public PkPartEnd createFromParcel(Parcel source) {
            return new PkPartEnd(source);
        }

        public PkPartEnd[] newArray(int size) {
            return new PkPartEnd[size];
        }
    };
    @JsonField(name = "part")
    public int part;
    @JsonField(name = "result")
    public String result;
    @JsonField(name = "vitality")
    public int vitality; //此人pk的活力值
    @JsonField(name = "other_vitality")
    public int otherVitality; //对方的活力值
    @JsonField(name = "is_show_pk_level")
    public boolean isShowPkLevel; //是否显示pk等级
    @JsonField(name = "left_pk_level")
    public int leftPkLevel; //左边主播的pk等级
    @JsonField(name = "right_pk_level")
    public int rightPkLevel; //右边主播的pk等级

    /**
     * Used by the JSON mapper before it sets fields.
     */
    public PkPartEnd() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.part);
        dest.writeString(this.result);
        dest.writeInt(this.vitality);
        dest.writeInt(this.otherVitality);
        // The flag goes out as one byte, 1 for true and 0 for false; the constructor reads any
        // non-zero byte as true.
        dest.writeByte((byte)(this.isShowPkLevel ? 1 : 0));
        dest.writeInt(this.leftPkLevel);
        dest.writeInt(this.rightPkLevel);
    }

    public PkPartEnd(Parcel in) {
        // Reads must follow the write order above exactly, since a Parcel holds values without
        // names.
        this.part = in.readInt();
        this.result = in.readString();
        this.vitality = in.readInt();
        this.otherVitality = in.readInt();
        this.isShowPkLevel = in.readByte() != 0;
        this.leftPkLevel = in.readInt();
        this.rightPkLevel = in.readInt();
    }

    public int getOtherVitality() {
        return otherVitality;
    }

    public void setOtherVitality(int otherVitality) {
        this.otherVitality = otherVitality;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getVitality() {
        return vitality;
    }

    public void setVitality(int vitality) {
        this.vitality = vitality;
    }

    /**
     * Prints only part, result and the two vitality values; with part 2, result null, vitality 30
     * and otherVitality 12 it gives PkPartEnd{part=2, result='null', vitality=30,
     * otherVitality=12}.
     */
    @Override
    public String toString() {
        return "PkPartEnd{" +
                "part=" + part +
                ", result='" + result + '\'' +
                ", vitality=" + vitality +
                ", otherVitality=" + otherVitality +
                '}';
    }
}
