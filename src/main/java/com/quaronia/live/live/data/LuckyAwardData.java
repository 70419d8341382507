/*
 * Response body that carries a list of lucky gift award entries and a rules value, on top of
 * whatever BaseRespData holds. The @JsonObject and @JsonField annotations tie each public field to
 * its JSON key. The LuckyAwardData and ShowItem mappers read and write these fields directly.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.util.List;

@JsonObject
public class LuckyAwardData extends BaseRespData {
    /**
     * Null when the key is missing or its value is not an array. The list may hold null entries
     * for elements that were not objects.
     */
    @JsonField(name = "lucky_gift_award_show")
    public List<ShowItem> luckyGiftAwardShow;

    @JsonField(name = "rules")
    public StringWithLan rules;

    /**
     * One award entry; numeric fields default to 0 when absent, and strings default to null.
     */
    @JsonObject
    public static class ShowItem {
        @JsonField(name = "id")
        public int id;

        @JsonField(name = "uid")
        public int uid;

        @JsonField(name = "gift_id")
        public int giftId;

        @JsonField(name = "lid")
        public long lid;

        @JsonField(name = "get_nice_coin")
        public int getNiceCoin;

        @JsonField(name = "ratio")
        public int ratio;

        @JsonField(name = "send")
        public String send;

        @JsonField(name = "get")
        public String get;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "add_time")
        public String addTime;

        @JsonField(name = "avatar")
        public String avatar;

        @JsonField(name = "gift_url")
        public String giftUrl;
    }
}
