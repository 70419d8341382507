/*
 * Holds the prop shop response: banners, prop categories, the props on sale, a coin value kept as
 * text, a star_coin int and a paging key, on top of BaseRespData. It is filled from JSON through
 * its mapper and can be passed in a Parcel. isStarCoinKey tests a key against the star_coin JSON
 * name.
 */
package com.quaronia.live.prop.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PropShopData extends BaseRespData implements Parcelable {
    @JsonField(name = "banner_config")
    public List<PropBannerItem> bannerConfig;
    @JsonField(name = "prop_category")
    public List<PropTypeItem> propCategory;

    @JsonField(name = {"shop_prop", "props"})
    public List<PropShopItem> shopProp;

    @JsonField(name = "coin")
    public String coin;

    /**
     * The empty default can still be replaced by null, from a JSON null or from a Parcel.
     */
    @JsonField(name = {"nextkey", "next", "next_key"})
    public String nextKey = "";

    @JsonField(name = "star_coin")
    public int starCoin;

    /**
     * The comparison is exact and case-sensitive; null and "starCoin" both return false.
     */
    public static boolean isStarCoinKey(String key) {
        return "star_coin".equals(key);
    }

    public static final Parcelable.Creator<PropShopData> CREATOR = new Parcelable.Creator<PropShopData>() {
        @Override
        public PropShopData createFromParcel(Parcel source) {
            return new PropShopData(source);
        }

        @Override
        public PropShopData[] newArray(int size) {
            return new PropShopData[size];
        }
    };

    public PropShopData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six values are read back by position in the constructor, so both lists of steps must
        // keep this order. Null lists stay null across the Parcel, and no inherited BaseRespData
        // field is written here.
        dest.writeTypedList(this.bannerConfig);
        dest.writeTypedList(this.propCategory);
        dest.writeTypedList(this.shopProp);
        dest.writeString(this.coin);
        dest.writeString(this.nextKey);
        dest.writeInt(this.starCoin);
    }

    public PropShopData(Parcel in) {
        this.bannerConfig = in.createTypedArrayList(PropBannerItem.CREATOR);
        this.propCategory = in.createTypedArrayList(PropTypeItem.CREATOR);
        this.shopProp = in.createTypedArrayList(PropShopItem.CREATOR);
        this.coin = in.readString();
        this.nextKey = in.readString();
        this.starCoin = in.readInt();
    }
}
