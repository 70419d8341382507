/*
 * Converts RotaryRecord.ItemRecord to and from a flat JSON object of four string keys:
 * "add_time_txt", "gift_id", "gift_name" and "pic_url". parse walks the object, and parseField
 * assigns the matching public field directly while ignoring other keys. serialize writes a key
 * only when its field is non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RotaryRecord$ItemRecord$$JsonObjectMapper extends JsonMapper<RotaryRecord.ItemRecord> {
    @Override
    public RotaryRecord.ItemRecord parse(JsonParser jsonParser) throws IOException {
        RotaryRecord.ItemRecord itemRecord = new RotaryRecord.ItemRecord();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // An element that is not an object, such as a null inside "list", gives null here, and the
        // list parser stores that as a null entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass lands on a key; after parseField runs, skipChildren steps over any object or
        // array value that was not read, so the loop stays in step.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(itemRecord, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return itemRecord;
    }

    @Override
    public void parseField(RotaryRecord.ItemRecord itemRecord, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_time_txt".equals(fieldName)) {
            itemRecord.addTimeTxt = jsonParser.getValueAsString(null);
        } else if ("gift_id".equals(fieldName)) {
            // gift_id is kept as a string; getValueAsString turns a JSON number 12 into "12", so
            // both numeric and quoted ids load.
            itemRecord.giftId = jsonParser.getValueAsString(null);
        } else if ("gift_name".equals(fieldName)) {
            itemRecord.giftName = jsonParser.getValueAsString(null);
        } else if ("pic_url".equals(fieldName)) {
            itemRecord.picUrl = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(RotaryRecord.ItemRecord itemRecord, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String addTimeTxt = itemRecord.addTimeTxt;
        if (addTimeTxt != null) {
            jsonGenerator.writeStringField("add_time_txt", addTimeTxt);
        }
        String giftId = itemRecord.giftId;
        if (giftId != null) {
            jsonGenerator.writeStringField("gift_id", giftId);
        }
        String giftName = itemRecord.giftName;
        if (giftName != null) {
            jsonGenerator.writeStringField("gift_name", giftName);
        }
        String picUrl = itemRecord.picUrl;
        if (picUrl != null) {
            jsonGenerator.writeStringField("pic_url", picUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
