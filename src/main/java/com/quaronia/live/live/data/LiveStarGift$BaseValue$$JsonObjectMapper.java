/*
 * Reads and writes LiveStarGift.BaseValue, a flat pair of numerator and denominator strings. parse
 * loops over the object's keys, and parseField keeps only these two and ignores the rest.
 * serialize writes whichever of them is non-null. The DayStatus mapper uses this mapper for its
 * vitality, live_long and pk_win values.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveStarGift$BaseValue$$JsonObjectMapper extends JsonMapper<LiveStarGift.BaseValue> {
    @Override
    public LiveStarGift.BaseValue parse(JsonParser jsonParser) throws IOException {
        LiveStarGift.BaseValue instance = new LiveStarGift.BaseValue();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null for a whole BaseValue returns null, so the owning DayStatus field stays
        // null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LiveStarGift.BaseValue instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("denominator".equals(fieldName)) {
            // Numbers are kept as their text: numerator 3 and denominator 10 become "3" and "10".
            instance.denominator = jsonParser.getValueAsString(null);
        } else if ("numerator".equals(fieldName)) {
            instance.numerator = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(LiveStarGift.BaseValue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null field is left out rather than written as JSON null.
        if (object.denominator != null) {
            jsonGenerator.writeStringField("denominator", object.denominator);
        }
        if (object.numerator != null) {
            jsonGenerator.writeStringField("numerator", object.numerator);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
