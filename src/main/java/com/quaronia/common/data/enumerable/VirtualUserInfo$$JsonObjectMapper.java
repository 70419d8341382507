/*
 * LoganSquare mapper that turns a VirtualUserInfo into JSON and back through Jackson's streaming
 * parser and generator. parse walks one JSON object, hands each key and value to parseField, then
 * skips any nested value parseField left unread. serialize writes the same six keys, leaving out
 * null strings but always writing both int fields.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VirtualUserInfo$$JsonObjectMapper extends JsonMapper<VirtualUserInfo> {

    @Override
    public VirtualUserInfo parse(JsonParser jsonParser) throws IOException {
        VirtualUserInfo instance = new VirtualUserInfo();
        // A parser that has not started yet is advanced to its first token, so parse works both on
        // a fresh parser and on one positioned at a nested value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped as a whole
        // and gives null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key to its value, so parseField reads the value token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Consumes an object or array value that parseField ignored, such as one under an
            // unknown key, so the next loop step lands on the next key; on a scalar token it does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(VirtualUserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("is_nice_user".equals(fieldName)) {
            // Jackson's getValueAsInt returns 0 when the value cannot be turned into an int, so a
            // missing or null flag reads as 0.
            instance.niceUserFlag = jsonParser.getValueAsInt();
        } else if ("avatar".equals(fieldName)) {
            instance.avatar = jsonParser.getValueAsString((null));
        } else if ("avatar_54".equals(fieldName)) {
            instance.avatar54 = jsonParser.getValueAsString((null));
        } else if ("avatar_70".equals(fieldName)) {
            instance.avatar70 = jsonParser.getValueAsString((null));
        } else if ("id".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsInt();
        } else if ("name".equals(fieldName)) {
            instance.userName = jsonParser.getValueAsString((null));
        }
    }

    @Override
    public void serialize(VirtualUserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false the caller has already opened the enclosing object, and only the fields are
        // written.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Both int fields are always written, so an unset id appears as 0.
        jsonGenerator.writeNumberField("is_nice_user", object.niceUserFlag);

        if (object.avatar != null) {
            jsonGenerator.writeStringField("avatar", object.avatar);
        }

        if (object.avatar54 != null) {
            jsonGenerator.writeStringField("avatar_54", object.avatar54);
        }

        if (object.avatar70 != null) {
            jsonGenerator.writeStringField("avatar_70", object.avatar70);
        }

        jsonGenerator.writeNumberField("id", object.userId);

        if (object.userName != null) {
            jsonGenerator.writeStringField("name", object.userName);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
