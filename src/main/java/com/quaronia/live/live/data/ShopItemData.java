/*
 * Describes one shop item: its name, image, link, price texts, counts and flags, plus an optional
 * CouponItemData, as filled from JSON by its LoganSquare mapper. Sixteen fields are JSON-bound,
 * while updateTime, available and selectable are not and keep their defaults after JSON parsing.
 * writeToParcel and the Parcel constructor carry all nineteen fields in one fixed order. Any
 * change to one of them must be made to the other at the same position.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ShopItemData implements Parcelable {

    /**
     * Either key fills this field; the mapper writes it back only as "img".
     */
    @JsonField(name = {"img", "image"})
    public String imageUrl;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "link_url")
    public String linkUrl;

    /**
     * Held as text, so the price keeps whatever format the JSON gave, and no arithmetic is done on
     * it here.
     */
    @JsonField(name = "price")
    public String price;

    @JsonField(name = "original_price")
    public String originalPrice;

    @JsonField(name = "tag")
    public String tag;

    @JsonField(name = "sales")
    public String sales;

    @JsonField(name = "sort")
    public int sortOrder;

    @JsonField(name = "type")
    public int itemType;

    @JsonField(name = "fontsize")
    public int fontSize;

    @JsonField(name = "id")
    public long itemId;

    @JsonField(name = "pcs")
    public int pieceCount;

    @JsonField(name = "remain_time")
    public int remainTime;

    @JsonField(name = "sell_id")
    public String sellId;

    @JsonField(name = "is_selected")
    public boolean selected;

    @JsonField(name = "coupon")
    public CouponItemData coupon;

    /**
     * Not read from JSON; it stays 0 after parsing unless set through setUpdateTime, and it is
     * kept across the Parcel.
     */
    public long updateTime;

    /**
     * Has no getter or setter in this class and is not JSON-bound; it is carried through the
     * Parcel as one byte.
     */
    public boolean available;

    /**
     * Set through setSelectable and written to the Parcel as one byte; it is separate from the
     * JSON-bound selected flag.
     */
    public boolean selectable;

    public CouponItemData getCoupon() {
        return coupon;
    }

    public int getFontSize() {
        return fontSize;
    }

    public long getItemId() {
        return itemId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int describeContents() {
        return 0;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getPieceCount() {
        return pieceCount;
    }

    public String getPrice() {
        return price;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public String getSales() {
        return sales;
    }

    public String getSellId() {
        return sellId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTag() {
        return tag;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setCoupon(CouponItemData coupon) {
        this.coupon = coupon;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPieceCount(int pcs) {
        this.pieceCount = pcs;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

    public void setSortOrder(int sort) {
        this.sortOrder = sort;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setItemType(int type) {
        this.itemType = type;
    }

    /**
     * Booleans go out as one byte each, 1 for true and 0 for false. The coupon is written with
     * writeParcelable, which records its class so it can be rebuilt and also accepts a null
     * coupon.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.pieceCount);
        parcel.writeString(this.imageUrl);
        parcel.writeInt(this.fontSize);
        parcel.writeInt(this.sortOrder);
        parcel.writeInt(this.itemType);
        parcel.writeString(this.originalPrice);
        parcel.writeString(this.price);
        parcel.writeString(this.name);
        parcel.writeString(this.linkUrl);
        parcel.writeInt(this.remainTime);
        parcel.writeLong(this.itemId);
        parcel.writeString(this.tag);
        parcel.writeString(this.sales);
        parcel.writeString(this.sellId);
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(this.coupon, i);
        parcel.writeByte(this.available ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.selectable ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.updateTime);
    }

    public ShopItemData() {
    }

    /**
     * Reads the nineteen values in writeToParcel's order. Neighbouring fields often share a type
     * (pieceCount, then imageUrl, then three ints), so a mismatch would not fail; it would shift
     * values into the wrong fields.
     */
    public ShopItemData(Parcel in) {
        this.pieceCount = in.readInt();
        this.imageUrl = in.readString();
        this.fontSize = in.readInt();
        this.sortOrder = in.readInt();
        this.itemType = in.readInt();
        this.originalPrice = in.readString();
        this.price = in.readString();
        this.name = in.readString();
        this.linkUrl = in.readString();
        this.remainTime = in.readInt();
        this.itemId = in.readLong();
        this.tag = in.readString();
        this.sales = in.readString();
        this.sellId = in.readString();
        // Any non-zero byte counts as true.
        this.selected = in.readByte() != 0;
        // The class loader lets readParcelable find CouponItemData when rebuilding the coupon; a
        // coupon written as null comes back as null.
        this.coupon = in.readParcelable(CouponItemData.class.getClassLoader());
        this.available = in.readByte() != 0;
        this.selectable = in.readByte() != 0;
        this.updateTime = in.readLong();
    }

    public static final Creator<ShopItemData> CREATOR = new Creator<ShopItemData>() {

        public ShopItemData createFromParcel(Parcel source) {
            return new ShopItemData(source);
        }

        public ShopItemData[] newArray(int size) {
            return new ShopItemData[size];
        }
    };
}
