/*
 * Holds a launcher ad configuration in two forms. The JSON-mapped Pojo has fields keyed to the
 * server's names. LauncherConfig itself presents ad parameters as an AdParams and the logo setting
 * as a boolean for use as an AdItem. valueOf turns a parsed Pojo into the app-side object and
 * toPojo goes the other way, so reading and writing JSON goes through Pojo.
 */
package com.quaronia.live.data.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Map;

import unnamed.AdItem;
import unnamed.AdParams;

public class LauncherConfig implements Serializable, AdItem {
    public String id;
    /**
     * Starts at 1 like Pojo.show, so an instance built directly has the same default as one
     * converted from a Pojo with no show key.
     */
    public int show = 1;
    public String pic; // 图片链接地址
    public String gifPic; // 动态图片
    public String url;
    public int stay; // 停留时间
    public String name;
    public long minInterval; // 广告频率
    public int showTimes; // 最大显示次数
    public long startTime; // 开始时间
    public long endTime; // 结束时间
    public String brandPic; // 品牌图片
    public int brandStay; // 品牌名停留时间
    public AdParams adInfo;
    public AdExtraInfo adExtraInfo = null;
    public boolean showLogo = false;

    /**
     * Copies each scalar field as is, and shares the adExtraInfo reference with the Pojo instead
     * of copying it.
     */
    public static LauncherConfig valueOf(Pojo item) {
        LauncherConfig result = new LauncherConfig();
        result.id = item.id;
        result.show = item.show;
        result.pic = item.pic;
        result.gifPic = item.gifPic;
        result.url = item.url;
        result.stay = item.stay;
        result.name = item.name;
        result.minInterval = item.minInterval;
        result.showTimes = item.showTimes;
        result.startTime = item.startTime;
        result.endTime = item.endTime;
        result.brandPic = item.brandPic;
        result.brandStay = item.brandStay;
        final Map<String, String> adInfo = item.adInfo;
        // A missing ad_info leaves adInfo null, so callers of getAdInfo must handle null.
        if (adInfo != null) {
            AdParams adParams = AdParams.from(adInfo);
            result.adInfo = adParams;
        }
        result.adExtraInfo = item.adExtraInfo;
        // Only the text yes, in any letter case, turns the flag on. For example "YES" gives true,
        // while "no", an empty string or null give false.
        result.showLogo = !TextUtils.isEmpty(item.showLogo) && item.showLogo.equalsIgnoreCase("yes");
        return result;
    }

    public Pojo toPojo() {
        final LauncherConfig.Pojo pojo = new LauncherConfig.Pojo();

        pojo.id = this.id;
        pojo.show = this.show;
        pojo.pic = this.pic; // 图片链接地址
        pojo.gifPic = this.gifPic; // 动态图片
        pojo.url = this.url;
        pojo.stay = this.stay; // 停留时间
        pojo.name = this.name;
        pojo.minInterval = this.minInterval; // 广告频率
        pojo.showTimes = this.showTimes; // 最大显示次数
        pojo.startTime = this.startTime; // 开始时间
        pojo.endTime = this.endTime; // 结束时间
        pojo.brandPic = this.brandPic;
        pojo.brandStay = this.brandStay;

        pojo.adInfo = this.adInfo;

        pojo.adExtraInfo = this.adExtraInfo;

        // Writes the flag back as lowercase yes or no. A Pojo that arrived with "Yes" comes back
        // as "yes" after valueOf then toPojo, and a missing value comes back as "no".
        pojo.showLogo = (showLogo ? "yes" : "no");
        return pojo;
    }

    /**
     * Reports every launcher config as an ad, with no condition.
     */
    @Override
    public boolean isAd() {
        return true;
    }

    @Override
    public AdParams getAdInfo() {
        return adInfo;
    }

    /**
     * Plain field holder for the JSON mapper. Each field's key comes from its annotation, and the
     * field initialisers apply when a key is absent.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "show")
        public int show = 1;
        @JsonField(name = "pic")
        public String pic; // 图片链接地址
        @JsonField(name = "resource")
        public String gifPic; // 动态图片
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "stay")
        public int stay; // 停留时间
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "min_interval")
        public long minInterval; // 广告频率
        @JsonField(name = "max_show_count")
        public int showTimes; // 最大显示次数
        @JsonField(name = "start_time")
        public long startTime; // 开始时间
        @JsonField(name = "end_time")
        public long endTime; // 结束时间
        @JsonField(name = "brand_pic")
        public String brandPic; // 品牌图片
        @JsonField(name = "brand_stay")
        public int brandStay; // 品牌名停留时间
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
        @JsonField(name = "ad_extra")
        public AdExtraInfo adExtraInfo;
        @JsonField(name = "show_logo_pic")
        public String showLogo;
    }
}
