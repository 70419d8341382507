package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Both values stay strings on read and write, with no number parsing here, so callers convert them
 * before arithmetic.
 */
public final class LiveStarGift$BaseValue$$JsonObjectMapper extends JsonMapper<LiveStarGift.BaseValue> {
    @Override
    public LiveStarGift.BaseValue parse(JsonParser jsonParser) throws IOException {
        LiveStarGift.BaseValue instance = new LiveStarGift.BaseValue();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input, such as JSON null, yields null.
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(LiveStarGift.BaseValue instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys other than these two are ignored.
        if ("denominator".equals(fieldName)) {
            instance.denominator = jsonParser.K(null);
        } else if ("numerator".equals(fieldName)) {
            instance.numerator = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(LiveStarGift.BaseValue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Null values are omitted, so an absent key reads back as null.
        if (object.denominator != null) {
            jsonGenerator.M("denominator", object.denominator);
        }
        if (object.numerator != null) {
            jsonGenerator.M("numerator", object.numerator);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
