/*
 * Reads and writes TopicItemData as a JSON object with desc, id and name keys; the TopicListData
 * mapper also uses it for every list element. parse walks the keys, hands each value to parseField
 * and skips whatever parseField leaves unread. A non-object input gives null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TopicItemData$$JsonObjectMapper extends JsonMapper<TopicItemData> {
    @Override
    public final TopicItemData parse(JsonParser jsonParser) throws IOException {
        TopicItemData instance = new TopicItemData();
        // Advances only when the parser has not yet read its first token.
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
        // A JSON null or other non-object value yields null, after skipping any array that stood
        // in its place.
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public final void parseField(TopicItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // getValueAsInt converts numeric text such as "42" and falls back to 0 for a null or
            // non-numeric value.
            instance.id = jsonParser.getValueAsInt();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(TopicItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        // id is primitive and always written, so an unset topic is output with id 0.
        jsonGenerator.writeNumberField("id", object.id);
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
