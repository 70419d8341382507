/*
 * Reads and writes one feed timeline entry, an object whose keys each carry a different kind of
 * card payload. parse loops over the keys and lets parseField send each known key to its nested
 * mapper. Unknown keys leave the entity untouched, and the loop then skips their values. serialize
 * writes back only the payloads that are non-null, in a fixed order, each as a nested object.
 * Nothing here limits an entry to one payload, so several may be set and written together.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.UgcCardAd;
import com.quaronia.live.feed.data.EmptyFeedRecommendUser;
import com.quaronia.live.feed.data.LiveFriendShare;
import com.quaronia.live.feed.data.LiveShare;
import com.quaronia.live.live.data.Live;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedTimeline$FeedItemEntity$$JsonObjectMapper extends JsonMapper<FeedTimeline.FeedItemEntity> {
    /**
     * All eleven nested mappers are resolved once when the class loads and are reused for every
     * entry. Each is paired with exactly one JSON key in both parseField and serialize, so adding
     * a payload means touching all three places.
     */
    private static final JsonMapper<EmptyFeedRecommendUser.Pojo> emptyFeedRecommendUserMapper = LoganSquare.mapperFor(EmptyFeedRecommendUser.Pojo.class);
    private static final JsonMapper<FeedTimeline.FeedRecommendLives> feedRecommendLivesMapper = LoganSquare.mapperFor(FeedTimeline.FeedRecommendLives.class);
    private static final JsonMapper<FeedTimeline.FeedRecommendUsers> feedRecommendUsersMapper = LoganSquare.mapperFor(FeedTimeline.FeedRecommendUsers.class);
    private static final JsonMapper<Live.Pojo> liveMapper = LoganSquare.mapperFor(Live.Pojo.class);
    private static final JsonMapper<LiveFriendShare.Pojo> liveRecommendMapper = LoganSquare.mapperFor(LiveFriendShare.Pojo.class);
    private static final JsonMapper<LiveReplay.Pojo> liveReplayMapper = LoganSquare.mapperFor(LiveReplay.Pojo.class);
    private static final JsonMapper<LiveShare.Pojo> liveShareMapper = LoganSquare.mapperFor(LiveShare.Pojo.class);
    private static final JsonMapper<FeedTimeline.MoreUserPojo> moreUserMapper = LoganSquare.mapperFor(FeedTimeline.MoreUserPojo.class);
    private static final JsonMapper<FeedTimeline.NewUserPostGuidePojo> newUserPostGuideMapper = LoganSquare.mapperFor(FeedTimeline.NewUserPostGuidePojo.class);
    private static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);
    private static final JsonMapper<UgcCardAd.Pojo> ugcCardAdMapper = LoganSquare.mapperFor(UgcCardAd.Pojo.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final FeedTimeline.FeedItemEntity parse(JsonParser jsonParser) throws IOException {
        FeedTimeline.FeedItemEntity feedItemEntity = new FeedTimeline.FeedItemEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key name and then moves onto its value before dispatching. The
        // skipChildren that follows steps over any object or array that parseField left unread.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(feedItemEntity, currentName, jsonParser);
            jsonParser.skipChildren();
        }
        return feedItemEntity;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(FeedTimeline.FeedItemEntity feedItemEntity, String str, JsonParser jsonParser) throws IOException {
        // A key that appears twice is parsed twice, and the later value replaces the earlier
        // payload.
        if ("empty_feed_recommend_user".equals(str)) {
            feedItemEntity.emptyFeedRecommendUser = emptyFeedRecommendUserMapper.parse(jsonParser);
        } else if ("empty_feed_recommend_lives".equals(str)) {
            // This nested mapper returns null for a non-object value such as a JSON null, so the
            // field ends up null rather than failing.
            feedItemEntity.emptyFeedRecommendLives = feedRecommendLivesMapper.parse(jsonParser);
        } else if ("feed_recommend_user".equals(str)) {
            feedItemEntity.feedRecommendUser = feedRecommendUsersMapper.parse(jsonParser);
        } else if ("live".equals(str)) {
            feedItemEntity.live = liveMapper.parse(jsonParser);
        } else if ("live_recommend".equals(str)) {
            feedItemEntity.liveRecommend = liveRecommendMapper.parse(jsonParser);
        } else if ("live_replay".equals(str)) {
            feedItemEntity.liveReplay = liveReplayMapper.parse(jsonParser);
        } else if ("live_share".equals(str)) {
            feedItemEntity.liveShare = liveShareMapper.parse(jsonParser);
        } else if ("find_more_recommend_user_style1".equals(str)) {
            feedItemEntity.findMoreRecommendUserStyle1 = moreUserMapper.parse(jsonParser);
        } else if ("new_user_post_photo_guide".equals(str)) {
            feedItemEntity.newUserPostPhotoGuide = newUserPostGuideMapper.parse(jsonParser);
        } else if (!"show".equals(str)) {
            if (!"ugc_card_ad".equals(str)) {
                return;
            }
            feedItemEntity.ugcCardAd = ugcCardAdMapper.parse(jsonParser);
        } else {
            feedItemEntity.show = showMapper.parse(jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(FeedTimeline.FeedItemEntity feedItemEntity, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // z decides whether this call writes its own braces. DataEntity's timeline loop passes
        // true, so each entry becomes a separate array element.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // Each payload is written as a field name followed by a nested object. Passing true makes
        // the nested mapper add the braces. A payload that is null is left out entirely, so an
        // entry with nothing set serializes as {}.
        if (feedItemEntity.emptyFeedRecommendUser != null) {
            jsonGenerator.writeFieldName("empty_feed_recommend_user");
            emptyFeedRecommendUserMapper.serialize(feedItemEntity.emptyFeedRecommendUser, jsonGenerator, true);
        }
        if (feedItemEntity.emptyFeedRecommendLives != null) {
            jsonGenerator.writeFieldName("empty_feed_recommend_lives");
            feedRecommendLivesMapper.serialize(feedItemEntity.emptyFeedRecommendLives, jsonGenerator, true);
        }
        if (feedItemEntity.feedRecommendUser != null) {
            jsonGenerator.writeFieldName("feed_recommend_user");
            feedRecommendUsersMapper.serialize(feedItemEntity.feedRecommendUser, jsonGenerator, true);
        }
        if (feedItemEntity.live != null) {
            jsonGenerator.writeFieldName("live");
            liveMapper.serialize(feedItemEntity.live, jsonGenerator, true);
        }
        if (feedItemEntity.liveRecommend != null) {
            jsonGenerator.writeFieldName("live_recommend");
            liveRecommendMapper.serialize(feedItemEntity.liveRecommend, jsonGenerator, true);
        }
        if (feedItemEntity.liveReplay != null) {
            jsonGenerator.writeFieldName("live_replay");
            liveReplayMapper.serialize(feedItemEntity.liveReplay, jsonGenerator, true);
        }
        if (feedItemEntity.liveShare != null) {
            jsonGenerator.writeFieldName("live_share");
            liveShareMapper.serialize(feedItemEntity.liveShare, jsonGenerator, true);
        }
        if (feedItemEntity.findMoreRecommendUserStyle1 != null) {
            jsonGenerator.writeFieldName("find_more_recommend_user_style1");
            moreUserMapper.serialize(feedItemEntity.findMoreRecommendUserStyle1, jsonGenerator, true);
        }
        if (feedItemEntity.newUserPostPhotoGuide != null) {
            jsonGenerator.writeFieldName("new_user_post_photo_guide");
            newUserPostGuideMapper.serialize(feedItemEntity.newUserPostPhotoGuide, jsonGenerator, true);
        }
        // The write order differs from the order in parseField. That has no effect on reading,
        // because keys are matched by name and not by position.
        if (feedItemEntity.show != null) {
            jsonGenerator.writeFieldName("show");
            showMapper.serialize(feedItemEntity.show, jsonGenerator, true);
        }
        if (feedItemEntity.ugcCardAd != null) {
            jsonGenerator.writeFieldName("ugc_card_ad");
            ugcCardAdMapper.serialize(feedItemEntity.ugcCardAd, jsonGenerator, true);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
