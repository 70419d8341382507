/*
 * Paged response of lucky gift award records, built on BaseRespData. The annotated public fields
 * are what the LuckyAwardRecord mappers read and write, and each @JsonField name is the key those
 * mappers use for that field.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class LuckyAwardRecord extends BaseRespData {
    /**
     * Null if the response had no array under this key; an empty array gives an empty list.
     */
    @JsonField(name = "lucky_gift_user_award")
    public List<LuckyGiftUserAwardItem> luckyGiftUserAward;

    /**
     * Kept as a string even when the JSON value is a number; null when absent.
     */
    @JsonField(name = "nextkey")
    public String nextKey;

    /**
     * Like ShowItem, but with lid_user_name and text in place of name and avatar. Missing numbers
     * read as 0.
     */
    @JsonObject
    public static class LuckyGiftUserAwardItem {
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

        @JsonField(name = "add_time")
        public String addTime;

        @JsonField(name = "lid_user_name")
        public String lidUserName;

        @JsonField(name = "gift_url")
        public String giftUrl;
        @JsonField(name = "text")
        public String text;
    }
}
