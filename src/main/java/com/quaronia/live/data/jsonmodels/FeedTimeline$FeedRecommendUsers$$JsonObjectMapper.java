/*
 * Reads and writes a titled group of recommended users, the payload under a feed item's
 * feed_recommend_user key. parse walks the keys of one object and passes them to parseField.
 * parseField builds the "userinfos" list through the RecommendFriend.Pojo mapper and reads "title"
 * as text. serialize writes each non-null field back in the same shape.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.RecommendFriend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedTimeline$FeedRecommendUsers$$JsonObjectMapper extends JsonMapper<FeedTimeline.FeedRecommendUsers> {
    /**
     * Resolved once when the class loads and reused for every element, both when reading and when
     * writing.
     */
    private static final JsonMapper<RecommendFriend.Pojo> recommendFriendMapper = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final FeedTimeline.FeedRecommendUsers parse(JsonParser jsonParser) throws IOException {
        FeedTimeline.FeedRecommendUsers feedRecommendUsers = new FeedTimeline.FeedRecommendUsers();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for any value that is not an object, after stepping past it if it is an
        // array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(feedRecommendUsers, currentName, jsonParser);
            // This keeps the loop on the next key even when an unknown key holds an object or an
            // array.
            jsonParser.skipChildren();
        }
        return feedRecommendUsers;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(FeedTimeline.FeedRecommendUsers feedRecommendUsers, String str, JsonParser jsonParser) throws IOException {
        if ("userinfos".equals(str)) {
            // The JSON key is "userinfos" in lowercase. A non-array value such as null leaves
            // userInfos null, while [] yields an empty list.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                feedRecommendUsers.userInfos = null;
                return;
            }
            ArrayList arrayList = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // Each element is handed to the nested mapper at its own START token. A non-object
                // element such as 7 becomes a null entry.
                arrayList.add(recommendFriendMapper.parse(jsonParser));
            }
            feedRecommendUsers.userInfos = arrayList;
        } else if (!"title".equals(str)) {
        } else {
            feedRecommendUsers.title = jsonParser.getValueAsString(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(FeedTimeline.FeedRecommendUsers feedRecommendUsers, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<RecommendFriend.Pojo> list = feedRecommendUsers.userInfos;
        if (list != null) {
            jsonGenerator.writeFieldName("userinfos");
            jsonGenerator.writeStartArray();
            for (RecommendFriend.Pojo pojo : list) {
                // Skips null entries, so nulls created while reading are lost on writing.
                if (pojo != null) {
                    recommendFriendMapper.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The title is written only when set. With z false, this call adds its keys to an object
        // that the caller has already opened.
        if (feedRecommendUsers.title != null) {
            jsonGenerator.writeStringField("title", feedRecommendUsers.title);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
