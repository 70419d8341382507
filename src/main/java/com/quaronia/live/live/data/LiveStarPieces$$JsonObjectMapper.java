/*
 * Converts LiveStarPieces to and from JSON: five flat string fields, denominator, numerator,
 * pic_url, title and type. parse steps through the object's keys, and parseField fills the
 * matching field and ignores others. serialize writes only the non-null fields, so an all-null
 * object becomes {} when start and end are written.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveStarPieces$$JsonObjectMapper extends JsonMapper<LiveStarPieces> {
    @Override
    public LiveStarPieces parse(JsonParser jsonParser) throws IOException {
        LiveStarPieces instance = new LiveStarPieces();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value returns null after skipping any array contents.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Discards the body of an object or array value left unread, for example under an
            // unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LiveStarPieces instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("denominator".equals(fieldName)) {
            // Scalars are kept as text, so a numeric denominator of 20 becomes "20"; an object or
            // array value gives null and is then skipped.
            instance.denominator = jsonParser.getValueAsString(null);
        } else if ("numerator".equals(fieldName)) {
            instance.numerator = jsonParser.getValueAsString(null);
        } else if ("pic_url".equals(fieldName)) {
            instance.picUrl = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(LiveStarPieces object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, the fields go into an object the caller has already
        // opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.denominator != null) {
            jsonGenerator.writeStringField("denominator", object.denominator);
        }
        if (object.numerator != null) {
            jsonGenerator.writeStringField("numerator", object.numerator);
        }
        if (object.picUrl != null) {
            jsonGenerator.writeStringField("pic_url", object.picUrl);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
