/*
 * Converts one discover entry, LiveDiscoverTimeline.LiveDiscoverItemEntity, to and from JSON with
 * the optional keys "cards", "live" and "replay". parse places the parser on an object and sends
 * each field to parseField, which fills the cards list through the card mapper and fills live and
 * replay through the shared Live.Pojo mapper. serialize writes only the non-null fields, in the
 * order cards, live, replay, each nested value as its own complete object.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveDiscoverTimeline$LiveDiscoverItemEntity$$JsonObjectMapper extends JsonMapper<LiveDiscoverTimeline.LiveDiscoverItemEntity> {
    /**
     * This mapper serves both "live" and "replay", which hold the same Live.Pojo shape.
     */
    private static final com.bluelinelabs.logansquare.JsonMapper<Live.Pojo> LIVE_POJO_MAPPER = LoganSquare.mapperFor(Live.Pojo.class);
    private static final com.bluelinelabs.logansquare.JsonMapper<com.quaronia.live.live.discover.LiveDiscoverCardItem.Pojo> CARD_ITEM_POJO_MAPPER = LoganSquare.mapperFor(
            com.quaronia.live.live.discover.LiveDiscoverCardItem.Pojo.class);

    @Override
    public final LiveDiscoverTimeline.LiveDiscoverItemEntity parse(JsonParser jsonParser) throws IOException {
        LiveDiscoverTimeline.LiveDiscoverItemEntity create = new LiveDiscoverTimeline.LiveDiscoverItemEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // An element that is not an object, such as a JSON null inside the "discover" array,
        // returns null here instead of an entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Keys other than the three known ones are ignored; skipChildren then skips any object or
        // array they hold.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(create, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return create;
    }

    @Override
    public final void parseField(LiveDiscoverTimeline.LiveDiscoverItemEntity liveDiscoverItemEntity, String fieldName, JsonParser jsonParser) throws IOException {
        // Cards must be an array; any other value sets the list to null. Each element becomes
        // whatever the card mapper returns for it.
        if ("cards".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveDiscoverCardItem.Pojo> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(CARD_ITEM_POJO_MAPPER.parse(jsonParser));
                }
                liveDiscoverItemEntity.cards = arrayList;
                return;
            }
            liveDiscoverItemEntity.cards = null;
        } else if ("live".equals(fieldName)) {
            // Whatever the Live.Pojo mapper returns, null included, is stored directly in the
            // field.
            liveDiscoverItemEntity.live = LIVE_POJO_MAPPER.parse(jsonParser);
        } else if ("replay".equals(fieldName)) {
            liveDiscoverItemEntity.replay = LIVE_POJO_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(LiveDiscoverTimeline.LiveDiscoverItemEntity liveDiscoverItemEntity, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<LiveDiscoverCardItem.Pojo> list = liveDiscoverItemEntity.cards;
        // A null cards list leaves out the key, and null cards inside the list are skipped, so
        // [c1, null] is written as one card.
        if (list != null) {
            jsonGenerator.writeFieldName("cards");
            jsonGenerator.writeStartArray();
            for (LiveDiscoverCardItem.Pojo pojo : list) {
                if (pojo != null) {
                    CARD_ITEM_POJO_MAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // live and replay are each written only when set, so an entry that has only a replay
        // produces {"replay":{...}}.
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
