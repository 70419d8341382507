/*
 * Declares the feed timeline's JSON model as nested static classes. LoganSquare's @JsonObject and
 * @JsonField annotations bind each public field to a JSON key, and the mapper classes in this
 * package read and write the fields by those keys. DataEntity holds one page, its timeline holds
 * FeedItemEntity entries, and the other classes are payloads that a feed item can carry.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.UgcCardAd;
import com.quaronia.live.feed.data.EmptyFeedRecommendUser;
import com.quaronia.live.feed.data.LiveFriendShare;
import com.quaronia.live.feed.data.LiveShare;
import com.quaronia.live.live.data.Live;

import java.util.List;

import unnamed.BooleanConverter;

/**
 * Holds no state of its own and serves only as a namespace for the nested model types.
 */
public final class FeedTimeline {

    /**
     * Extends BaseNextKeyListPojo, so any key not declared here is read and written by the mapper
     * for that base class.
     */
    @JsonObject
    public static class DataEntity extends BaseNextKeyListPojo {
        @JsonField(name = {"timeline"})
        public List<FeedItemEntity> timeline;
        /**
         * A primitive, so it stays 0 when the key is absent and is always written out.
         */
        @JsonField(name = {"unread_num"})
        public int unreadNum;
        /**
         * The two flags go through BooleanConverter in both directions. They default to false when
         * their key is absent.
         */
        @JsonField(name = {"empty_feed"}, typeConverter = BooleanConverter.class)
        public boolean emptyFeed;
        @JsonField(name = {"avatar_pub_notice"}, typeConverter = BooleanConverter.class)
        public boolean avatarPubNotice;
    }

    /**
     * Every payload field is optional. A missing key leaves the field null, and a null field is
     * left out when the entry is written.
     */
    @JsonObject
    public static class FeedItemEntity {
        @JsonField(name = {"show"})
        public Show.Pojo show;
        @JsonField(name = {"live"})
        public Live.Pojo live;
        @JsonField(name = {"live_share"})
        public LiveShare.Pojo liveShare;
        @JsonField(name = {"live_recommend"})
        public LiveFriendShare.Pojo liveRecommend;
        @JsonField(name = {"empty_feed_recommend_user"})
        public EmptyFeedRecommendUser.Pojo emptyFeedRecommendUser;
        @JsonField(name = {"live_replay"})
        public LiveReplay.Pojo liveReplay;
        @JsonField(name = {"find_more_recommend_user_style1"})
        public MoreUserPojo findMoreRecommendUserStyle1;
        @JsonField(name = {"new_user_post_photo_guide"})
        public NewUserPostGuidePojo newUserPostPhotoGuide;
        @JsonField(name = {"feed_recommend_user"})
        public FeedRecommendUsers feedRecommendUser;
        @JsonField(name = {"ugc_card_ad"})
        public UgcCardAd.Pojo ugcCardAd;
        @JsonField(name = {"empty_feed_recommend_lives"})
        public FeedRecommendLives emptyFeedRecommendLives;
    }

    @JsonObject
    public static class FeedRecommendUsers {
        /**
         * The JSON key is the lowercase "userinfos". Renaming the Java field leaves the wire
         * format unchanged as long as this name stays the same.
         */
        @JsonField(name = {"userinfos"})
        public List<RecommendFriend.Pojo> userInfos;
        @JsonField(name = {"title"})
        public String title;
    }

    @JsonObject
    public static class FeedRecommendLives {
        @JsonField(name = {"title"})
        public String title;
        @JsonField(name = {"lives"})
        public List<Live.Pojo> lives;
    }

    @JsonObject
    public static class MoreUserPojo {
        @JsonField(name = {"title"})
        public String title;
    }

    @JsonObject
    public static class NewUserPostGuidePojo {
        @JsonField(name = {"guide_page_url"})
        public String guidePageUrl;
    }
}
