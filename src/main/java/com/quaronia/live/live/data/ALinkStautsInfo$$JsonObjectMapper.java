/*
 * Reads and writes ALinkStautsInfo as a JSON object holding mix_status. parse walks the keys and
 * parseField keeps only mix_status, dropping any other key; serialize always writes it as a
 * number.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkStautsInfo$$JsonObjectMapper extends JsonMapper<ALinkStautsInfo> {
    @Override
    public ALinkStautsInfo parse(JsonParser jsonParser) throws IOException {
        ALinkStautsInfo obj = new ALinkStautsInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or array yields null, with skipChildren consuming the array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            // Moves past any nested value left unread by parseField.
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ALinkStautsInfo obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("mix_status".equals(fieldName)) {
            // Non-numeric values read as 0; a string like "2" reads as 2.
            obj.mixStatus = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ALinkStautsInfo obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Written even when 0.
        jsonGenerator.writeNumberField("mix_status", obj.mixStatus);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
