/*
 * Converts the object with kind, type and live_id keys to and from
 * LiveCurrentContributionTop.DataPojo. parse returns null for any non-object value and otherwise
 * copies the three known keys, ignoring and skipping the rest. serialize writes kind and type only
 * when non-null and writes live_id every time. fromDataPojo in LiveCurrentContributionTop copies
 * the parsed values into the plain class.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveCurrentContributionTop$DataPojo$$JsonObjectMapper extends JsonMapper<LiveCurrentContributionTop.DataPojo> {
    public LiveCurrentContributionTop.DataPojo parse(JsonParser jsonParser) throws IOException {
        LiveCurrentContributionTop.DataPojo object = new LiveCurrentContributionTop.DataPojo();
        // A fresh parser is moved onto its first token. A parser already on a value, as inside an
        // enclosing object, is left in place.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A JSON null or a scalar is skipped and yields null, so callers of fromDataPojo must
            // handle a null result.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips object or array values that parseField did not read, such as those of unknown
            // keys.
            jsonParser.skipChildren();
        }
        return object;
    }

    public void parseField(LiveCurrentContributionTop.DataPojo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("kind".equals(fieldName)) {
            object.kind = jsonParser.getValueAsString(null);
        } else if ("live_id".equals(fieldName)) {
            // getValueAsLong reads a quoted "12" as 12, and reads null or non-numeric text as 0.
            object.liveId = jsonParser.getValueAsLong();
        } else if ("type".equals(fieldName)) {
            object.type = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(LiveCurrentContributionTop.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String str = object.kind;
        if (str != null) {
            jsonGenerator.writeStringField("kind", str);
        }
        // liveId is a primitive, so it is always written, as 0 when it was never set.
        jsonGenerator.writeNumberField("live_id", object.liveId);
        str = object.type;
        if (str != null) {
            jsonGenerator.writeStringField("type", str);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
