/*
 * Coupon record with five int fields and nine string fields, including amounts stored both as ints
 * and as _yuan strings. The JSON mapper fills it through setters and reads it through getters,
 * while the Parcelable code reads and writes the fields directly. writeToParcel and the Parcel
 * constructor follow the same fourteen-step order, which is the declaration order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CouponItemData implements Parcelable {

    /**
     * Rebuilds coupons through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Creator<CouponItemData> CREATOR = new Creator<CouponItemData>() {
        @Override
        public CouponItemData createFromParcel(Parcel in) {
            return new CouponItemData(in);
        }

        @Override
        public CouponItemData[] newArray(int size) {
            return new CouponItemData[size];
        }
    };

    /**
     * The fields are public and are also reached through getters and setters, so code can change
     * them either way; neither path validates values.
     */
    @JsonField(name = "use_start_date")
    public String useStartDate;
    @JsonField(name = "amount_discount")
    public int amountDiscount;
    @JsonField(name = "rule")
    public String rule;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "type")
    public int type;
    @JsonField(name = "amount_achieved_yuan")
    public String amountAchievedYuan;
    @JsonField(name = "amount_achieved")
    public int amountAchieved;
    @JsonField(name = "use_end_date")
    public String useEndDate;
    @JsonField(name = "id")
    public int id;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "amount_discount_yuan")
    public String amountDiscountYuan;
    @JsonField(name = "status")
    public int status;
    @JsonField(name = "use_date")
    public String useDate;
    @JsonField(name = "have")
    public String have;

    /**
     * Empty constructor used by the JSON mapper before it calls the setters.
     */
    public CouponItemData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fourteen fields in declaration order. For example, useStartDate is written
        // first as a string and amountDiscount second as an int. The Parcel constructor must use
        // the same sequence and types, or each value after the first mismatch is read into the
        // wrong field.
        dest.writeString(useStartDate);
        dest.writeInt(amountDiscount);
        dest.writeString(rule);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(amountAchievedYuan);
        dest.writeInt(amountAchieved);
        dest.writeString(useEndDate);
        dest.writeInt(id);
        dest.writeString(desc);
        dest.writeString(amountDiscountYuan);
        dest.writeInt(status);
        dest.writeString(useDate);
        dest.writeString(have);

    }

    /**
     * Mirrors writeToParcel step for step. Adding a field means adding a matching read here and a
     * write there at the same position.
     */
    public CouponItemData(Parcel in) {
        useStartDate = in.readString();
        amountDiscount = in.readInt();
        rule = in.readString();
        title = in.readString();
        type = in.readInt();
        amountAchievedYuan = in.readString();
        amountAchieved = in.readInt();
        useEndDate = in.readString();
        id = in.readInt();
        desc = in.readString();
        amountDiscountYuan = in.readString();
        status = in.readInt();
        useDate = in.readString();
        have = in.readString();
    }


    /**
     * Setters store the argument as given, including null, without checking or converting it.
     */
    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }

    /**
     * The getters return the fields directly. serialize relies on string getters returning null to
     * decide whether to leave out a key.
     */
    public int getAmountAchieved() {
        return amountAchieved;
    }

    public String getAmountAchievedYuan() {
        return amountAchievedYuan;
    }

    public int getAmountDiscount() {
        return amountDiscount;
    }

    public String getAmountDiscountYuan() {
        return amountDiscountYuan;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDesc() {
        return desc;
    }

    public String getHave() {
        return have;
    }

    public int getId() {
        return id;
    }

    public String getRule() {
        return rule;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUseDate() {
        return useDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    /**
     * The int setters accept any value, including negatives and 0. When JSON parsing cannot
     * convert a value, the mapper passes 0 here.
     */
    public void setAmountAchieved(int amountAchieved) {
        this.amountAchieved = amountAchieved;
    }

    public void setAmountAchievedYuan(String amountAchievedYuan) {
        this.amountAchievedYuan = amountAchievedYuan;
    }

    public void setAmountDiscount(int amountDiscount) {
        this.amountDiscount = amountDiscount;
    }

    public void setAmountDiscountYuan(String amountDiscountYuan) {
        this.amountDiscountYuan = amountDiscountYuan;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHave(String have) {
        this.have = have;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    @Override
    public String toString() {
        // Debug text listing all fourteen fields in declaration order, with strings quoted. A null
        // string prints as 'null', for example title='null'.
        return "CouponItemData{" +
                "useStartDate='" + useStartDate + '\'' +
                ", amountDiscount=" + amountDiscount +
                ", rule='" + rule + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", amountAchievedYuan='" + amountAchievedYuan + '\'' +
                ", amountAchieved=" + amountAchieved +
                ", useEndDate='" + useEndDate + '\'' +
                ", id=" + id +
                ", desc='" + desc + '\'' +
                ", amountDiscountYuan='" + amountDiscountYuan + '\'' +
                ", status=" + status +
                ", useDate='" + useDate + '\'' +
                ", have='" + have + '\'' +
                '}';
    }
}
