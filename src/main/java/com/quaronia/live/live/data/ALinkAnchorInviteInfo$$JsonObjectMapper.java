/*
 * Reads and writes ALinkAnchorInviteInfo as a flat JSON object, with no parent mapper. Each user
 * field accepts two key spellings on input, but only the first spelling is written on output.
 * parseField ignores any other key, and parse then skips that key's value.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkAnchorInviteInfo$$JsonObjectMapper extends JsonMapper<ALinkAnchorInviteInfo> {
    @Override
    public ALinkAnchorInviteInfo parse(JsonParser jsonParser) throws IOException {
        ALinkAnchorInviteInfo instance = new ALinkAnchorInviteInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or an array here gives null, not an instance that still holds its default
        // values.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // This matters for unknown keys whose values are objects or arrays, because parseField
            // leaves them unread.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ALinkAnchorInviteInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // If both spellings appear, the one that comes later in the input wins.
        if ("user_id".equals(fieldName) || "uid".equals(fieldName)) {
            instance.uid = jsonParser.getValueAsLong();
        } else if ("user_avatar".equals(fieldName) || "avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_name".equals(fieldName) || "name".equals(fieldName)) {
            instance.userName = jsonParser.getValueAsString(null);
        } else if ("wait_expire_time".equals(fieldName)) {
            // If this key is absent, the field keeps its initializer value of 10, because parse
            // starts from the no-arg constructor.
            instance.waitExpireTime = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ALinkAnchorInviteInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Numeric fields are always written, even when they are 0. String fields are written only
        // when they are non-null, so a null name is left out instead of being written as null.
        jsonGenerator.writeNumberField("user_id", object.uid);
        if (object.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", object.userAvatar);
        }
        if (object.userName != null) {
            jsonGenerator.writeStringField("user_name", object.userName);
        }
        jsonGenerator.writeNumberField("wait_expire_time", object.waitExpireTime);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
