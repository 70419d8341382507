/*
 * Reads and writes one HistoryTagPojo as a flat JSON object of eight keys, with no parent mapper.
 * parseField matches each known key by name and does nothing for any other key, which parse then
 * skips. serialize always writes the two numeric fields and writes each string field only when it
 * is not null.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class HistoryTagListPojo$HistoryTagPojo$$JsonObjectMapper extends JsonMapper<HistoryTagListPojo.HistoryTagPojo> {
    @Override
    public HistoryTagListPojo.HistoryTagPojo parse(JsonParser jsonParser) throws IOException {
        // A new instance starts with the defaults declared in HistoryTagPojo, so keys missing from
        // the JSON keep "", 0 or "no".
        HistoryTagListPojo.HistoryTagPojo instance = new HistoryTagListPojo.HistoryTagPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A non-object value, such as a JSON null inside a tags array, gives null here.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, currentName, jsonParser);
            // Skips nested values under unknown keys, so their contents are never read as fields.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HistoryTagListPojo.HistoryTagPojo historyTagPojo, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys other than these eight are ignored.
        if ("desc".equals(fieldName)) {
            // A JSON null or a nested value sets desc to null, which replaces its "" default.
            historyTagPojo.desc = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // getValueAsLong converts where it can: the string "42" gives 42, and a value that
            // cannot be converted gives 0.
            historyTagPojo.id = jsonParser.getValueAsLong();
        } else if ("is_personal".equals(fieldName)) {
            historyTagPojo.isPersonal = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            historyTagPojo.name = jsonParser.getValueAsString(null);
        } else if ("pic_num".equals(fieldName)) {
            // pic_num is converted the same way, with 0 when conversion fails.
            historyTagPojo.picNum = jsonParser.getValueAsInt();
        } else if ("sense".equals(fieldName)) {
            historyTagPojo.sense = jsonParser.getValueAsString(null);
        } else if ("sub_type".equals(fieldName)) {
            historyTagPojo.subType = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            historyTagPojo.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(HistoryTagListPojo.HistoryTagPojo historyTagPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String desc = historyTagPojo.desc;
        if (desc != null) {
            jsonGenerator.writeStringField("desc", desc);
        }
        // id and pic_num are always written, even as 0, because primitive fields cannot be null.
        jsonGenerator.writeNumberField("id", historyTagPojo.id);
        String isPersonal = historyTagPojo.isPersonal;
        // Null strings are left out, so a desc set to null by a JSON null is written without its
        // key, and reading that back brings back the "" default.
        if (isPersonal != null) {
            jsonGenerator.writeStringField("is_personal", isPersonal);
        }
        String name = historyTagPojo.name;
        if (name != null) {
            jsonGenerator.writeStringField("name", name);
        }
        jsonGenerator.writeNumberField("pic_num", historyTagPojo.picNum);
        String sense = historyTagPojo.sense;
        if (sense != null) {
            jsonGenerator.writeStringField("sense", sense);
        }
        String subType = historyTagPojo.subType;
        if (subType != null) {
            jsonGenerator.writeStringField("sub_type", subType);
        }
        String type = historyTagPojo.type;
        if (type != null) {
            jsonGenerator.writeStringField("type", type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
