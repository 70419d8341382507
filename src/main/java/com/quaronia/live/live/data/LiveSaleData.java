/*
 * Carries the shop items of a sale response, read from JSON under the list key, and can be passed
 * between Android components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class LiveSaleData extends BaseRespData implements Parcelable {
    /**
     * Rebuilds instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<LiveSaleData> CREATOR = new Creator<LiveSaleData>() {
        @Override
        public LiveSaleData createFromParcel(Parcel parcel) {
            return new LiveSaleData(parcel);
        }

        @Override
        public LiveSaleData[] newArray(int i) {
            return new LiveSaleData[i];
        }
    };
    @JsonField(name = {"list"})
    public ArrayList<ShopItemData> shopItems;

    public LiveSaleData() {
    }

    public LiveSaleData(Parcel parcel) {
        // Reads the typed list that writeToParcel wrote, using ShopItemData's CREATOR for each
        // item. A null list written there is read back as null.
        this.shopItems = parcel.createTypedArrayList(ShopItemData.CREATOR);
    }

    public ArrayList<ShopItemData> getShopItems() {
        return this.shopItems;
    }

    public void setShopItems(ArrayList<ShopItemData> arrayList) {
        this.shopItems = arrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the shop list is written, and the Parcel constructor reads back only this list, so
        // the two must stay in step.
        parcel.writeTypedList(this.shopItems);
    }
}
