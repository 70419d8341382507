/*
 * Data holder for a page of comment entries, gift entries and the key for the next page. The
 * nested classes describe single entries. Both nested classes carry a User.Pojo and a
 * long_to_start value, typed long for comments and int for gifts.
 * LiveCommentsResponse$$JsonObjectMapper and the two nested mappers read and write these fields
 * under the names given in the JsonField annotations.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.List;

import unnamed.BooleanTypeConverter;

@JsonObject
public class LiveCommentsResponse {

    @JsonObject
    public static class LiveCommentPojo {
        @JsonField(name = "user_info")
        public User.Pojo userInfo;
        /**
         * Read with getValueAsLong, so a missing or non-numeric value leaves 0.
         */
        @JsonField(name = "add_time")
        public long addTime;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "long_to_start")
        public long longToStart;
        @JsonField(name = "uid")
        public String uid;
    }

    @JsonObject
    public static class LiveGiftPojo {
        @JsonField(name = "click_group")
        public long clickGroup;
        @JsonField(name = "continued_num")
        public int continuedNum;
        @JsonField(name = "gift_info")
        public LiveGiftInfo giftInfo;
        /**
         * Decoded through BooleanTypeConverter rather than as a plain JSON boolean.
         */
        @JsonField(name = "is_continued", typeConverter = BooleanTypeConverter.class)
        public boolean isContinued;
        @JsonField(name = "live_id")
        public long liveId;
        @JsonField(name = "long_to_start")
        public int longToStart;
        @JsonField(name = "user_info")
        public User.Pojo userInfo;
    }

    /**
     * Null when the key is absent or its value is not an array. An empty array gives an empty
     * list.
     */
    @JsonField(name = "comments")
    public List<LiveCommentPojo> comments;
    @JsonField(name = "gifts")
    public List<LiveGiftPojo> gifts;
    /**
     * Only "nextkey" is accepted here, unlike GiftBill, which also takes "next". The field is null
     * when the key is absent.
     */
    @JsonField(name = "nextkey")
    public String nextKey;
}
