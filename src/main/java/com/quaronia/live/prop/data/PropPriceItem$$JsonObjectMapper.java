/*
 * Maps PropPriceItem to and from JSON. parse reads day, coin and id as ints and ignores other
 * keys. serialize always writes all three numbers, so a field missing from the input comes back as
 * 0.
 */
package com.quaronia.live.prop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PropPriceItem$$JsonObjectMapper extends JsonMapper<PropPriceItem> {
    @Override
    public PropPriceItem parse(JsonParser jsonParser) throws IOException {
        PropPriceItem item = new PropPriceItem();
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
            parseField(item, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return item;
    }

    @Override
    public void parseField(PropPriceItem obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("day".equals(fieldName)) {
            // getValueAsInt converts numeric text, so "day":"7" gives 7, while "day":null gives 0.
            obj.day = jsonParser.getValueAsInt();
        } else if ("coin".equals(fieldName)) {
            obj.coin = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            obj.id = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(PropPriceItem obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // No null check is needed: the int fields always hold a value.
        jsonGenerator.writeNumberField("day", obj.day);
        jsonGenerator.writeNumberField("coin", obj.coin);
        jsonGenerator.writeNumberField("id", obj.id);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
