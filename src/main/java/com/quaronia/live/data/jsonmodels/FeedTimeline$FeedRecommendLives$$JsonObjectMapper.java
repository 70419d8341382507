/*
 * Reads and writes a titled group of live entries, the payload a feed item carries under
 * empty_feed_recommend_lives. parse steps through the object's keys, and parseField fills "lives"
 * through the Live.Pojo mapper and "title" as text. serialize writes back whichever of the two
 * fields is non-null.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedTimeline$FeedRecommendLives$$JsonObjectMapper extends JsonMapper<FeedTimeline.FeedRecommendLives> {
    private static final JsonMapper<Live.Pojo> liveMapper = LoganSquare.mapperFor(Live.Pojo.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final FeedTimeline.FeedRecommendLives parse(JsonParser jsonParser) throws IOException {
        FeedTimeline.FeedRecommendLives feedRecommendLives = new FeedTimeline.FeedRecommendLives();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as a JSON null, gives null, so the feed item's field stays
        // null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(feedRecommendLives, currentName, jsonParser);
            // Skips over nested values that parseField ignored, such as an object under an unknown
            // key.
            jsonParser.skipChildren();
        }
        return feedRecommendLives;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(FeedTimeline.FeedRecommendLives feedRecommendLives, String str, JsonParser jsonParser) throws IOException {
        if ("lives".equals(str)) {
            // A non-array value such as null sets lives to null, while [] gives an empty list, so
            // the two cases stay distinct.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                feedRecommendLives.lives = null;
                return;
            }
            ArrayList arrayList = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // Elements that are not objects become null entries. [{...}, null] gives a list of
                // size 2.
                arrayList.add(liveMapper.parse(jsonParser));
            }
            feedRecommendLives.lives = arrayList;
        } else if (!"title".equals(str)) {
        } else {
            // A JSON null title yields the null default.
            feedRecommendLives.title = jsonParser.getValueAsString(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(FeedTimeline.FeedRecommendLives feedRecommendLives, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<Live.Pojo> list = feedRecommendLives.lives;
        if (list != null) {
            jsonGenerator.writeFieldName("lives");
            jsonGenerator.writeStartArray();
            for (Live.Pojo pojo : list) {
                // Null entries are not written, so [{...}, null] writes back as a one-element
                // array.
                if (pojo != null) {
                    liveMapper.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // A null title is omitted instead of being written as a JSON null.
        if (feedRecommendLives.title != null) {
            jsonGenerator.writeStringField("title", feedRecommendLives.title);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
