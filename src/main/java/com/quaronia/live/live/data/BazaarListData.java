/*
 * Parcelable response holding a page of ShopItemData entries and a nextkey string, bound to the
 * JSON keys list and nextkey. It is read from JSON through its mapper and passed between Android
 * components through a Parcel.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

/**
 * 后台返回数据
 */
@JsonObject
public class BazaarListData extends BaseRespData implements Parcelable {

    @JsonField(name = "list")
    public ArrayList<ShopItemData> list;

    @JsonField(name = "nextkey")
    public String nextkey;

    public BazaarListData(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nextkey, then list; the Parcel constructor reads them in this same order, so any
        // added field must go at the same position in both.
        dest.writeString(nextkey);
        dest.writeTypedList(list);
    }

    public BazaarListData(Parcel in) {
        nextkey = in.readString();
        // Entries are rebuilt through ShopItemData.CREATOR, so ShopItemData must itself be
        // Parcelable.
        list = in.createTypedArrayList(ShopItemData.CREATOR);
    }

    public static final Parcelable.Creator<BazaarListData> CREATOR = new Parcelable.Creator<BazaarListData>() {

        @Override
        public BazaarListData createFromParcel(Parcel source) {
            return new BazaarListData(source);
        }

        @Override
        public BazaarListData[] newArray(int size) {
            return new BazaarListData[size];
        }

    };


    public ArrayList<ShopItemData> getList() {
        return list;
    }

    public void setList(ArrayList<ShopItemData> list) {
        this.list = list;
    }

    public String getNextkey() {
        return nextkey;
    }

    public void setNextkey(String nextkey) {
        this.nextkey = nextkey;
    }
}
