/*
 * Declares the live list response and its nested discover and tip sections as annotated field
 * holders. The JSON mappers read and write exactly these fields, and LiveListData takes its
 * remaining response fields from BaseRespData.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverCardItem;

import java.util.List;

@JsonObject
public class LiveListData extends BaseRespData {
    /**
     * Empty by default, so a response without stat_id yields an empty string rather than null.
     */
    @JsonField(name = "stat_id")
    public String statId = "";

    /**
     * Stays null when the response has no discover key or its value is not an object.
     */
    @JsonField(name = "discover")
    public LiveDiscoverData discover;

    // 分页游标
    @JsonField(name = {"nextkey", "next"})
    public String next = "";

    /**
     * Each list here stays null when its key is absent or its value is not an array.
     */
    @JsonObject
    public static class LiveDiscoverData {
        @JsonField(name = "cards")
        public List<LiveDiscoverCardItem.Pojo> cards;
        @JsonField(name = "live")
        public List<Live.Pojo> live;
        // 关注的
        @JsonField(name = "follow_live")
        public List<Live.Pojo> followLive;
        // 常看的
        @JsonField(name = "often_look_live")
        public List<Live.Pojo> oftenLookLive;
        // 常看的提示
        @JsonField(name = "often_look_live_banner")
        public OftenLookTipData oftenLookTip;
        // 分类
        @JsonField(name = "tags")
        public List<LiveSecondTagData> tags;
        // 总榜
        @JsonField(name = "whole_website_activity")
        public LiveRankEntranceData rankEntrance;
    }

    /**
     * Text pieces and avatar URLs for the banner, each left null when its key is missing.
     */
    @JsonObject
    public static class OftenLookTipData {
        @JsonField(name = "left_content_tip")
        public String leftContentTip;
        @JsonField(name = "goto_txt")
        public String gotoTxt;
        @JsonField(name = "right_content_tip")
        public String rightContentTip;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "avatars")
        public List<String> avatars;
    }

}
