/*
 * Holds one prop as its JSON describes it. The LoganSquare mapper fills it from JSON, and it
 * travels between Android components as a Parcelable. Pricing options sit in the propSales list of
 * PropPriceItem. isUsing compares the using value with STATE_USING, and getResourceKey derives a
 * key from the resource string. writeToParcel and the Parcel constructor have to keep the same
 * field order, since a Parcel stores values without names.
 */
package com.quaronia.live.prop.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

import unnamed.HashUtils;
import unnamed.Logger;
import unnamed.BooleanTypeConverter;

/**
 * 礼物实体
 */
@JsonObject
public class PropShopItem extends BaseRespData implements Parcelable {
    /**
     * 使用状态
     */
    public static final int STATE_USING = 2;
    // prop_id
    @JsonField(name = "prop_id")
    public String propId;
    // 礼物图标
    @JsonField(name = "icon")
    public String icon;
    // 礼物有效期,单位天
    @JsonField(name = "day")
    public int day;
    // 礼物描述
    @JsonField(name = "description")
    public String description;
    // 礼物价格
    @JsonField(name = "coin")
    public String coin;
    // 支付方式
    @JsonField(name = "pay_type")
    public String payType;
    // 礼物名称
    @JsonField(name = "name")
    public String name;
    //礼物id
    @JsonField(name = {"id", "user_prop_id"})
    public String id;
    // 礼物类型
    @JsonField(name = "prop_type")
    public int propType;
    // 礼物分类名称
    @JsonField(name = "prop_category_name")
    public String propCategoryName;
    /**
     * Read with the parser's plain boolean read, not with BooleanTypeConverter like gift and
     * support_renew.
     */
    @JsonField(name = "overdue")
    public boolean overdue;
    /**
     * Raw value of the using key. isUsing treats only STATE_USING as in use.
     */
    @JsonField(name = "using")
    public int useState;
    @JsonField(name = "last_day")
    public int lastDay;
    /**
     * Not annotated, so neither JSON mapper reads or writes it. writeToParcel does not carry it
     * either, so a copy rebuilt from a Parcel starts at false.
     */
    public boolean selected = false;
    @JsonField(name = "tag_url")
    public String tagUrl;
    //价格列表
    @JsonField(name = "prop_sales")
    public List<PropPriceItem> propSales;

    /**
     * Parsed and written through BooleanTypeConverter, so the converter decides which JSON values
     * count as true.
     */
    @JsonField(name = "gift", typeConverter = BooleanTypeConverter.class)
    public boolean gift;

    @JsonField(name = "resource")
    public String resource;
    @JsonField(name = "support_renew", typeConverter = BooleanTypeConverter.class)
    public boolean supportRenew;

    public PropShopItem() {
    }

    /**
     * Returns an empty string when resource is null or empty, otherwise HashUtils.hash of it. Each
     * non-empty call also logs the key and resource through Logger.e.
     */
    public String getResourceKey() {
        String key = "";
        if (TextUtils.isEmpty(resource)) {
            return key;
        }
        key = HashUtils.hash(resource);
        Logger.e("prop item  key:" + key + " resource:" + resource);
        return key;
    }

    /**
     * Lets Parcel readers rebuild items through the Parcel constructor and allocate typed arrays.
     */
    public static final Creator<PropShopItem> CREATOR = new Creator<PropShopItem>() {
        @Override
        public PropShopItem createFromParcel(Parcel source) {
            return new PropShopItem(source);
        }

        @Override
        public PropShopItem[] newArray(int size) {
            return new PropShopItem[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor. A new field has to be
     * added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.propId);
        dest.writeString(this.icon);
        dest.writeString(this.propCategoryName);
        dest.writeString(this.name);
        dest.writeInt(this.day);
        dest.writeInt(this.lastDay);
        dest.writeString(this.coin);
        dest.writeString(this.tagUrl);
        dest.writeString(this.description);
        dest.writeString(this.resource);
        dest.writeInt(this.useState);
        // Booleans travel as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (this.overdue ? 1 : 0));
        // Writes the list size and then each PropPriceItem. The constructor reads it back with the
        // PropPriceItem creator, and a null list comes back as null.
        dest.writeTypedList(this.propSales);
        dest.writeInt(this.propType);
        dest.writeString(this.payType);
        dest.writeByte((byte) (this.gift ? 1 : 0));
        dest.writeByte((byte) (this.supportRenew ? 1 : 0));

    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them.
     */
    public PropShopItem(Parcel in) {
        this.id = in.readString();
        this.propId = in.readString();
        this.icon = in.readString();
        this.propCategoryName = in.readString();
        this.name = in.readString();
        this.day = in.readInt();
        this.lastDay = in.readInt();
        this.coin = in.readString();
        this.tagUrl = in.readString();
        this.description = in.readString();
        this.resource = in.readString();
        this.useState = in.readInt();
        this.overdue = in.readByte() != 0;
        this.propSales = in.createTypedArrayList(PropPriceItem.CREATOR);
        this.propType = in.readInt();
        this.payType = in.readString();
        this.gift = in.readByte() != 0;
        this.supportRenew = in.readInt() != 0;
    }


    /**
     * True only when the using value equals STATE_USING. For example, using 2 gives true, while 1
     * or 0 give false.
     */
    public boolean isUsing() {
        return useState == STATE_USING;
    }

    public boolean isSupportRenew() {
        return this.supportRenew;
    }

}
