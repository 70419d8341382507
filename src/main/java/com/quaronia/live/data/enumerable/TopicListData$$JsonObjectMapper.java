/*
 * Reads and writes TopicListData, whose only JSON key is list, an array of topic objects. parse
 * walks the outer object. parseField collects each array element through the TopicItemData mapper,
 * which is looked up once when the class loads. serialize writes the list back through that same
 * mapper.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TopicListData$$JsonObjectMapper extends JsonMapper<TopicListData> {
    private static final JsonMapper<TopicItemData> topicItemMapper = LoganSquare.mapperFor(TopicItemData.class);

    @Override
    public final TopicListData parse(JsonParser jsonParser) throws IOException {
        TopicListData instance = new TopicListData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
            return instance;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public final void parseField(TopicListData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // A null or non-array value sets list to null; an object in that place is then skipped
            // by parse.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is handed to the item mapper with the parser on that element's
                    // first token. A JSON null element is added as null.
                    arrayList.add(topicItemMapper.parse(jsonParser));
                }
                instance.list = arrayList;
                return;
            }
            instance.list = null;
        }
    }

    @Override
    public final void serialize(TopicListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<TopicItemData> list = object.list;
        // A null list omits the key entirely. Null items are dropped, so [{...}, null] round-trips
        // to a single-element array.
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (TopicItemData topicItemData : list) {
                if (topicItemData != null) {
                    topicItemMapper.serialize(topicItemData, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
