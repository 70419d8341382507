/*
 * Maps LiveDiscoverTimeline to and from a JSON object with the keys "layout_type",
 * "recommend_live_list", "stat_id" and "discover", plus the fields that BaseNextKeyListPojo maps.
 * parse loops over the object's fields and sends each to parseField. Names that parseField does
 * not recognise go to the base mapper, so inherited fields are read in the same pass. serialize
 * writes this class's fields, then has the base mapper add its own fields inside the same open
 * object.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveDiscoverTimeline$$JsonObjectMapper extends JsonMapper<LiveDiscoverTimeline> {
    private static final com.bluelinelabs.logansquare.JsonMapper<com.quaronia.live.live.discover.LiveDiscoverTimeline.LiveDiscoverItemEntity> ITEM_ENTITY_MAPPER =
            LoganSquare.mapperFor(
            com.quaronia.live.live.discover.LiveDiscoverTimeline.LiveDiscoverItemEntity.class);
    /**
     * Used for inherited fields in both directions; it is called with writeStartAndEnd false so
     * its output stays inside this object.
     */
    private static final JsonMapper<BaseNextKeyListPojo> BASE_NEXT_KEY_LIST_POJO_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final com.bluelinelabs.logansquare.JsonMapper<Live.Pojo> LIVE_POJO_MAPPER = LoganSquare.mapperFor(Live.Pojo.class);

    @Override
    public final LiveDiscoverTimeline parse(JsonParser jsonParser) throws IOException {
        LiveDiscoverTimeline create = new LiveDiscoverTimeline();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any value that is not an object gives null; for an array, skipChildren
        // moves the parser past its end.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each field name is read before the parser moves on to its value, because parseField
        // expects to be sitting on the value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(create, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return create;
    }

    @Override
    public final void parseField(LiveDiscoverTimeline liveDiscoverTimeline, String fieldName, JsonParser jsonParser) throws IOException {
        if ("layout_type".equals(fieldName)) {
            // getValueAsInt converts the value to an int, so "layout_type":"3" gives 3, while text
            // that is not a number, or JSON null, gives 0.
            liveDiscoverTimeline.layoutType = jsonParser.getValueAsInt();
        } else if ("recommend_live_list".equals(fieldName)) {
            // Only an array builds the list, and each element is read with the Live.Pojo mapper.
            // Any other value sets recommendLives to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Live.Pojo> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(LIVE_POJO_MAPPER.parse(jsonParser));
                }
                liveDiscoverTimeline.recommendLives = arrayList;
                return;
            }
            liveDiscoverTimeline.recommendLives = null;
        } else if ("stat_id".equals(fieldName)) {
            // Numbers are turned into text, so "stat_id":5 gives "5". JSON null or an object or
            // array gives null, which replaces the field's default empty string.
            liveDiscoverTimeline.statId = jsonParser.getValueAsString((String) null);
        } else if ("discover".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveDiscoverTimeline.LiveDiscoverItemEntity> arrayList2 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList2.add(ITEM_ENTITY_MAPPER.parse(jsonParser));
                }
                liveDiscoverTimeline.discoverItems = arrayList2;
                return;
            }
            liveDiscoverTimeline.discoverItems = null;
        } else {
            // Keys this class does not map are offered to the base mapper. Whatever value is still
            // unread afterwards is stepped over by skipChildren in parse.
            BASE_NEXT_KEY_LIST_POJO_MAPPER.parseField(liveDiscoverTimeline, fieldName, jsonParser);
        }
    }

    @Override
    public final void serialize(LiveDiscoverTimeline liveDiscoverTimeline, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // layout_type is always written, even when it is 0, because an int field is never absent.
        // stat_id and the two lists are written only when they are non-null.
        jsonGenerator.writeNumberField("layout_type", liveDiscoverTimeline.layoutType);
        List<Live.Pojo> list = liveDiscoverTimeline.recommendLives;
        if (list != null) {
            jsonGenerator.writeFieldName("recommend_live_list");
            jsonGenerator.writeStartArray();
            for (Live.Pojo pojo : list) {
                if (pojo != null) {
                    LIVE_POJO_MAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // A null statId leaves out the key, so reading the output back restores the default empty
        // string rather than null.
        if (liveDiscoverTimeline.statId != null) {
            jsonGenerator.writeStringField("stat_id", liveDiscoverTimeline.statId);
        }
        List<LiveDiscoverTimeline.LiveDiscoverItemEntity> list2 = liveDiscoverTimeline.discoverItems;
        if (list2 != null) {
            jsonGenerator.writeFieldName("discover");
            jsonGenerator.writeStartArray();
            for (LiveDiscoverTimeline.LiveDiscoverItemEntity liveDiscoverItemEntity : list2) {
                if (liveDiscoverItemEntity != null) {
                    ITEM_ENTITY_MAPPER.serialize(liveDiscoverItemEntity, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The base fields follow this class's fields inside the same braces; passing false stops
        // the base mapper from opening or closing its own object.
        BASE_NEXT_KEY_LIST_POJO_MAPPER.serialize(liveDiscoverTimeline, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
