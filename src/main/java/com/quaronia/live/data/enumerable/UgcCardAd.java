/*
 * Holds one advertisement entry built from the JSON Pojo and exposes it through the AdItem
 * interface. valueOf copies the Pojo fields and also lifts helpUrl out of productInfo into its own
 * field. toPojo copies the fields back, and helpUrl returns only inside productInfo. isAd always
 * reports true, and getAdInfo turns the adInfo map into AdParams.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

import unnamed.AdParams;
import unnamed.AdItem;

public class UgcCardAd implements AdItem {
    public String adDoc;
    public String adPhotoUrl;
    public String adLink;
    public UgcCardAd.Pojo.ProductInfo productInfo;
    /**
     * Filled only by valueOf from productInfo; toPojo has no separate slot for it.
     */
    public String helpUrl;
    public Map<String, String> adInfo;

    /**
     * Requires pojo.productInfo to be non-null: it is read for helpUrl, so a Pojo parsed without
     * product_info throws NullPointerException. adInfo and productInfo are shared by reference,
     * not copied.
     */
    public static UgcCardAd valueOf(UgcCardAd.Pojo pojo) {
        UgcCardAd ugcCardAd = new UgcCardAd();
        ugcCardAd.adDoc = pojo.adDoc;
        ugcCardAd.adInfo = pojo.adInfo;
        ugcCardAd.adPhotoUrl = pojo.adPhotoUrl;
        ugcCardAd.adLink = pojo.adLink;
        ugcCardAd.helpUrl = pojo.productInfo.helpUrl;
        ugcCardAd.productInfo = pojo.productInfo;
        return ugcCardAd;
    }

    /**
     * The map and productInfo references are shared with the returned Pojo, so changing one
     * object's map also changes the other's.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        try {
            pojo.adDoc = this.adDoc;
            pojo.adPhotoUrl = this.adPhotoUrl;
            pojo.adLink = this.adLink;
            pojo.productInfo = this.productInfo;
            pojo.adInfo = this.adInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pojo;
    }

    @Override // unnamed.AdItem
    public AdParams getAdInfo() {
        // The raw key/value map parsed from ad_info is passed straight to AdParams.from.
        return AdParams.from(this.adInfo);
    }

    @Override // unnamed.AdItem
    public boolean isAd() {
        return true;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = {"ad_doc"})
        public String adDoc;
        @JsonField(name = {"ad_info"})
        public Map<String, String> adInfo;
        @JsonField(name = {"ad_link"})
        public String adLink;
        @JsonField(name = {"ad_photo_url"})
        public String adPhotoUrl;
        @JsonField(name = {"product_info"})
        public ProductInfo productInfo;

        @JsonObject
        public static class ProductInfo {
            @JsonField(name = {"help_url"})
            public String helpUrl;
            @JsonField(name = {"pic_cover"})
            public String picCover;
            @JsonField(name = {"pic_cover_1080"})
            public String picCover1080;
            @JsonField(name = {"pic_cover_210"})
            public String picCover210;
            @JsonField(name = {"pic_cover_640"})
            public String picCover640;
            @JsonField(name = {"pid"})
            public String pid;
            @JsonField(name = {"price"})
            public int price;
            @JsonField(name = {"title"})
            public String title;
        }
    }
}
