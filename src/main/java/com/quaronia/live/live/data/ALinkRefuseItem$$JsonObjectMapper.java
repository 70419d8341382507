/*
 * Reads and writes ALinkRefuseItem as a JSON object with the single key audiences_id. parse loops
 * over the keys and parseField keeps only that one, ignoring all others; serialize always writes
 * it.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkRefuseItem$$JsonObjectMapper extends JsonMapper<ALinkRefuseItem> {
    @Override
    public ALinkRefuseItem parse(JsonParser jsonParser) throws IOException {
        ALinkRefuseItem obj = new ALinkRefuseItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            // Skips nested values of ignored keys so the next token read is a field name or the
            // closing brace.
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ALinkRefuseItem obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("audiences_id".equals(fieldName)) {
            // getValueAsLong turns a numeric string such as "42" into 42 and an unconvertible
            // value into 0.
            obj.audiencesId = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(ALinkRefuseItem obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Written even when unset, so an empty item serializes as {"audiences_id":0}.
        jsonGenerator.writeNumberField("audiences_id", obj.audiencesId);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
