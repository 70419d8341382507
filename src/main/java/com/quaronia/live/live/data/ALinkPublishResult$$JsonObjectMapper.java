/*
 * Maps ALinkPublishResult to and from JSON although it adds no fields of its own: parseField
 * passes every key to the BaseRespData mapper, and serialize opens the object if asked and lets
 * the base mapper fill it.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkPublishResult$$JsonObjectMapper extends JsonMapper<ALinkPublishResult> {
    public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public ALinkPublishResult parse(JsonParser jsonParser) throws IOException {
        ALinkPublishResult obj = new ALinkPublishResult();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input is skipped whole and gives null instead of an empty result.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            // Skips nested values the base mapper did not consume, so the loop resumes on a field
            // name.
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ALinkPublishResult obj, String fieldName, JsonParser jsonParser) throws IOException {
        // Every key, known or not, goes to the base mapper.
        BASERESPDATA__JSONOBJECTMAPPER.parseField(obj, fieldName, jsonParser);
    }

    @Override
    public void serialize(ALinkPublishResult obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // false stops the base mapper from writing a second pair of braces around its fields.
        BASERESPDATA__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
