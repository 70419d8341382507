/*
 * Holds the recommendation payload: a head block, a timeline of entries that each hold recommended
 * friends and a separator, and an SMS-invite flag. The annotations give the JSON key for each
 * field.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import unnamed.YesNoConverter;

@JsonObject
public class RecommendUsersTimelineInfo {

    @JsonObject
    public static class HeadInfo {
        @JsonField(name = "text")
        public String headTitle;
        /**
         * Converted through YesNoConverter instead of being read as a plain JSON boolean. Stays
         * false when the key is missing.
         */
        @JsonField(name = "refresh", typeConverter = YesNoConverter.class)
        public boolean needRefresh;
        @JsonField(name = "nextkey")
        public String nextKey;
    }

    @JsonObject
    public static class SeparatorInfo {
        @JsonField(name = "title")
        public String recommendTitle;
    }

    @JsonObject
    public static class RecommendUsersEntity {

        @JsonField(name = "recommend_user")
        public List<RecommendFriend.Pojo> recommendUsersListInfo;

        @JsonField(name = "separator")
        public SeparatorInfo separatorInfo;
    }

    @JsonField(name = "head")
    public HeadInfo headInfo;

    /**
     * Null when the key is absent or its value is not an array.
     */
    @JsonField(name = "timeline")
    public List<RecommendUsersEntity> recommendUsersTimeline;

    @JsonField(name = "sms_invite", typeConverter = YesNoConverter.class)
    public boolean smsInvite;
}
