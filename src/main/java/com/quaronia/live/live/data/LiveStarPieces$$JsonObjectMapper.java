package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps LiveStarPieces field by field as strings; keys other than the five below are ignored on
 * read.
 */
public final class LiveStarPieces$$JsonObjectMapper extends JsonMapper<LiveStarPieces> {
    @Override
    public LiveStarPieces parse(JsonParser jsonParser) throws IOException {
        LiveStarPieces instance = new LiveStarPieces();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input yields null instead of an instance.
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
    public void parseField(LiveStarPieces instance, String fieldName, JsonParser jsonParser) throws IOException {
        // There is no number parsing, so numerator and denominator keep the text as sent.
        if ("denominator".equals(fieldName)) {
            instance.denominator = jsonParser.K(null);
        } else if ("numerator".equals(fieldName)) {
            instance.numerator = jsonParser.K(null);
        } else if ("pic_url".equals(fieldName)) {
            instance.picUrl = jsonParser.K(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.K(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(LiveStarPieces object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Each field is omitted when null, so a written object may have none of the five keys and
        // still read back as an instance with all fields null.
        if (object.denominator != null) {
            jsonGenerator.M("denominator", object.denominator);
        }
        if (object.numerator != null) {
            jsonGenerator.M("numerator", object.numerator);
        }
        if (object.picUrl != null) {
            jsonGenerator.M("pic_url", object.picUrl);
        }
        if (object.title != null) {
            jsonGenerator.M("title", object.title);
        }
        if (object.type != null) {
            jsonGenerator.M("type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
