/*
 * Holds a discover card's picture, link, activity id and ad data. fromPojo copies a parsed Pojo
 * into it and turns the raw ad_info string map into AdParams. getAdInfo and isAd expose that ad
 * data through AdItem.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

import unnamed.AdItem;
import unnamed.AdParams;

@JsonObject
public class LiveDiscoverCardItem implements AdItem {
    // 图片资源
    public String pic;

    // 跳转地址
    public String url;

    // 跳转activity id
    public String activityId;

    // 是否为广告，1 表示广告
    public int advert;

    // 广告信息
    public AdParams adInfo;

    public static LiveDiscoverCardItem fromPojo(Pojo data) {
        LiveDiscoverCardItem res = new LiveDiscoverCardItem();
        res.pic = data.pic;
        res.url = data.url;
        res.activityId = data.activityId;
        res.advert = data.advert;

        // A missing ad_info leaves adInfo null rather than building AdParams from nothing.
        if (data.adInfo != null) {
            res.adInfo = AdParams.from(data.adInfo);
        }
        return res;
    }

    @Override
    public AdParams getAdInfo() {
        return adInfo;
    }

    @Override
    public boolean isAd() {
        // Only the exact value 1 marks an ad; 0, 2 or any other number returns false.
        return advert == 1;
    }

    @JsonObject
    public static class Pojo {
        // 图片资源
        @JsonField(name = "pic")
        public String pic;

        // 跳转地址
        @JsonField(name = "url")
        public String url;

        // 跳转activity id
        @JsonField(name = "activity_id")
        public String activityId;

        // 是否为广告，1 表示广告
        @JsonField(name = "is_advert")
        public int advert;

        // 广告信息
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
    }
}
