/*
 * Maps UserInfo to and from a flat JSON object with the keys avatar, id and name. parse requires
 * an opening brace, returning null otherwise, then passes each field to parseField; serialize
 * writes back only the non-null fields.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserInfo$$JsonObjectMapper extends JsonMapper<UserInfo> {
    @Override
    public UserInfo parse(JsonParser jsonParser) throws IOException {
        UserInfo instance = new UserInfo();
        // A fresh parser is advanced once so the object check sees the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Loops until the closing brace; unknown keys are ignored and their nested values skipped.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            instance.avatar = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            // The JSON key is "id" while the field is userId; a numeric id such as 42 is stored as
            // "42".
            instance.userId = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false only the fields are written, for embedding in an object the
        // caller already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.avatar != null) {
            jsonGenerator.writeStringField("avatar", object.avatar);
        }
        if (object.userId != null) {
            jsonGenerator.writeStringField("id", object.userId);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
