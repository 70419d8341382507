/*
 * Maps one PropRecordItem object. parseField reads four string keys and the integer coin, and
 * unknown keys are skipped. serialize writes the strings only when set but always writes the coin,
 * 0 included. PropRecordData also calls this mapper once per element when it reads its
 * user_prop_details array.
 */
package com.quaronia.live.prop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PropRecordItem$$JsonObjectMapper extends JsonMapper<PropRecordItem> {
    @Override
    public PropRecordItem parse(JsonParser jsonParser) throws IOException {
        PropRecordItem item = new PropRecordItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop stops at this element's END_OBJECT, which leaves the caller's array loop to
        // move on to the next element.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(item, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return item;
    }

    @Override
    public void parseField(PropRecordItem obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("acquire_type".equals(fieldName)) {
            // A JSON number 2 is also stored as the text "2" by getValueAsString, which
            // isAcquireTypeTwo then matches.
            obj.acquireType = jsonParser.getValueAsString(null);
        } else if ("icon".equals(fieldName)) {
            obj.icon = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            obj.name = jsonParser.getValueAsString(null);
        } else if ("date_title".equals(fieldName)) {
            obj.dateTitle = jsonParser.getValueAsString(null);
        } else if ("coin".equals(fieldName)) {
            obj.coin = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(PropRecordItem obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String str = obj.acquireType;
        if (str != null) {
            jsonGenerator.writeStringField("acquire_type", str);
        }
        String str2 = obj.icon;
        if (str2 != null) {
            jsonGenerator.writeStringField("icon", str2);
        }
        String str3 = obj.name;
        if (str3 != null) {
            jsonGenerator.writeStringField("name", str3);
        }
        String str4 = obj.dateTitle;
        if (str4 != null) {
            jsonGenerator.writeStringField("date_title", str4);
        }
        jsonGenerator.writeNumberField("coin", obj.coin);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
