/*
 * Converts RemainAnchorTask to and from a JSON object with the single key "is_show". Both reading
 * and writing of that key are delegated to one shared BooleanTypeConverter instance. parse walks
 * the object's keys, parseField acts only on "is_show", and every other key's value is skipped.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RemainAnchorTask$$JsonObjectMapper extends JsonMapper<RemainAnchorTask> {
    public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

    @Override
    public RemainAnchorTask parse(JsonParser jsonParser) throws IOException {
        RemainAnchorTask remainAnchorTask = new RemainAnchorTask();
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
            parseField(remainAnchorTask, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return remainAnchorTask;
    }

    @Override
    public void parseField(RemainAnchorTask remainAnchorTask, String fieldName, JsonParser jsonParser) throws IOException {
        if ("is_show".equals(fieldName)) {
            // The converter's result is unboxed into the primitive field; when the key is absent,
            // isShow keeps its initial false.
            remainAnchorTask.isShow = booleanConverter.parse(jsonParser).booleanValue();
        }
    }

    @Override
    public void serialize(RemainAnchorTask remainAnchorTask, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Runs on every serialize, so the value is handed to the converter even when it is false.
        booleanConverter.serialize(remainAnchorTask.isShow, "is_show", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
