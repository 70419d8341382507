/*
 * Converts AudiMulitisData.MultisInfo to and from JSON with the same parse, parseField and
 * serialize pattern as the outer mapper, which calls this one for the "multis_info" value. parse
 * walks the keys of one object and dispatches each to parseField. Nine of the ten members are
 * strings and one is a long. serialize writes the strings only when they are non-null, but always
 * writes the long. Because this class sits in the same package as the model, it can set the
 * model's package-private fields directly.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AudiMulitisData$MultisInfo$$JsonObjectMapper extends JsonMapper<AudiMulitisData.MultisInfo> {
    @Override
    public final AudiMulitisData.MultisInfo parse(JsonParser jsonParser) throws IOException {
        // The instance is created before the token check, but it is only returned when the input
        // is an object. Otherwise parse returns null.
        AudiMulitisData.MultisInfo instance = new AudiMulitisData.MultisInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            // Each pass reads a field name, steps onto its value and dispatches it. skipChildren
            // then steps over an object or array value that parseField ignored, so the loop stays
            // on field boundaries.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
            return instance;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public final void parseField(AudiMulitisData.MultisInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // "add_time" and "end_time" are read as text, while "begin_time" is read as a number. A
        // numeric end_time of 42 is stored as "42".
        if ("add_time".equals(fieldName)) {
            instance.addTime = jsonParser.getValueAsString((String) null);
        } else if ("begin_time".equals(fieldName)) {
            // getValueAsLong returns 0 for JSON null or for text that is not a number. A numeric
            // string such as "300" is parsed to 300.
            instance.beginTime = jsonParser.getValueAsLong();
        } else if ("channel".equals(fieldName)) {
            instance.channel = jsonParser.getValueAsString((String) null);
        } else if ("end_time".equals(fieldName)) {
            instance.endTime = jsonParser.getValueAsString((String) null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString((String) null);
        } else if ("multis_status".equals(fieldName)) {
            // Status is kept as raw text, and nothing here checks its value.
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
    public final void serialize(AudiMulitisData.MultisInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.addTime != null) {
            jsonGenerator.writeStringField("add_time", object.addTime);
        }
        // begin_time has no null check because a primitive long cannot be null. An instance that
        // never received begin_time still writes 0.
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
        // Closing the object only when this call opened it keeps the braces balanced for callers
        // that pass false.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
