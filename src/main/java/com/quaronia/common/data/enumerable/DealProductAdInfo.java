/*
 * Models an advertised deal product as a LoganSquare JSON object: an ad parameter map, ad text,
 * link and image URL, plus a nested product summary. It is exposed as an AdItem that always
 * reports itself as an ad.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

import unnamed.AdItem;
import unnamed.AdParams;

@JsonObject
public class DealProductAdInfo implements AdItem {

    @JsonField(name = "ad_info")
    public Map<String, String> adInfo;

    @JsonField(name = "ad_doc")
    public String adDoc;

    @JsonField(name = "ad_link")
    public String adLink;

    @JsonField(name = "ad_photo_url")
    public String adPhotoUrl;

    @JsonField(name = "product_info")
    public ProductInfo productInfo;

    @Override
    public AdParams getAdInfo() {
        // Passes the raw ad_info map to AdParams.from. The map is null when the key was missing or
        // was not an object.
        return AdParams.from(adInfo);
    }

    @Override
    public boolean isAd() {
        return true;
    }


    @JsonObject
    public static class ProductInfo {

        /**
         * Primitive, so it reads 0.0 when the JSON has no price.
         */
        @JsonField(name = "price")
        public double price;

        @JsonField(name = "pic_cover_210")
        public String picCover210;

        @JsonField(name = "pid")
        public String productId;

        @JsonField(name = "pic_cover_640")
        public String picCover640;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "pic_cover_1080")
        public String picCover1080;

        @JsonField(name = "pic_cover")
        public String picCover;
    }

}
