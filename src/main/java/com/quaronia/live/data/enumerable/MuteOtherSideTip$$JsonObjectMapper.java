/*
 * Maps MuteOtherSideTip's single mute_type number to and from JSON, with no parent mapper or
 * nested objects. parse checks for an object and passes each field to parseField, which ignores
 * every name except mute_type.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class MuteOtherSideTip$$JsonObjectMapper extends JsonMapper<MuteOtherSideTip> {

    @Override
    public MuteOtherSideTip parse(JsonParser jsonParser) throws IOException {
        MuteOtherSideTip instance = new MuteOtherSideTip();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any non-object value returns null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Ignored keys with object or array values are skipped here, so the loop lands on the
            // next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MuteOtherSideTip instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("mute_type".equals(fieldName)) {
            // A missing key or a value that cannot be converted leaves 0, which matches neither
            // TYPE_MUTED nor TYPE_UN_MUTED.
            instance.muteType = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(MuteOtherSideTip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Always written, so a default 0 appears in the output.
        jsonGenerator.writeNumberField("mute_type", object.muteType);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
