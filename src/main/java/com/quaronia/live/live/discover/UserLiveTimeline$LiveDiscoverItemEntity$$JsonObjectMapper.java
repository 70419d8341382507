/*
 * Converts a UserLiveTimeline.LiveDiscoverItemEntity to and from JSON with the optional keys
 * "live" and "replay", both holding a Live.Pojo. parse advances to an object and sends each field
 * to parseField, which fills the matching field through one shared Live.Pojo mapper. serialize
 * writes each non-null field as a nested object through that same mapper.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.Live;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserLiveTimeline$LiveDiscoverItemEntity$$JsonObjectMapper extends JsonMapper<UserLiveTimeline.LiveDiscoverItemEntity> {
    private static final com.bluelinelabs.logansquare.JsonMapper<Live.Pojo> LIVE_POJO_MAPPER =
            LoganSquare.mapperFor(
            Live.Pojo.class);

    @Override
    public final UserLiveTimeline.LiveDiscoverItemEntity parse(JsonParser jsonParser) throws IOException {
        UserLiveTimeline.LiveDiscoverItemEntity liveDiscoverItemEntity = new UserLiveTimeline.LiveDiscoverItemEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object element, such as a null in the "timeline" array, gives null here instead of
        // an empty entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Keys other than "live" and "replay" are ignored; skipChildren steps over any object or
        // array value they hold.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(liveDiscoverItemEntity, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return liveDiscoverItemEntity;
    }

    @Override
    public final void parseField(UserLiveTimeline.LiveDiscoverItemEntity liveDiscoverItemEntity, String fieldName, JsonParser jsonParser) throws IOException {
        // The result of the Live.Pojo mapper is stored as is, so it may be null.
        if ("live".equals(fieldName)) {
            liveDiscoverItemEntity.live = LIVE_POJO_MAPPER.parse(jsonParser);
        } else if ("replay".equals(fieldName)) {
            liveDiscoverItemEntity.replay = LIVE_POJO_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(UserLiveTimeline.LiveDiscoverItemEntity liveDiscoverItemEntity, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each field is written only when set, so an empty entry produces {}.
        if (liveDiscoverItemEntity.live != null) {
            jsonGenerator.writeFieldName("live");
            LIVE_POJO_MAPPER.serialize(liveDiscoverItemEntity.live, jsonGenerator, true);
        }
        if (liveDiscoverItemEntity.replay != null) {
            jsonGenerator.writeFieldName("replay");
            LIVE_POJO_MAPPER.serialize(liveDiscoverItemEntity.replay, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
