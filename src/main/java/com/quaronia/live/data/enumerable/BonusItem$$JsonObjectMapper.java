/*
 * Reads and writes BonusItem as a JSON object with two string fields, day_title and sign_status,
 * using the same parse loop and null-skipping serialize as the other mappers here.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BonusItem$$JsonObjectMapper extends JsonMapper<BonusItem> {
    @Override
    public BonusItem parse(JsonParser jsonParser) throws IOException {
        BonusItem instance = new BonusItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object gives null; an array is first skipped whole.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past any nested value left unread, such as an object under an unknown key,
            // before the next field.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(BonusItem objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("day_title".equals(fieldName)) {
            // A number or boolean is kept as its text, e.g. 3 becomes "3"; JSON null leaves the
            // field null.
            objectInstance.dayTitle = jsonParser.getValueAsString(null);
        } else if ("sign_status".equals(fieldName)) {
            objectInstance.signStatus = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(BonusItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out, so an empty BonusItem is written as {} when braces are
        // requested.
        if (object.dayTitle != null) {
            jsonGenerator.writeStringField("day_title", object.dayTitle);
        }
        if (object.signStatus != null) {
            jsonGenerator.writeStringField("sign_status", object.signStatus);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
