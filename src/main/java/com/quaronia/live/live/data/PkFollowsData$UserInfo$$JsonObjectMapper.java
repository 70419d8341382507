/*
 * Reads and writes the user_info object of a follow entry: avatar and name as strings and id as a
 * long. Unknown keys are ignored by parseField and stepped over by parse. serialize writes the two
 * strings when non-null and id every time.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkFollowsData$UserInfo$$JsonObjectMapper extends JsonMapper<PkFollowsData.UserInfo> {
    @Override
    public PkFollowsData.UserInfo parse(JsonParser jsonParser) throws IOException {
        PkFollowsData.UserInfo userInfo = new PkFollowsData.UserInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A user_info of null or any other non-object value gives a null UserInfo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(userInfo, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return userInfo;
    }

    @Override
    public void parseField(PkFollowsData.UserInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            object.avatar = jsonParser.getValueAsString((String) null);
        } else if ("name".equals(fieldName)) {
            object.name = jsonParser.getValueAsString((String) null);
        } else if ("id".equals(fieldName)) {
            // id is read with getValueAsLong, so a numeric string such as "15" reads as 15 and
            // anything unconvertible reads as 0.
            object.id = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(PkFollowsData.UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.avatar != null) {
            jsonGenerator.writeStringField("avatar", object.avatar);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        // A long cannot be null, so an unset id is written as 0.
        jsonGenerator.writeNumberField("id", object.id);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
