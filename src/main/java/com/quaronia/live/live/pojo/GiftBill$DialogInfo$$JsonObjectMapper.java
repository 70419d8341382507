/*
 * Reads and writes the small title and content object found under a gift bill's "detail" key.
 * parse accepts only a JSON object and returns null for anything else. It copies the two string
 * keys and ignores and skips every other key. serialize writes whichever of the two strings is
 * non-null.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GiftBill$DialogInfo$$JsonObjectMapper extends JsonMapper<GiftBill.DialogInfo> {
    public GiftBill.DialogInfo parse(JsonParser jsonParser) throws IOException {
        GiftBill.DialogInfo object = new GiftBill.DialogInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop ends on the object's END_OBJECT, so an enclosing mapper resumes right after
        // this nested object.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Jumps over the object or array values of unknown keys, and over such values under
            // title or content, which getValueAsString does not read.
            jsonParser.skipChildren();
        }
        return object;
    }

    public void parseField(GiftBill.DialogInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null, an object or an array, and gives
            // the text form of a number or a boolean.
            object.content = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            object.title = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(GiftBill.DialogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String str = object.content;
        if (str != null) {
            jsonGenerator.writeStringField("content", str);
        }
        str = object.title;
        // Null fields are left out rather than written as null, so a DialogInfo with both fields
        // null is written as {}.
        if (str != null) {
            jsonGenerator.writeStringField("title", str);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
