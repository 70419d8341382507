/*
 * Maps RotaryInfoItem to and from JSON, reading expire_time and rotary_id as longs and ignoring
 * any other key. serialize always writes both numbers, since they are primitives.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class RotaryInfoItem$$JsonObjectMapper extends JsonMapper<RotaryInfoItem> {

    @Override
    public RotaryInfoItem parse(JsonParser jsonParser) throws IOException {
        RotaryInfoItem instance = new RotaryInfoItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input such as JSON null returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value under an unknown key so the loop resumes at the next field
            // name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RotaryInfoItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("expire_time".equals(fieldName)) {
            instance.setExpireTime(jsonParser.getValueAsLong());
        } else if ("rotary_id".equals(fieldName)) {
            // getValueAsLong accepts a number or a numeric string, so "42" and 42 both give 42;
            // JSON null or non-numeric text gives 0.
            instance.setRotaryId(jsonParser.getValueAsLong());
        }
    }

    @Override
    public void serialize(RotaryInfoItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        jsonGenerator.writeNumberField("expire_time", object.getExpireTime());
        jsonGenerator.writeNumberField("rotary_id", object.getRotaryId());

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
