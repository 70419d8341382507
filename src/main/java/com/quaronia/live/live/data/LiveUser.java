/*
 * Extends User with a factory that copies a LiveUser.Pojo, the JSON form of a live-room user, into
 * a LiveUser. The nested Pojo declares the JSON keys, and fromPojo renames some fields on the way,
 * such as avatar54 to miniAvatar and isVerified to verified.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

import unnamed.BooleanTypeConverter;

public class LiveUser extends User {
    /**
     * Pojo -> LiveUser
     */
    public static LiveUser fromPojo(Pojo pojo) {
        LiveUser liveUser = new LiveUser();
        try {
            // An id that is null or not a decimal long is printed and skipped, leaving uid as the
            // constructor set it; the other fields are still copied.
            liveUser.uid = Long.parseLong(pojo.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null pojo makes both blocks throw a NullPointerException that is caught, so
        // fromPojo(null) returns a LiveUser with nothing copied.
        try {
            liveUser.name = pojo.name;
            liveUser.remarkName = pojo.remarkName;
            liveUser.avatar = pojo.avatar;
            liveUser.miniAvatar = pojo.avatar54;
            liveUser.avatar120 = pojo.avatar120;
            liveUser.originAvatar = pojo.originAvatar;
            liveUser.liveUserType = pojo.liveUserType;
            liveUser.verified = pojo.isVerified;
            liveUser.liveShareUrl = pojo.liveShareUrl;
            liveUser.followMe = pojo.followMe;
            liveUser.follow = pojo.follow;
            liveUser.popularity = pojo.popularity;
            liveUser.vipMedal = pojo.vipMedal;
            liveUser.topHidden = pojo.topHidden;
            liveUser.hiddenGift = pojo.hiddenGift;
            liveUser.isMysterious = pojo.isMysterious;
            liveUser.viralityRank = pojo.viralityRank;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveUser;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "remark_name")
        public String remarkName;
        @JsonField(name = "avatar")
        public String avatar;
        /**
         * Initial values here survive only when the JSON omits the key; an explicit JSON null
         * replaces them with null.
         */
        @JsonField(name = "avatar_54")
        public String avatar54 = "";
        @JsonField(name = "avatar_120")
        public String avatar120;
        @JsonField(name = "type")
        public String liveUserType;
        /**
         * Holds a string rather than a boolean, and "no" is kept when is_verified is absent.
         */
        @JsonField(name = "is_verified")
        public String isVerified = "no";
        /**
         * 高清大图 url
         */
        @JsonField(name = "avatar_origin")
        public String originAvatar;
        @JsonField(name = "live_share_url")
        public String liveShareUrl;
        /**
         * Read and written through BooleanTypeConverter rather than Jackson's own boolean
         * conversion.
         */
        @JsonField(name = "followme", typeConverter = BooleanTypeConverter.class)
        public boolean followMe;
        @JsonField(name = "follow", typeConverter = BooleanTypeConverter.class)
        public boolean follow;
        /**
         * 直播间里用户的 人气
         */
        @JsonField(name = "virality")
        public int popularity;

        @JsonField(name = "virality_rank")
        public String viralityRank;

        /**
         * vip 等级标识
         */
        @JsonField(name = "vip_medal")
        public String vipMedal;

        /**
         * 是否隐藏前三
         */
        @JsonField(name = "top_hidden", typeConverter = BooleanTypeConverter.class)
        public boolean topHidden;

        /**
         * 是否需要隐藏的礼物
         */
        @JsonField(name = "hidden_gift")
        public boolean hiddenGift;

        /**
         * 是否同时需要隐藏名字和头像
         */
        @JsonField(name = "mysterious_man")
        public boolean isMysterious;

    }
}
