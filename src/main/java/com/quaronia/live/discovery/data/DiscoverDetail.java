/*
 * Holds one discovery response: a next key, a channel style, a list of sub-categories and a list
 * of shows. The LoganSquare annotations name the JSON keys that the two mappers read and write.
 * SubCategory entries can be ads and expose that through AdItem.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.Show;

import java.util.List;
import java.util.Map;

import unnamed.AdItem;
import unnamed.AdParams;

@JsonObject
public class DiscoverDetail {
    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "channel_style")
    public String channelStyle;

    @JsonField(name = "sub_categories")
    public List<SubCategory> subCategories;

    @JsonField(name = "shows")
    public List<Show.Pojo> shows;

    @JsonObject
    public static class SubCategory implements AdItem {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "sub_title")
        public String subTitle;
        @JsonField(name = "click_url")
        public String clickUrl;
        @JsonField(name = "log_id")
        public String logId;
        @JsonField(name = "is_advert")
        public int isAdvert;
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "bgurl")
        public String bgUrl;

        @Override
        public AdParams getAdInfo() {
            // Builds a new AdParams from adInfo on every call instead of caching it.
            return AdParams.from(adInfo);
        }

        @Override
        public boolean isAd() {
            return isAdvert == 1;
        }

    }
}
