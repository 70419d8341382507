/*
 * Holds one shopping list payload: an admin anchor int, a list of items, the current item, an
 * activity and a coupon count kept as text. Its LoganSquare mapper reads and writes it through the
 * getters and setters. As a Parcelable it can be passed between Android components: the Parcel
 * constructor and writeToParcel copy the fields directly, in one fixed order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class LiveShoppingList implements Parcelable {

    @JsonField(name = "admin_anchor")
    public int adminAnchor;
    @JsonField(name = "list")
    public ArrayList<ShopItemData> list;
    @JsonField(name = "now")
    public ShopItemData now;
    @JsonField(name = "activity")
    public ShopActivityData activity;
    @JsonField(name = "coupon_count")
    public String couponCount;

    /**
     * Android calls createFromParcel to rebuild an instance from the bytes writeToParcel produced,
     * and newArray to size arrays of this type.
     */
    public static final Parcelable.Creator<LiveShoppingList> CREATOR = new Parcelable.Creator<LiveShoppingList>() {
        public LiveShoppingList createFromParcel(Parcel parcel) {
            return new LiveShoppingList(parcel);
        }

        public LiveShoppingList[] newArray(int i) {
            return new LiveShoppingList[i];
        }
    };

    public LiveShoppingList() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, typed list, the two
     * parcelables, then the string; reordering one side without the other misreads every later
     * field.
     */
    public LiveShoppingList(Parcel parcel) {
        adminAnchor = parcel.readInt();
        // A null list written by writeTypedList comes back as null here rather than as an empty
        // list.
        list = parcel.createTypedArrayList(ShopItemData.CREATOR);
        now = parcel.readParcelable(ShopItemData.class.getClassLoader());
        activity = parcel.readParcelable(ShopActivityData.class.getClassLoader());
        couponCount = parcel.readString();
    }

    public ShopActivityData getActivity() {
        return this.activity;
    }

    public int getAdminAnchor() {
        return this.adminAnchor;
    }

    public String getCouponCount() {
        return this.couponCount;
    }

    public ArrayList<ShopItemData> getList() {
        return this.list;
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public ShopItemData getNow() {
        return this.now;
    }

    public void setActivity(ShopActivityData shopActivityData) {
        this.activity = shopActivityData;
    }

    public void setAdminAnchor(int i) {
        this.adminAnchor = i;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public void setList(ArrayList<ShopItemData> arrayList) {
        this.list = arrayList;
    }

    public void setNow(ShopItemData shopItemData) {
        this.now = shopItemData;
    }

    /**
     * The flags are passed on unchanged to the nested parcelables.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.adminAnchor);
        parcel.writeTypedList(this.list);
        parcel.writeParcelable(this.now, i);
        parcel.writeParcelable(this.activity, i);
        parcel.writeString(this.couponCount);
    }
}
