/*
 * Reads and writes the flat MultisInfo record: ten keys, nine stored as strings and begin_time as
 * a long. parse loops over the keys of one JSON object, and parseField copies each known value
 * into the matching field. serialize emits begin_time every time and each string only when it is
 * non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveMultisInfo$MultisInfo$$JsonObjectMapper extends JsonMapper<LiveMultisInfo.MultisInfo> {
    @Override
    public final LiveMultisInfo.MultisInfo parse(JsonParser jsonParser) throws IOException {
        LiveMultisInfo.MultisInfo instance = new LiveMultisInfo.MultisInfo();
        // Steps onto the first token when the parser has not been advanced yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, including JSON null, returns null rather than a record.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Every field here takes a scalar, so an object or array under any key is skipped
            // whole.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(LiveMultisInfo.MultisInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly and case-sensitively. An unlisted key leaves the record
        // unchanged, and a repeated key keeps its last value.
        if ("add_time".equals(fieldName)) {
            // getValueAsString with a null default returns text for strings, the text form of
            // numbers and booleans, and null for JSON null, objects or arrays. An input of 1500
            // stores "1500".
            instance.addTime = jsonParser.getValueAsString((String) null);
        } else if ("begin_time".equals(fieldName)) {
            // getValueAsLong converts numeric text as well as numbers and falls back to 0 when it
            // cannot convert: "42" gives 42, while null or "abc" give 0.
            instance.beginTime = jsonParser.getValueAsLong();
        } else if ("channel".equals(fieldName)) {
            instance.channel = jsonParser.getValueAsString((String) null);
        } else if ("end_time".equals(fieldName)) {
            instance.endTime = jsonParser.getValueAsString((String) null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString((String) null);
        } else if ("multis_status".equals(fieldName)) {
            instance.multisStatus = jsonParser.getValueAsString((String) null);
        } else if ("uid_a".equals(fieldName)) {
            instance.uidA = jsonParser.getValueAsString((String) null);
        } else if ("uid_b".equals(fieldName)) {
            instance.uidB = jsonParser.getValueAsString((String) null);
        } else if ("uida_lid".equals(fieldName)) {
            instance.uidaLid = jsonParser.getValueAsString((String) null);
        } else if ("uidb_lid".equals(fieldName)) {
            instance.uidbLid = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(LiveMultisInfo.MultisInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, for a caller that manages the
        // enclosing braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.addTime != null) {
            jsonGenerator.writeStringField("add_time", object.addTime);
        }
        // begin_time is a primitive, so it is always written, as 0 when the input never set it.
        // The string fields are left out when null rather than written as JSON null.
        jsonGenerator.writeNumberField("begin_time", object.beginTime);
        if (object.channel != null) {
            jsonGenerator.writeStringField("channel", object.channel);
        }
        if (object.endTime != null) {
            jsonGenerator.writeStringField("end_time", object.endTime);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.multisStatus != null) {
            jsonGenerator.writeStringField("multis_status", object.multisStatus);
        }
        if (object.uidA != null) {
            jsonGenerator.writeStringField("uid_a", object.uidA);
        }
        if (object.uidB != null) {
            jsonGenerator.writeStringField("uid_b", object.uidB);
        }
        if (object.uidaLid != null) {
            jsonGenerator.writeStringField("uida_lid", object.uidaLid);
        }
        if (object.uidbLid != null) {
            jsonGenerator.writeStringField("uidb_lid", object.uidbLid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
